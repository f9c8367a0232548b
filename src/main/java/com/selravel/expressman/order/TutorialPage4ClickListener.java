/*
 * Moves the tutorial pager to page 4 when clicked, via the activity's pager.setPage.
 */
package com.selravel.expressman.order;

import android.view.View;

class TutorialPage4ClickListener implements View.OnClickListener {
	
	final TutorialActivity activity;
	
	TutorialPage4ClickListener(TutorialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.pager.setPage(4);
	}
}
