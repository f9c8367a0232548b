/*
 * Runnable that SendCallback posts on success to hide the row's progress bar and percentage text;
 * it touches views, so it has to run on the UI thread.
 */
package com.selravel.expressman.adapter.order;

import android.view.View;

class HideProgressUpdater implements Runnable {
    private final ChatAdapter.ChatViewHolder holder;
    final SendCallback parent;

    HideProgressUpdater(SendCallback parent, ChatAdapter.ChatViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void run() {

        holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);

    }
}
