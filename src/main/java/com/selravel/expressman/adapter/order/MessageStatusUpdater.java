/*
 * Runnable that reacts to a chat message's send outcome on the UI thread. It hides the progress
 * text for video messages and shows a failure toast for failed sends. It then refreshes the
 * adapter in every case.
 */
package com.selravel.expressman.adapter.order;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.selravel.expressman.R;

class MessageStatusUpdater implements Runnable {
    private final EMMessage message;
    private final ChatAdapter.ChatViewHolder holder;
    final ChatAdapter adapter;

    MessageStatusUpdater(ChatAdapter adapter, EMMessage message, ChatAdapter.ChatViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void run() {
        if(this.message.getType() == EMMessage.Type.VIDEO) {
            this.holder.progressText.setVisibility(View.GONE);
        }

        // Any status other than SUCCESS or FAIL gets no toast and goes straight to the refresh.
        if(this.message.status != EMMessage.Status.SUCCESS) {
            if(this.message.status == EMMessage.Status.FAIL) {
                // Error code -2001 appends the error_send_invalid_content text to the send_fail
                // prefix; every other failure code appends the connect_failuer_toast text.
                if(this.message.getError() == -2001) {
                    Toast.makeText(this.adapter.activity,  this.adapter.activity.getString(R.string.send_fail) +  this.adapter.activity.getString(R.string.error_send_invalid_content), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.adapter.activity,  this.adapter.activity.getString(R.string.send_fail) +  this.adapter.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT).show();
                }
            }
        }

        this.adapter.refresh();
    }
}
