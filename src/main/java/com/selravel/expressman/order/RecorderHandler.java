/*
 * Shows the microphone frame that matches the voice level carried in each message's what.
 */
package com.selravel.expressman.order;

import android.os.Handler;
import android.os.Message;

/**
 * The recorder posts the voice level (0..frames-1); the microphone picture follows it.
 */
class RecorderHandler extends Handler {

	final ChattingRoomActivity activity;

	RecorderHandler(ChattingRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.recordAnimFrames == null || activity.recordAnimFrames.length == 0) {
			return;
		}
		// Clamps the level into the frames array: a what of 9 with 7 frames shows frame 6, and a
		// negative one shows frame 0.
		int level = Math.max(0, Math.min(msg.what, activity.recordAnimFrames.length - 1));
		activity.micImage.setImageDrawable(activity.recordAnimFrames[level]);
	}
}
