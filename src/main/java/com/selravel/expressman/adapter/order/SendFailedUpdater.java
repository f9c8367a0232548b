/*
 * Runnable that SendCallback posts on error. It hides the progress bar and text, shows the row's
 * failed marker and displays a 发送失败... toast whatever the error code was.
 */
package com.selravel.expressman.adapter.order;

import android.view.View;
import android.widget.Toast;

class SendFailedUpdater implements Runnable {
    private final ChatAdapter.ChatViewHolder holder;
    final SendCallback parent;

    SendFailedUpdater(SendCallback parent, ChatAdapter.ChatViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);
        holder.failedView.setVisibility(View.VISIBLE);
        Toast.makeText(this.parent.adapter.activity, "发送失败...", Toast.LENGTH_SHORT).show();
    }
}
