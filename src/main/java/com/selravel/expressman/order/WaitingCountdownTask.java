/*
 * Drives a 120-second wait for a match, one tick per second. Each tick advances countdownSeconds,
 * grows the shown order count every 5 seconds while it is under 30, and updates roundProgress.
 * While unmatched, it polls with request 1009 every 12 seconds and once more at 115. If the loop
 * ends unmatched it posts 2006. Handlers stop it early by setting countdownSeconds to 120 and
 * matched to true.
 */
package com.selravel.expressman.order;

class WaitingCountdownTask implements Runnable {
	final WaitingforActivity activity;

	WaitingCountdownTask(WaitingforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.countdownSeconds < 120) {
			activity.countdownSeconds++;
			// 每5秒增加新单
			if ((activity.countdownSeconds % 5 == 0)
					&& (activity.expressNum < 30)) {
				activity.randomIncrease();
			}
			if (!activity.matched) { // 没抢到件每12秒刷新一次订单
				if (activity.countdownSeconds % 12 == 0) {
					try {
						// timestampOne is cleared before each poll, so the 1009 handler sees null
						// when this poll did not set it.
						activity.timestampOne = null;
						activity.handleRequest(1009);
						activity.handler.sendMessage(activity.handler.obtainMessage(1009));
					} catch (Exception e) {
						e.printStackTrace();
						activity.handler.sendMessage(activity.handler.obtainMessage(1001));
					}
				}
			}
			activity.roundProgress.setTimeCountData(activity.countdownSeconds * 1000L);
			activity.roundProgress.setProgress(activity.countdownSeconds);
			// The extra poll at 115 adds a check between the polls at 108 and 120.
			if (activity.countdownSeconds == 115) {
				if (!activity.matched) {
					try {
						activity.timestampOne = null;
						activity.handleRequest(1009);
						activity.handler.sendMessage(activity.handler.obtainMessage(1009));
					} catch (Exception e) {
						e.printStackTrace();
						activity.handler.sendMessage(activity.handler.obtainMessage(1001));
					}
				}
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (!activity.matched) {
			activity.handler.sendMessage(activity.handler.obtainMessage(2006));
		}
	}
}
