/*
 * Background thread that grabs one order. grabOrder's reply is stored in resultBean before 1012 is
 * posted, so ResultHandler on the main thread finds the reply already set.
 */
package com.selravel.expressman.aaxj;

class GrabOrderThread extends Thread {

	final CourierCurrentOrderActivity activity;
	/**
	 * Id of the order to grab, passed to grabOrder along with the token.
	 */
	private final String courierOrderId;

	GrabOrderThread(CourierCurrentOrderActivity activity, String courierOrderId) {
		this.activity = activity;
		this.courierOrderId = courierOrderId;
	}

	@Override
	public void run() {
		// The grab result goes to ResultHandler as 1012; any failure posts 1001.
		try {
			activity.resultBean = activity.listAdapter.grabOrder(activity.token, courierOrderId);
			activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(1012));
		} catch (Exception e) {
			e.printStackTrace();
			activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(1001));
		}
	}
}
