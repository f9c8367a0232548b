/*
 * Runnable that SendCallback posts for each progress report. It writes the value into the row's
 * progress text as a percentage, so 75 becomes "75%", and must run on the UI thread.
 */
package com.selravel.expressman.adapter.order;

class ProgressTextUpdater implements Runnable {
    private final ChatAdapter.ChatViewHolder holder;
    private final int progress;
    final SendCallback parent;

    ProgressTextUpdater(SendCallback parent, ChatAdapter.ChatViewHolder holder, int progress) {
        this.parent = parent;
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.holder.progressText.setText(this.progress + "%");
    }
}
