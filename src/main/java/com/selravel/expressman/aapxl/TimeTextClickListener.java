package com.selravel.expressman.aapxl;

import android.view.View;
import android.view.View.OnClickListener;

class TimeTextClickListener implements OnClickListener {

	final GetExpressActivity activity;

	TimeTextClickListener(GetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Without the city's delivery times yet, loads them again instead of opening an empty list.
		if (activity.cityInfo == null || activity.timeSlotList == null
				|| activity.timeSlotList.isEmpty()) {
			activity.showNoDataToast();
			GetExpressActivity.callLoadData(activity, 0);
		} else {
			activity.showTimeDialog();
		}
	}
}
