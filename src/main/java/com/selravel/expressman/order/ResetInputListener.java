/*
 * Click handler that puts the chat bar back into text-input mode. It restores the default button
 * icons, shows the text field and hides the speak button and the more, face and button panels.
 */
package com.selravel.expressman.order;

import android.view.View;

import com.selravel.expressman.R;

/** 重置为输入模式*/
class ResetInputListener implements View.OnClickListener {

	final ChattingRoomActivity activity;

	ResetInputListener(ChattingRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emojiButton.setImageResource(R.drawable.chatting_biaoqing_btn);
		activity.voiceToggleButton.setImageResource(R.drawable.chatting_yuying_btn);
		activity.addButton.setImageResource(R.drawable.chatting_add_btn);
		activity.inputEdit.setVisibility(View.VISIBLE);
		activity.speakButton.setVisibility(View.GONE);
		activity.moreLayout.setVisibility(View.GONE);
		activity.faceContainer.setVisibility(View.GONE);
		activity.buttonContainer.setVisibility(View.GONE);
		// Also zeroes the unread, last-loaded and scroll counters kept on the activity.
		activity.unreadCount = 0;
		activity.lastLoadedCount = 0;
		activity.scrollPosition = 0;
	}

}
