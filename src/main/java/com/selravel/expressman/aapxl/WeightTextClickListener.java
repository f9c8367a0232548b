package com.selravel.expressman.aapxl;

import android.view.View;
import android.view.View.OnClickListener;

class WeightTextClickListener implements OnClickListener {

	final GetExpressActivity activity;

	WeightTextClickListener(GetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Without the city's weights yet, loads them again instead of opening an empty list.
		if (activity.weightList == null || activity.weightList.isEmpty()) {
			activity.showNoDataToast();
			GetExpressActivity.callLoadData(activity, 0);
		} else {
			activity.showWeightDialog();
		}
	}
}
