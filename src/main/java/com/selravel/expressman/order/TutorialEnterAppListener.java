/*
 * Leaves the tutorial by starting TabbarActivity and finishing the tutorial screen, so going back
 * does not return to it.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.TabbarActivity;

class TutorialEnterAppListener implements View.OnClickListener {
	
	final TutorialActivity activity;
	
	TutorialEnterAppListener(TutorialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, TabbarActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}
}
