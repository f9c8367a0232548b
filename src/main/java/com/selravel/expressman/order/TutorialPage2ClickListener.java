/*
 * Moves the tutorial pager to page 2 when clicked, via the activity's pager.setPage.
 */
package com.selravel.expressman.order;

import android.view.View;

class TutorialPage2ClickListener implements View.OnClickListener {
	
	final TutorialActivity activity;
	
	TutorialPage2ClickListener(TutorialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.pager.setPage(2);
	}
}
