/*
 * Flips activity.useIntegral, the flag for using points. The tick icon and the colours of the
 * points label and discount value are swapped to match. Prices are then recomputed so the discount
 * is applied or removed.
 */
package com.selravel.expressman.account;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

import com.selravel.expressman.R;

class ToggleCheckListener implements OnClickListener {

	final NewGetExpressActivity activity;

	ToggleCheckListener(NewGetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.useIntegral) {
			activity.tickButton.setImageResource(R.drawable.tick);
			activity.useIntegral = false;
			activity.feeLabelView.setTextColor(Color.parseColor("#ababab"));
			activity.discountValueView.setTextColor(Color.parseColor("#ababab"));
		} else {
			activity.tickButton.setImageResource(R.drawable.tick_s);
			activity.useIntegral = true;
			activity.feeLabelView.setTextColor(Color.parseColor("#505353"));
			activity.discountValueView.setTextColor(Color.parseColor("#ff4a4a"));
		}
		activity.refreshPrices();
	}
}
