/*
 * Records reason 2 in both selectedOption and checkedIndex. It sets the selected state of all
 * three option rows, so exactly one row shows as chosen.
 */
package com.selravel.expressman.aazbc;

import android.view.View;

/**
 * Picks cancel reason 2 and marks its row.
 */
class Option2ClickListener implements View.OnClickListener {
	final CencelOrderActivity activity;

	Option2ClickListener(CencelOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedOption = 2;
		activity.checkedIndex = 2;
		activity.option1View.setSelected(false);
		activity.option2View.setSelected(true);
		activity.option3View.setSelected(false);
	}
}
