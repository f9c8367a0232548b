/*
 * Picking a delivery time stores it in requiredTime, which submitting needs, shows it on the form
 * and closes the dialog.
 */
package com.selravel.expressman.aapxl;

import android.view.View;
import android.widget.AdapterView;

import bean.CourierTime;

class TimeItemClickListener implements AdapterView.OnItemClickListener {

	final GetExpressActivity activity;

	TimeItemClickListener(GetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes timeSlotList directly, so the dialog rows must come from that list
		// in the same order.
		CourierTime time = activity.timeSlotList.get(position);
		activity.requiredTime = time.getTime();
		activity.timeText.setText(time.getTime());
		activity.dialog.dismiss();
	}
}
