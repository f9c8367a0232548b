/*
 * Records reason 3 in both selectedOption and checkedIndex. It sets the selected state of all
 * three option rows, so exactly one row shows as chosen.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Picks cancel reason 3 and marks its row.
 */
class Option3ClickListener implements View.OnClickListener {
	final CencelOrderActivity activity;

	Option3ClickListener(CencelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedOption = 3;
		activity.checkedIndex = 3;
		activity.option1View.setSelected(false);
		activity.option2View.setSelected(false);
		activity.option3View.setSelected(true);
	}
}
