/*
 * Click handler that sends the input field's current text as a text message; an empty field passes
 * an empty string.
 */
package com.selravel.expressman.order;

import android.view.View;

/**	发送	*/
class SendClickListener implements View.OnClickListener {

	final ChattingRoomActivity activity;

	SendClickListener(ChattingRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendTextMessage(activity.inputEdit.getText().toString());
	}
}
