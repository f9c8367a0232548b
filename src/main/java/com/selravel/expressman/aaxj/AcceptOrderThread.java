/*
 * Grabs one order for the courier on its own thread. The server reply is stored in the activity's
 * courierInfoResponse before refreshHandler is signalled.
 */
package com.selravel.expressman.aaxj;

class AcceptOrderThread extends Thread {

	final NewCourierCurrentOrderActivity activity;
	private final String orderId;

	AcceptOrderThread(NewCourierCurrentOrderActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		// The grab result goes to RefreshHandler2 as 1012; any failure posts 1001.
		try {
			// The field is assigned before the message is sent, so the handler sees the new reply
			// when it reads it.
			activity.courierInfoResponse = activity.courierApi.grabOrder(activity.accessToken, orderId);
			activity.refreshHandler.sendMessage(activity.refreshHandler.obtainMessage(1012));
		} catch (Exception e) {
			e.printStackTrace();
			activity.refreshHandler.sendMessage(activity.refreshHandler.obtainMessage(1001));
		}
	}
}
