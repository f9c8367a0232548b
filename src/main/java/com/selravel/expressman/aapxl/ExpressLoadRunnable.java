package com.selravel.expressman.aapxl;

class ExpressLoadRunnable implements Runnable {

	final GetExpressActivity activity;
	private final int wh;

	ExpressLoadRunnable(GetExpressActivity activity, int wh) {
		this.activity = activity;
		this.wh = wh;
	}

	@Override
	public void run() {
		// fetchData posts its own message on success; any failure posts 1001.
		try {
			GetExpressActivity.callFetchData(activity, wh);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
		}
	}
}
