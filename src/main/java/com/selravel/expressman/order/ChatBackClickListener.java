/*
 * Click handler that forwards every click, whatever view was clicked, to the chatting room
 * activity's takePicture.
 */
package com.selravel.expressman.order;

import android.view.View;

/**	拍照	*/
class ChatBackClickListener implements View.OnClickListener {

	final ChattingRoomActivity activity;

	ChatBackClickListener(ChattingRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.takePicture();
	}

}
