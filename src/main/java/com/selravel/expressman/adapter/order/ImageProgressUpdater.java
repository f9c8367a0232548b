/*
 * Runnable that writes a given percentage into a chat row's progress text, so 42 becomes "42%"; it
 * touches a view, so it has to run on the UI thread.
 */
package com.selravel.expressman.adapter.order;

class ImageProgressUpdater implements Runnable {
    private final ChatAdapter.ChatViewHolder holder;
    private final int progress;
    final ChatAdapter adapter;

    ImageProgressUpdater(ChatAdapter adapter, ChatAdapter.ChatViewHolder holder, int progress) {
        this.adapter = adapter;
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.holder.progressText.setText(this.progress + "%");
    }
}
