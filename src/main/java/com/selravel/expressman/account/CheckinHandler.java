/*
 * Applies the results of check-in requests on the UI thread, where each message code picks which
 * activity field to read and which views to update. Code 1008 chains into request 1011, and a
 * successful 1011 chains into 1002 to refresh the totals, so one check-in runs up to three
 * requests in order.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.selravel.expressman.R;

/**
 *
 * 签到页面
 */
class CheckinHandler extends Handler {
    final CheckinActivity activity;

    CheckinHandler(CheckinActivity activity){
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
        // Cleared first for every code, so another request may start as soon as any reply arrives.
        activity.loading = false;
		activity.progressBar.setVisibility(View.GONE);

		switch (msg.what) {
			// 1001 is the failure code passed with each request made here.
			case 1001:
				activity.showNetworkPoorToast();
				break;
			case 1002:
				if (activity.tokenResponse == null) {
					activity.showNetworkErrorToast();
				} else {
					if (activity.tokenResponse.isSuccess()) {
						activity.tvDays.setText(new StringBuilder(String.valueOf(activity.tokenResponse.getPoints())).append("积分").toString());
						// A streak of "0" days shows the first-day bonus text instead of the next
						// day's points and streak.
						if ("0".equals(activity.tokenResponse.getContinuousDays())) {
							activity.tvBonus.setText("签到立即获得10积分");
						} else {
							activity.tvBonus.setText("明日签到" + activity.tokenResponse.getNextPoints() + "积分,连续签到" + activity.tokenResponse.getContinuousDays() + "天");
						}
						// The button background shows whether today's check-in is already done.
						if (activity.tokenResponse.isCheckedIn()) {
							activity.tvTotal.setBackgroundResource(R.drawable.checkin_but_s);
						} else  {
							activity.tvTotal.setBackgroundResource(R.drawable.checkin_but);
						}
					} else {
						activity.showToast(activity.tokenResponse.getMessage());
						// An unsuccessful reply that also reports no login sends the user to
						// LoginActivity after the toast.
						if (!activity.tokenResponse.isLogin()) activity.startActivity(new Intent(activity, LoginActivity.class));
					}
				}
				break;
			case 1008:
				if (activity.timestamp == null) {
					activity.showNetworkErrorToast();
				} else {
					// Once the timestamp is present, request 1011 starts, again with 1001 on
					// failure.
					activity.loadData(1011, 1001);
				}
				break;
			case 1011:
				if (activity.signResponse == null) {
					activity.showNetworkErrorToast();
				} else {
					if (activity.signResponse.isSuccess()) {
						activity.showToast(activity.signResponse.getSuccessMessage());
						activity.tvRank.setText("+" + activity.signResponse.getAddedPoints() + "积分");
						activity.tvRank.setVisibility(View.VISIBLE);
						activity.tvRank.startAnimation(activity.animation);
						// Queues HideProgressRunnable to run one second after the +points
						// animation starts.
						new Handler().postDelayed(new HideProgressRunnable(this), 1000);
						// Reloads the totals through code 1002 so the new points appear.
						activity.loadData(1002, 1001);
					} else {
						activity.showToast(activity.signResponse.getMessage());
						if (!activity.signResponse.isLogin()) {
							activity.startActivity(new Intent(activity, LoginActivity.class));
						}
					}
				}
				break;
			default:
				break;
		}
	}
}
