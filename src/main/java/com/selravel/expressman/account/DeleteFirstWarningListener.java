/*
 * Answers a click with a single toast asking the user to complete deletion first, leaving the
 * order form unchanged.
 */
package com.selravel.expressman.account;

import android.view.View;
import android.view.View.OnClickListener;

class DeleteFirstWarningListener implements OnClickListener {
	
	final NewGetExpressActivity activity;

	DeleteFirstWarningListener(NewGetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showToast("请先完成删除操作！");
	}
}
