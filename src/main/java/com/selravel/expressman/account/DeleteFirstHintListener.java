/*
 * Only shows a toast telling the user to finish the delete operation first; the click changes no
 * state.
 */
package com.selravel.expressman.account;

import android.view.View;
import android.view.View.OnClickListener;

class DeleteFirstHintListener implements OnClickListener {
	
	final NewGetExpressActivity activity;

	DeleteFirstHintListener(NewGetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showToast("请先完成删除操作！");
	}
}
