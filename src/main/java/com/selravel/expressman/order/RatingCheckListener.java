/*
 * Maps the checked rating radio button to the assess screen's serveScore string.
 */
package com.selravel.expressman.order;

import android.widget.RadioGroup;

import com.selravel.expressman.R;

/** 评分	*/
class RatingCheckListener implements RadioGroup.OnCheckedChangeListener {

	final AssessActivity activity;

	RatingCheckListener(AssessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// radio_1 gives 5, radio_2 gives 3 and radio_3 gives 1; any other id leaves the previous
		// score unchanged.
		switch (checkedId) {
		case R.id.radio_1:
			activity.serveScore = "5";
			break;
		case R.id.radio_2:
			activity.serveScore = "3";
			break;
		case R.id.radio_3:
			activity.serveScore = "1";
			break;
		}
	}

}
