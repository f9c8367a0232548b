/*
 * Opens ShowBigImage when an image chat message is tapped. It passes a local file Uri if the file
 * is on disk, or else the message body's secret and the remote path. Before starting the activity,
 * it sends a read acknowledgement for one-to-one received messages that are not yet acknowledged.
 */
package com.selravel.expressman.adapter.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.selravel.expressman.order.ShowBigImage;

import java.io.File;

class BigImageClickListener implements View.OnClickListener {
    private final String filePath;
    private final EMMessage message;
    private final String remotePath;
    final ChatAdapter adapter;

    BigImageClickListener(ChatAdapter adapter, String filePath, EMMessage message, String remotePath) {
        this.adapter = adapter;
        this.filePath = filePath;
        this.message = message;
        this.remotePath = remotePath;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, ShowBigImage.class);
        File file = new File(this.filePath);
        // A local copy takes priority: the "secret" and "remotepath" extras are set only when
        // filePath does not exist, so the viewer gets one source or the other.
        if(file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.putExtra("uri", uri);
        } else {
            intent.putExtra("secret", ((ImageMessageBody)this.message.getBody()).getSecret());
            intent.putExtra("remotepath", this.remotePath);
        }

        // Group chats and chat rooms are skipped. isAcked is set only after ackMessageRead
        // returns, so a failed ack leaves it false and the next tap tries again.
        if(this.message != null && this.message.direct == EMMessage.Direct.RECEIVE && !this.message.isAcked && this.message.getChatType() != EMMessage.ChatType.GroupChat && this.message.getChatType() != EMMessage.ChatType.ChatRoom) {
            try {
                EMChatManager.getInstance().ackMessageRead(this.message.getFrom(), this.message.getMsgId());
                this.message.isAcked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.adapter.activity.startActivity(intent);
    }
}
