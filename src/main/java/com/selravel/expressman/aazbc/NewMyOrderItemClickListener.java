package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import util.AppUtils;
import model.OrderItem;

/**
 * Opens the tapped order's details and records its position and state, so onResume can show a
 * state the details changed.
 */
class NewMyOrderItemClickListener implements AdapterView.OnItemClickListener {
	final NewMyOrderActivity activity;

	NewMyOrderItemClickListener(NewMyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof OrderItem)) {
			return;
		}
		AppUtils.setOrderPosition(activity.orders.indexOf(item));
		AppUtils.setOrderStatus(String.valueOf(((OrderItem) item).getStatus()));
		Intent intent = new Intent(activity, ExpressOrderDetailActivity.class);
		intent.putExtra("orderItemBean", (OrderItem) item);
		activity.startActivity(intent);
	}
}
