/*
 * Switches the express list between delete mode (mode 1) and normal mode (mode 0). It sets the
 * adapter's swipe state and reattaches the adapter so the rows are rebuilt. It also shows or hides
 * the header and footer backgrounds and relabels the delete button.
 */
package com.selravel.expressman.account;

import android.view.View;
import android.view.View.OnClickListener;

import com.selravel.expressman.R;

class ToggleDeleteModeListener implements OnClickListener {

	final NewGetExpressActivity activity;

	ToggleDeleteModeListener(NewGetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Mode 2 is handled like 0 and enters delete mode; any other value, including 1, returns
		// to normal mode.
		if(activity.mode == 0 || activity.mode == 2) {
			activity.listAdapter.setSwipeState(1);
			activity.listView.setAdapter(activity.listAdapter);
			activity.mode = 1;
			activity.headerBackground.setVisibility(View.VISIBLE);
			activity.footerBackground.setVisibility(View.VISIBLE);
			activity.deleteView.setBackgroundResource(R.drawable.finish_bg);
			activity.deleteView.setText("删除完成");
		} else {
			activity.listAdapter.setSwipeState(0);
			activity.listView.setAdapter(activity.listAdapter);
			activity.mode = 0;
			activity.headerBackground.setVisibility(View.GONE);
			activity.footerBackground.setVisibility(View.GONE);
			activity.deleteView.setBackgroundResource(R.drawable.delete_bg2);
			activity.deleteView.setText("删除快件信息");
		}
	}
}
