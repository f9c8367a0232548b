/*
 * Keeps productId in step with the row selected in the weight selector.
 */
package com.selravel.expressman.aapxl;

import android.view.View;
import android.widget.AdapterView;

class WeightItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final GetExpressActivity activity;

	WeightItemSelectedListener(GetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Skips a null list and any position past its end; with a three-item list, position 3 is
		// ignored and productId keeps its old value.
		if (activity.weightList != null && position < activity.weightList.size()) {
			activity.productId = activity.weightList.get(position).getId();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Keeps the last product.
	}
}
