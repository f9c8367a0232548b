/*
 * Binds each OrderItem to a recycled order row: the number with a prefix label, the status turned
 * into text by statusText, the pickup address, the order time and the weight. A null order list
 * shows as an empty list.
 */
package com.selravel.expressman.adapter.zbc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravel.expressman.R;

import java.util.List;

import model.OrderItem;

/**
 * The user's orders: number, state, where it is picked up, when it was placed and its weight.
 */
public class OrderAdapter extends BaseAdapter {

	private Context context;
	private List<OrderItem> orders;

	public OrderAdapter(Context context, List<OrderItem> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView do not check for null.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.myorder_list_item, null);
		}
		// Every field is set on each call, with the weight falling back to empty text when null.
		// This means a reused row keeps none of its previous order's text.
		OrderItem order = orders.get(position);
		((TextView) convertView.findViewById(R.id.tv_info)).setText("订单号:" + order.getOrderNo());
		((TextView) convertView.findViewById(R.id.tv_status)).setText(statusText(order.getStatus()));
		((TextView) convertView.findViewById(R.id.tv_address)).setText(order.getPickAddress());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(order.getOrderTime());
		((TextView) convertView.findViewById(R.id.tv_price)).setText(order.getWeight() == null ? "" : order.getWeight());
		return convertView;
	}

	/**
	 * Maps status codes 0, 1 and 2 to their labels. Any other value, negative ones included, falls
	 * to the closed label, so a code such as 5 shows as closed.
	 */
	private static String statusText(int status) {
		switch (status) {
		case 0:
			return "待接单";
		case 1:
			return "已接单";
		case 2:
			return "已完成";
		default:
			return "已关闭";
		}
	}
}
