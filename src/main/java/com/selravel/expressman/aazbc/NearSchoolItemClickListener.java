/*
 * Marks a tapped school row as the single checked row of the activity's list. The submit listener
 * later reads this position back with getCheckedItemPosition.
 */
package com.selravel.expressman.aazbc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import model.School;

/**
 * Marks the tapped school as the choice that submit will keep.
 */
class NearSchoolItemClickListener implements AdapterView.OnItemClickListener {
	final NearSchoolActivity activity;

	NearSchoolItemClickListener(NearSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows whose item is not a School are skipped, so they never become the checked choice.
		if (parent.getItemAtPosition(position) instanceof School) {
			// Single-choice mode is set on each tap, so checking this row unchecks any earlier
			// one.
			activity.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			activity.listView.setItemChecked(position, true);
		}
	}
}
