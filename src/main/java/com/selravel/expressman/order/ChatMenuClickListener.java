/*
 * Click handler that forwards every click, whatever view was clicked, to the chatting room
 * activity's pickPicture.
 */
package com.selravel.expressman.order;

import android.view.View;

/**	点击照片图标	*/
class ChatMenuClickListener implements View.OnClickListener {

	final ChattingRoomActivity activity;

	ChatMenuClickListener(ChattingRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickPicture();
	}

}
