/*
 * Opens WebActivity with the activity's recruitUrl passed as the "url" extra when the bound view
 * is clicked.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.account.WebActivity;

/**
 * 散件返单点击事件监听器
 */
class BroReturnsWebListener implements View.OnClickListener {
	final BroReturnsActivity activity;

	BroReturnsWebListener(BroReturnsActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		// 跳转到网页
		Intent intent = new Intent(activity,
				WebActivity.class);
		// recruitUrl is read at click time, so whatever value the activity holds then is used.
		intent.putExtra("url", activity.recruitUrl);
		activity.startActivity(intent);
	}

}
