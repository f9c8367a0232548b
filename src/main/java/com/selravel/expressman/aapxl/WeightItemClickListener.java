/*
 * Picking a weight in the dialog sets productId and shows the weight's name on the form.
 */
package com.selravel.expressman.aapxl;

import android.view.View;
import android.widget.AdapterView;

import model.CourierItem;

class WeightItemClickListener implements AdapterView.OnItemClickListener {

	final GetExpressActivity activity;

	WeightItemClickListener(GetExpressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The chosen weight is the product sent with the order.
		CourierItem item = activity.weightList.get(position);
		// WeightItemSelectedListener writes the same field, so whichever fires last decides the
		// product.
		activity.productId = item.getId();
		// The name is shown and the id is sent.
		activity.weightText.setText(item.getName());
		activity.dialog.dismiss();
	}
}
