/*
 * Handler that sets the microphone image to recordAnimFrames[msg.what]; senders must keep what
 * within that array's bounds.
 */
package com.selravel.expressman.order;

import android.os.Handler;
import android.os.Message;

class ImageFrameHandler extends Handler {

	final ChattingRoomActivity activity;

	ImageFrameHandler(ChattingRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.micImage.setImageDrawable(activity.recordAnimFrames[msg.what]);
	}
}
