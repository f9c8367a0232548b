/*
 * Toggles the emoji panel of the chat screen, with unreadCount as a 0/1 flag. Opening it shows
 * moreLayout with the face container and hides the button container, swapping the emoji icon for
 * the edit icon; closing it restores the emoji icon, hides moreLayout and focuses the text input.
 */
package com.selravel.expressman.order;

import android.view.View;

import com.selravel.expressman.R;

class ChattingRoomFaceToggleListener implements View.OnClickListener {
    final ChattingRoomActivity activity;

    ChattingRoomFaceToggleListener(ChattingRoomActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        if (activity.unreadCount == 0) {
            activity.unreadCount = 1;
            activity.emojiButton.setImageResource(R.drawable.chatting_edit_btn);
            activity.voiceToggleButton.setImageResource(R.drawable.chatting_yuying_btn);
            activity.addButton.setImageResource(R.drawable.chatting_add_btn);
            activity.inputEdit.setVisibility(View.VISIBLE);
            activity.speakButton.setVisibility(View.GONE);
            activity.moreLayout.setVisibility(View.VISIBLE);
            activity.faceContainer.setVisibility(View.VISIBLE);
            activity.buttonContainer.setVisibility(View.GONE);
        } else {
            activity.unreadCount = 0;
            activity.emojiButton.setImageResource(R.drawable.chatting_biaoqing_btn);
            activity.inputEdit.setVisibility(View.VISIBLE);
            activity.speakButton.setVisibility(View.GONE);
            activity.moreLayout.setVisibility(View.GONE);
            activity.inputEdit.requestFocus();
        }
        // Resetting the add and voice flags means a later tap on either starts from its opening
        // branch, so for example the add panel opens instead of closing.
        activity.lastLoadedCount = 0;
        activity.scrollPosition = 0;
    }
}
