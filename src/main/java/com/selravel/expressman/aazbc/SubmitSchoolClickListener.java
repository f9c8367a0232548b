/*
 * Guards on loading, so a second tap during a request does nothing. It then copies the form into
 * the activity's fields before validating them in order.
 */
package com.selravel.expressman.aazbc;

import android.view.View;
import android.widget.Toast;

/**
 * Checks the school name, campus and region, then sends the application (1002, failure 1001).
 */
class SubmitSchoolClickListener implements View.OnClickListener {
	final ApplySchoolActivity activity;

	SubmitSchoolClickListener(ApplySchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loading) {
			return;
		}
		// Name and campus are trimmed, so input of spaces only counts as empty; the address text
		// is copied as shown and is not checked here.
		activity.schoolName = activity.schoolNameInput.getText().toString().trim();
		activity.schoolZone = activity.communityInput.getText().toString().trim();
		activity.schoolAddress = activity.addressView.getText().toString();
		if ("".equals(activity.schoolName)) {
			Toast.makeText(activity, "请输入学校名称", Toast.LENGTH_SHORT).show();
		} else if ("".equals(activity.schoolZone)) {
			Toast.makeText(activity, "请输入校区", Toast.LENGTH_SHORT).show();
		} else if (activity.province == null) {
			Toast.makeText(activity, "请选择所在地区", Toast.LENGTH_SHORT).show();
		} else {
			// loading is set before the request starts, which blocks repeat submits; 1002 is the
			// success code and 1001 the failure code.
			activity.loading = true;
			activity.startRequest(1002, 1001);
		}
	}
}
