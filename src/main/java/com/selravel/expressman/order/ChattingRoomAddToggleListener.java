/*
 * Toggles the extra-buttons panel of the chat screen, using lastLoadedCount as a 0/1 flag. Opening
 * it shows moreLayout with the button container, hides the face container and resets the voice and
 * emoji icons; closing it hides moreLayout and focuses the text input.
 */
package com.selravel.expressman.order;

import android.view.View;

import com.selravel.expressman.R;

class ChattingRoomAddToggleListener implements View.OnClickListener {
    final ChattingRoomActivity activity;

    ChattingRoomAddToggleListener(ChattingRoomActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first in either branch.
        activity.hideKeyboard();
        if (activity.lastLoadedCount == 0) {
            activity.lastLoadedCount = 1;
            activity.addButton.setImageResource(R.drawable.chatting_edit_btn);
            activity.voiceToggleButton.setImageResource(R.drawable.chatting_yuying_btn);
            activity.emojiButton.setImageResource(R.drawable.chatting_biaoqing_btn);
            activity.inputEdit.setVisibility(View.VISIBLE);
            activity.speakButton.setVisibility(View.GONE);
            activity.moreLayout.setVisibility(View.VISIBLE);
            activity.faceContainer.setVisibility(View.GONE);
            activity.buttonContainer.setVisibility(View.VISIBLE);
        } else {
            activity.lastLoadedCount = 0;
            activity.addButton.setImageResource(R.drawable.chatting_add_btn);
            activity.inputEdit.setVisibility(View.VISIBLE);
            activity.speakButton.setVisibility(View.GONE);
            activity.moreLayout.setVisibility(View.GONE);
            activity.inputEdit.requestFocus();
        }
        // Clearing the face and voice flags keeps only one mode on: after this click, a tap on
        // either of those toggles takes its opening branch.
        activity.unreadCount = 0;
        activity.scrollPosition = 0;
    }
}
