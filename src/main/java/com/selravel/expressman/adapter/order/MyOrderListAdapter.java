/*
 * Binds express orders to myorder_list_item rows. Each row shows the help info, status, required
 * time, address and price; the price gets a yuan sign and is blank when null. Tapping a row opens
 * OrderDetailsActivity with the order id and the row position. A null order list counts as empty.
 */
package com.selravel.expressman.adapter.order;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.ExpressOrder;

import com.selravel.expressman.R;
import com.selravel.expressman.order.OrderDetailsActivity;

import java.util.List;

/**
 * Rows of one Orders tab (0 pending, 1 done, 2 closed); a tap opens the order.
 */
public class MyOrderListAdapter extends BaseAdapter {

	final Activity activity;
	final List<ExpressOrder> orders;
	private final int orderType;

	public MyOrderListAdapter(Activity activity, List<ExpressOrder> orders, int orderType) {
		this.activity = activity;
		this.orders = orders;
		this.orderType = orderType;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.myorder_list_item, null);
		}
		// Every field is set on every call because a recycled row still holds the text of its
		// previous order.
		ExpressOrder order = orders.get(position);
		((TextView) convertView.findViewById(R.id.tv_info)).setText(order.getHelpInfo());
		((TextView) convertView.findViewById(R.id.tv_status)).setText(order.getStatusText());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(order.getRequiredTime());
		((TextView) convertView.findViewById(R.id.tv_address)).setText(order.getRequiredAddress());
		((TextView) convertView.findViewById(R.id.tv_price)).setText(order.getPrice() == null ? "" : "￥" + order.getPrice());
		// A new listener is set on every bind, so a recycled row opens its current order. position
		// is final so the inner class can capture it.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, OrderDetailsActivity.class);
				// The order is read from the list at tap time, so the id belongs to whatever order
				// holds that position when tapped.
				intent.putExtra("order_id", orders.get(position).getOrderId());
				// The row position goes along so the details screen can refer back to this row.
				intent.putExtra("order_position", position);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}
}
