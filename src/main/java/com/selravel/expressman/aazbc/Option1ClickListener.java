/*
 * Records reason 1 in both selectedOption and checkedIndex. It sets the selected state of all
 * three option rows, so exactly one row shows as chosen.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Picks cancel reason 1 and marks its row.
 */
class Option1ClickListener implements View.OnClickListener {
	final CencelOrderActivity activity;

	Option1ClickListener(CencelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedOption = 1;
		activity.checkedIndex = 1;
		activity.option1View.setSelected(true);
		activity.option2View.setSelected(false);
		activity.option3View.setSelected(false);
	}
}
