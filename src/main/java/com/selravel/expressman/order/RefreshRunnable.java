/*
 * Runnable that calls the chat adapter's refresh on whichever thread or handler runs it.
 */
package com.selravel.expressman.order;

class RefreshRunnable implements Runnable {

	final ChattingRoomActivity activity;

	RefreshRunnable(ChattingRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.chatAdapter.refresh();
	}

}
