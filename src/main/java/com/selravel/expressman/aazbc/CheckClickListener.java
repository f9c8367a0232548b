/*
 * Click handler for the tracking form's search button. It checks the trimmed number and the chosen
 * company, then builds the tracking URL into lastResult. The URL opens in WebActivity with the
 * company as its title.
 */
package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.selravel.expressman.account.WebActivity;

import app.express.ApiEndpoints;
import app.express.SignUtil;

/**
 * Opens the tracking page for the number and company entered; asks for whichever is missing.
 */
class CheckClickListener implements View.OnClickListener {
	final CheckWuliuActivity activity;

	CheckClickListener(CheckWuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String sid = activity.expressIdInput.getText().toString().trim();
		// The input is trimmed first, so input of only spaces counts as empty.
		if ("".equals(sid)) {
			Toast.makeText(activity, "请输入快递单号", Toast.LENGTH_SHORT).show();
		} else if ("".equals(activity.expressCode) || "".equals(activity.logisticsCompany)) {
			Toast.makeText(activity, "请选择物流", Toast.LENGTH_SHORT).show();
		} else {
			try {
				// Shape: searchKuaidiUrl/id/<number>/pinyin/<code>/name/<encoded company name>.
				activity.lastResult = ApiEndpoints.searchKuaidiUrl + "/id/" + sid + "/pinyin/" + activity.expressCode
						+ "/name/" + SignUtil.encode(activity.logisticsCompany);
			} catch (Exception e) {
				// If encoding throws, nothing opens and no message is shown.
				return;
			}
			Intent intent = new Intent(activity, WebActivity.class);
			intent.putExtra("title", activity.logisticsCompany);
			intent.putExtra("url", activity.lastResult);
			activity.startActivity(intent);
		}
	}
}
