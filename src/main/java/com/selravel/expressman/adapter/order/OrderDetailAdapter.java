/*
 * Shows a list of goods as one-line rows of the platform simple_list_item_1 layout, each with an
 * item's name. The list is typed List<?>, so getView casts each element to GoodsBean, and any
 * other element type fails that cast.
 */
package com.selravel.expressman.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.GoodsBean;

import java.util.List;

/**
 * The parcels of an order on its details screen, one name a row.
 */
public class OrderDetailAdapter extends BaseAdapter {

	private final Context context;
	private final List<?> goods;

	public OrderDetailAdapter(Context context, List<?> goods) {
		this.context = context;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with the parent and attachToRoot false gives the row the parent's layout
			// params without adding it; the ListView adds it itself.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(((GoodsBean) goods.get(position)).getName());
		return convertView;
	}
}
