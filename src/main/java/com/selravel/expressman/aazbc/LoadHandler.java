/*
 * Main-thread handler for the school list load. It hides the progress bar, shows the schools or a
 * toast, and ends the pull-to-refresh for every message.
 */
package com.selravel.expressman.aazbc;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.ui.adapter.SchoolAdapter;

/**
 * 1002 shows the loaded schools (or a no-data toast); 1001 is a failed request.
 */
class LoadHandler extends Handler {
	final NearSchoolActivity activity;

	LoadHandler(NearSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Hidden for every message code.
		activity.progressBar.setVisibility(View.GONE);
		switch (msg.what) {
		case 1002:
			// The list is read from the activity's schoolList field, not from msg.obj; if it is
			// null, a network-error toast is shown.
			if (activity.schoolList == null) {
				activity.showNetworkErrorToast();
				break;
			}
			activity.schools = activity.schoolList.getSchools();
			if (activity.schools == null || activity.schools.size() == 0) {
				activity.showNoDataToast();
			}
			// A new adapter is set on every successful reply, even when schools is null or empty.
			activity.adapter = new SchoolAdapter(activity, activity.schools);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 1001:
			activity.showNetworkPoorToast();
			break;
		}
		// Ends the refresh animation whether the load worked or not.
		activity.listView.stopRefresh();
	}
}
