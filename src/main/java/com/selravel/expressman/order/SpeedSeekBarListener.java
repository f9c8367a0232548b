/*
 * Lets the user pick an extra reward on a 0-200 seek bar while waiting for a match. Dragging maps
 * progress to one of four steps (0, 66, 132 or 200) and stores it in rewardCount. Releasing snaps
 * the bar to that step, resets all four labels to wordColor and compares the step's reward with
 * basePrice. A higher reward asks for confirmation; a lower one shows result dialog 3.
 */
package com.selravel.expressman.order;

import android.view.View;
import android.widget.SeekBar;

class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final WaitingforActivity activity;

	SpeedSeekBarListener(WaitingforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Changes are ignored while loadingBar is visible, so rewardCount keeps its previous step.
		// Example: progress 34 gives 66, and progress 120 gives 132.
		if (activity.loadingBar.getVisibility() != View.VISIBLE) {
			if (progress <= 33) {
				activity.rewardCount = 0;
			} else if (progress > 33 && progress <= 99) {
				activity.rewardCount = 66;
			} else if (progress > 99 && progress <= 165) {
				activity.rewardCount = 132;
			} else if (progress > 165 && progress <= 200) {
				activity.rewardCount = 200;
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.infoView1.setTextColor(activity.wordColor);
		activity.infoView2.setTextColor(activity.wordColor);
		activity.infoView3.setTextColor(activity.wordColor);
		activity.infoView4.setTextColor(activity.wordColor);
		// Snapping: releasing at 120 sets the bar to 132.
		seekBar.setProgress(activity.rewardCount);
		// 根据悬赏情况弹出对话框请求刷新订单
		switch (activity.rewardCount) {
		case 0:
			// basePrice must be an integer string. Steps 0, 66, 132 and 200 stand for rewards 0,
			// 2, 4 and 6. Picking the current reward does nothing, and picking a lower one shows
			// dialog 3.
			if (Integer.parseInt(activity.basePrice) != 0) {
				activity.showResultDialog(3);
			}
			break;
		case 66:
			if (Integer.parseInt(activity.basePrice) != 2) {
				if (Integer.parseInt(activity.basePrice) < 2) {
					// extraReward holds the pending value; WaitingforHandler copies it into
					// basePrice only after request 1002 succeeds.
					activity.extraReward = "2";
					activity.showConfirmDialog(2);
					activity.infoView2.setTextColor(activity.mainColor);
				} else {
					activity.showResultDialog(3);
				}
			}
			break;
		case 132:
			if (Integer.parseInt(activity.basePrice) != 4) {
				if (Integer.parseInt(activity.basePrice) < 4) {
					activity.extraReward = "4";
					activity.showConfirmDialog(2);
					activity.infoView3.setTextColor(activity.mainColor);
				} else {
					activity.showResultDialog(3);
				}
			}
			break;
		case 200:
			if (Integer.parseInt(activity.basePrice) != 6) {
				if (Integer.parseInt(activity.basePrice) < 6) {
					activity.extraReward = "6";
					activity.showConfirmDialog(2);
					activity.infoView4.setTextColor(activity.mainColor);
				} else {
					activity.showResultDialog(3);
				}
			}
			break;
		default:
			break;
		}
	}
}
