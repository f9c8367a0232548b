/*
 * Runnable that calls the chat adapter's poll on whichever thread or handler runs it.
 */
package com.selravel.expressman.order;

class PollRunnable implements Runnable {

	final ChattingRoomActivity activity;

	PollRunnable(ChattingRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.chatAdapter.poll();
	}

}
