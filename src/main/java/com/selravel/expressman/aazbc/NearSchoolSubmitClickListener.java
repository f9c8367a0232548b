package com.selravel.expressman.aazbc;

import android.view.View;
import android.widget.Toast;

import app.express.AppSettings;
import model.School;

/**
 * Keeps the chosen school as the user's school and closes with result 10002; asks for a choice
 * when none is marked.
 */
class NearSchoolSubmitClickListener implements View.OnClickListener {
	final NearSchoolActivity activity;

	NearSchoolSubmitClickListener(NearSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int position = activity.listView.getCheckedItemPosition();
		Object item = position < 0 ? null : activity.listView.getItemAtPosition(position);
		if (!(item instanceof School)) {
			Toast.makeText(activity, "请选择学校", Toast.LENGTH_SHORT).show();
			return;
		}
		AppSettings.setSchool((School) item);
		activity.setResult(10002);
		activity.finish();
	}
}
