/*
 * Handles a tap on a row of the city list by starting the school picker for that city. It passes
 * the city id and the activity's flag, and waits for a result under request 10001.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A city row: opens the school list of that city. Row 0 is the located-city header.
 */
class DingweiItemClickListener implements AdapterView.OnItemClickListener {

	final DingweiActivity activity;

	DingweiItemClickListener(DingweiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are one ahead of the cities list because of the header. With 3 cities, positions 1
		// to 3 map to indices 0 to 2, and any other position is ignored.
		if (position < 1 || position > activity.cities.size()) {
			return;
		}
		Intent intent = new Intent(activity, ChooseSchoolActivity.class);
		intent.putExtra("areaid", String.valueOf(activity.cities.get(position - 1).getId()));
		intent.putExtra("flag", activity.flag);
		activity.startActivityForResult(intent, 10001);
	}
}
