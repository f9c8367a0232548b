package com.selravel.expressman.jpush;

import com.umeng.message.UTrack;

import push.PushMessage;

/**
 * Runnable that PushMessageHandler posts to the main thread to report a click on the given push
 * message through UTrack.
 */
class MessageClickTracker implements Runnable {

	private final PushMessage message;
	final PushMessageHandler handler;

	MessageClickTracker(PushMessageHandler handler, PushMessage message) {
		this.handler = handler;
		this.message = message;

	}

	@Override
	public void run() {
		UTrack.getInstance(handler.application.getApplicationContext()).trackMsgClick(message);
	}
}
