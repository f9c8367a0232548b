/*
 * Checks that both ratings on the assessment screen are chosen before calling the activity's
 * submit, and shows a toast naming the first one that is missing.
 */
package com.selravel.expressman.order;

import android.view.View;
import android.widget.Toast;

/** 提交评价监听 */
class AssessSubmitListener implements View.OnClickListener {
	
	final AssessActivity activity;
	
	AssessSubmitListener(AssessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// An empty string marks a rating not yet chosen; service is checked before speed, so a
		// click shows at most one toast.
		if ("".equals(activity.serveScore)) {
			Toast.makeText(activity.getApplicationContext(), "您尚未选择“服务态度”;", Toast.LENGTH_SHORT).show();
		} else if ("".equals(activity.speedScore)) {
			Toast.makeText(activity.getApplicationContext(), "您尚未选择“送货速度”;", Toast.LENGTH_SHORT).show();
		} else {
			activity.submit();
		}
	}
}
