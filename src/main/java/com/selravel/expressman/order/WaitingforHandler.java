/*
 * Applies worker results to WaitingforActivity on the handler's thread. Codes 1008, 1009, 1016 and
 * 1017 are first steps: each checks its timestamp and either fails or starts 1002, 1011, 1012 or
 * 1013 in turn. The others read orderResult: 1002 commits a reward change, 1011 and 1013 detect a
 * match when status is "1", and 1012 ends the wait. 2006 shows the timeout dialog.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.account.LoginActivity;

class WaitingforHandler extends Handler {
	final WaitingforActivity activity;

	WaitingforHandler(WaitingforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 请求成功处理
		if (msg.what == 1002) {
			activity.loadingBar.setVisibility(View.GONE);
			if (activity.orderResult != null) {
				if (activity.orderResult.isSuccess()) {
					// rewardStep and basePrice change only here, so the listeners can move the bar
					// back to rewardStep. Example: confirming step 132 with extraReward "4" makes
					// basePrice "4".
					activity.rewardStep = activity.rewardCount;
					activity.basePrice = activity.extraReward;
					activity.showResultDialog(4);
				} else {
					activity.showToast(activity.orderResult.getMessage());
					if (activity.orderResult.getLoginValid() != null
							&& !activity.orderResult.getLoginValid()) {
						// Setting countdownSeconds to 120 and matched to true ends
						// WaitingCountdownTask at its next loop check without posting 2006.
						activity.countdownSeconds = 120;
						activity.matched = true;
						Intent actIntent = new Intent(activity,
								LoginActivity.class);
						activity.startActivity(actIntent);
						activity.finish();
					}
				}
			} else {
				activity.onEmptyResponse();
			}
		} else {
			switch (msg.what) {
			case 1008:
				if (activity.timestamp == null) {
					activity.onRequestFailed();
				} else {
					activity.startRequest(1002, 1001);
				}
				break;
			// ------------------------------匹配实时刷新订单处理情形------------------------------
			case 1011:
				activity.loadingBar.setVisibility(View.GONE);
				if (activity.orderResult != null) {
					if (activity.orderResult.isSuccess()) {
						// Only status "1" stops the countdown and shows result dialog 5; any other
						// successful status leaves polling running, and a null result does
						// nothing.
						if ("1".equals(activity.orderResult.getStatus())) {
							activity.matched = true;
							activity.countdownSeconds = 120;
							activity.showResultDialog(5);
						}
					} else {
						activity.showToast(activity.orderResult.getMessage());
						if (activity.orderResult.getLoginValid() != null && !activity.orderResult.getLoginValid()) {
							activity.matched = true;
							activity.countdownSeconds = 120;
							Intent actIntent = new Intent(activity, LoginActivity.class);
							activity.startActivity(actIntent);
							activity.finish();
						}
					}
				}
				break;
			case 1009:
				// The countdown task clears timestampOne before each poll, so null here means that
				// poll's handleRequest did not set it.
				if (activity.timestampOne == null) {
					activity.onRequestFailed();
				} else {
					activity.startRequest(1011, 1001);
				}
				break;
			// -----------------------------手动请求订单状态处理情形-----------------------------
			case 1012:
				activity.loadingBar.setVisibility(View.GONE);
				// Any non-null result ends the wait. Success shows dialog 2, an invalid login
				// opens LoginActivity, and any other failure shows the message and closes the
				// screen.
				if (activity.orderResult != null) {
					if (activity.orderResult.isSuccess()) {
						activity.matched = true;
						activity.countdownSeconds = 120;
						activity.showResultDialog(2);
					} else {
						if (activity.orderResult.getLoginValid() != null && !activity.orderResult.getLoginValid()) {
							activity.matched = true;
							activity.countdownSeconds = 120;
							Intent actIntent = new Intent(activity, LoginActivity.class);
							activity.startActivity(actIntent);
							activity.finish();
						} else { 
							activity.matched = true;
							activity.countdownSeconds = 120;
							activity.showToast(activity.orderResult.getMessage());
							activity.finish();
						}
					}
				} else {
					activity.onEmptyResponse();
				}
				break;
			case 1013:
				activity.loadingBar.setVisibility(View.GONE);
				if (activity.orderResult != null) {
					if (activity.orderResult.isSuccess()) {
						if ("1".equals(activity.orderResult.getStatus())) {
							activity.matched = true;
							activity.countdownSeconds = 120;
							activity.showResultDialog(5);
						} else {
							// A successful 1013 without status "1" continues with 1016, whose
							// handler then starts 1012.
							activity.startRequest(1016, 1001);
						}
					} else {
						activity.showToast(activity.orderResult.getMessage());
						if (activity.orderResult.getLoginValid() != null && !activity.orderResult.getLoginValid()) {
							activity.matched = true;
							activity.countdownSeconds = 120;
							Intent actIntent = new Intent(activity,
									LoginActivity.class);
							activity.startActivity(actIntent);
							activity.finish();
						}
					}
				}
				break;
			case 1016:
				if (activity.timestampTwo == null) {
					activity.onRequestFailed();
				} else {
					activity.startRequest(1012, 1001);
				}
				break;
			case 1017:
				if (activity.timestampThree == null) {
					activity.onRequestFailed();
				} else {
					activity.startRequest(1013, 1001);
				}
				break;
			// ---------------------------------超时失败处理情形---------------------------------
			case 2006:
				// WaitingCountdownTask posts 2006 when 120 seconds pass with no match.
				activity.showResultDialog(1);
				break;
			default:
				break;
			}
		}
	}
}
