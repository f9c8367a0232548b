/*
 * Handles the company-list load for the tracking screen on the UI thread. It hides the progress
 * bar for every message before looking at the message code.
 */
package com.selravel.expressman.aazbc;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.selravel.expressman.adapter.zbc.TrackingAdapter;

import java.util.ArrayList;

import model.ExpressCompany;
import model.ExpressListResult;

/**
 * 0 shows the loaded companies (an empty list when none came); -1 toasts a network error.
 */
class TrackingHandler extends Handler {
	final WuliuActivity activity;

	TrackingHandler(WuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			ExpressListResult result = (ExpressListResult) msg.obj;
			// A null result still falls through: the toast is shown and the list is then rebuilt
			// from an empty ArrayList, so old rows are cleared.
			if (result == null) {
				Toast.makeText(activity, "【网络异常】请检查网络是否连接！", Toast.LENGTH_SHORT).show();
			}
			// items is replaced and a new TrackingAdapter is set each time instead of notifying
			// the old one, so the adapter always wraps the current list.
			activity.items = result != null && result.getExpressList() != null ? result.getExpressList()
					: new ArrayList<ExpressCompany>();
			activity.adapter = new TrackingAdapter(activity, activity.items);
			activity.listView.setAdapter(activity.adapter);
			break;
		case -1:
			Toast.makeText(activity, "网络较差，请检查网络连接，或者稍后重试！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
