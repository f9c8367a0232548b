/*
 * Switches the chat input between typing and the speak button, with scrollPosition as a 0/1 flag;
 * voice mode hides the text field and shows speakButton, and the other branch reverses that.
 */
package com.selravel.expressman.order;

import android.view.View;

import com.selravel.expressman.R;

class ChattingRoomVoiceToggleListener implements View.OnClickListener {
    final ChattingRoomActivity activity;

    ChattingRoomVoiceToggleListener(ChattingRoomActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.scrollPosition == 0) {
            activity.scrollPosition = 1;
            activity.voiceToggleButton.setImageResource(R.drawable.chatting_edit_btn);
            activity.addButton.setImageResource(R.drawable.chatting_add_btn);
            activity.emojiButton.setImageResource(R.drawable.chatting_biaoqing_btn);
            activity.inputEdit.setVisibility(View.GONE);
            activity.speakButton.setVisibility(View.VISIBLE);
        } else {
            activity.scrollPosition = 0;
            activity.voiceToggleButton.setImageResource(R.drawable.chatting_yuying_btn);
            activity.inputEdit.setVisibility(View.VISIBLE);
            activity.speakButton.setVisibility(View.GONE);
        }
        // Either way the more panel closes and the add and emoji flags return to 0, so their next
        // tap opens their panel.
        activity.moreLayout.setVisibility(View.GONE);
        activity.unreadCount = 0;
        activity.lastLoadedCount = 0;
    }
}
