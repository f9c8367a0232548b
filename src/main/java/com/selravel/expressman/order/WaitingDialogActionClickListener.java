/*
 * Handles the buttons of the waiting screen's result dialogs, always dismissing the dialog first.
 * Action 1 resets the order count to 1 and restarts polling. Actions 2 and 6 close the screen.
 * Actions 3 and 4 restore the seek bar to the last confirmed reward step and highlight that step's
 * label. Action 5 opens OrderDetailsActivity for orderId and closes the screen.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class WaitingDialogActionClickListener implements View.OnClickListener {
	private final int action;
	private final Dialog dialog;
	final WaitingforActivity activity;

	WaitingDialogActionClickListener(WaitingforActivity activity, Dialog dialog,
			int action) {
		this.activity = activity;
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		switch (action) {
		case 1:
			activity.roundProgress.setNumExpress(1);
			activity.startPolling();
			break;
		case 2:
			activity.finish();
			break;
		case 3:
			// rewardStep changes only when a reward request succeeds, so this undoes an
			// unconfirmed drag; for example, step 132 highlights infoView3.
			activity.seekBar.setProgress(activity.rewardStep);
			// 根据描述状态自动切换
			switch (activity.rewardStep) {
			case 0:
				activity.infoView1.setTextColor(activity.mainColor);
				break;
			case 66:
				activity.infoView2.setTextColor(activity.mainColor);
				break;
			case 132:
				activity.infoView3.setTextColor(activity.mainColor);
				break;
			case 200:
				activity.infoView4.setTextColor(activity.mainColor);
				break;
			default:
				break;
			}
			break;
		case 4:
			activity.seekBar.setProgress(activity.rewardStep);
			switch (activity.rewardStep) {
			case 0:
				activity.infoView1.setTextColor(activity.mainColor);
				break;
			case 66:
				activity.infoView2.setTextColor(activity.mainColor);
				break;
			case 132:
				activity.infoView3.setTextColor(activity.mainColor);
				break;
			case 200:
				activity.infoView4.setTextColor(activity.mainColor);
				break;
			default:
				break;
			}
			break;
		case 5:
			Intent actIntent = new Intent(activity, OrderDetailsActivity.class);
			actIntent.putExtra("order_id", activity.orderId);
			activity.startActivity(actIntent);
			activity.finish();
			break;
		case 6:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
