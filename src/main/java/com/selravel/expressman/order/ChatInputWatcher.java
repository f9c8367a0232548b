/*
 * Text watcher that switches the chat input bar between text mode and voice mode after each edit.
 * It reads the activity's own input field rather than the Editable it is passed.
 */
package com.selravel.expressman.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.selravel.expressman.R;

/**	输入框变化监听器	*/
class ChatInputWatcher implements TextWatcher {

	final ChattingRoomActivity activity;

	ChatInputWatcher(ChattingRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any non-empty input shows the send button on a blue bar and hides the voice toggle.
		// Clearing the field to zero characters hides send and restores the plain background and
		// the voice toggle.
		if (activity.inputEdit.length() > 0) {
			// 有输入显示send
			activity.sendButton.setVisibility(View.VISIBLE);
			// 背景色蓝色
			activity.playLayout.setBackgroundResource(R.drawable.shape_corners_blue_bg);
			// 隐藏voice_wrap
			activity.voiceToggleButton.setVisibility(View.GONE);
		} else {
			// 无输入隐藏send
			activity.sendButton.setVisibility(View.GONE);
			// 背景色
			activity.playLayout.setBackgroundResource(R.drawable.shape_corners_bg);
			// 显示voice_wrap
			activity.voiceToggleButton.setVisibility(View.VISIBLE);
		}

	}
}
