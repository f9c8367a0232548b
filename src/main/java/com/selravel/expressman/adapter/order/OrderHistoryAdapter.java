/*
 * List adapter for GuessRecord history rows. Each row shows a logo loaded through
 * AsyncImageLoader, a name, an order number prefixed with 单号 and a time, on alternating white and
 * grey backgrounds. The mode field chooses between a go arrow and a delete icon.
 * OrderHistoryClickListener reads mode and orders directly from this adapter.
 */
package com.selravel.expressman.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.AsyncImageLoader;
import model.GuessRecord;

import com.selravel.expressman.R;

import java.util.List;

public class OrderHistoryAdapter extends BaseAdapter {

	/**
	 * Both constructors create one loader, and every row of this adapter shares it.
	 */
	private AsyncImageLoader imageLoader;
	private int imageSize = 330;// 图片大小
	Activity context;
	List<GuessRecord> orders;
	/**
	 * Stays 0 with the two-argument constructor, so that form always shows go arrows and makes
	 * rows open the tracking page.
	 */
	int mode = 0;
	private int layoutId = R.layout.checkwlhistory_list_item;

	public OrderHistoryAdapter(Activity context, List<GuessRecord> orders) {
		this.context = context;
		this.orders = orders;
		this.imageLoader = new AsyncImageLoader(context);
	}
	public OrderHistoryAdapter(Activity context, List<GuessRecord> orders,int mode) {
		this.context = context;
		this.orders = orders;
		this.mode= mode;
		this.imageLoader = new AsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		if (orders != null && orders.size() != 0) {
			return orders.size();
		} else {
			return 0;
		}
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
		// Unlike the other adapters here, the holder is a local variable. It is filled once per
		// inflated view and read back from the tag on reuse.
		OrderHistoryViewHolder holder;
		if (convertView == null) {
			holder = new OrderHistoryViewHolder();
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(layoutId, null);
			holder.logoView = (ImageView) convertView.findViewById(R.id.logo);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.orderNoView = (TextView) convertView
					.findViewById(R.id.tv_order);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rl);
			holder.goView = (ImageView)convertView.findViewById(R.id.go);
			holder.deleteView = (ImageView)convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (OrderHistoryViewHolder) convertView.getTag();
		}
		// Exactly one icon is visible: mode 0 shows the go arrow, and any other value shows the
		// delete icon.
		if(mode == 0){
			holder.goView.setVisibility(View.VISIBLE);
			holder.deleteView.setVisibility(View.GONE);
		}else{
			holder.goView.setVisibility(View.GONE);
			holder.deleteView.setVisibility(View.VISIBLE);
		}
		
		// Even positions get back_white and odd positions get back_grey, so position 3 is grey.
		// The background is set on every bind so a recycled row picks up the stripe for its new
		// position.
		if (position % 2 == 0) {
			holder.rowLayout.setBackgroundResource(R.drawable.back_white);
		}else{
			holder.rowLayout.setBackgroundResource(R.drawable.back_grey);
		}
		holder.nameView.setText(orders.get(position).getName());
		holder.orderNoView.setText("单号：" + orders.get(position).getOrderNo());
		holder.timeView.setText(orders.get(position).getTime());
		imageLoader.display(holder.logoView, orders.get(position).getLogoUrl(), imageSize,
				-1, -1, 1);
		// A fresh listener carrying this position replaces the one left on a recycled row, so a
		// click always refers to the row now shown.
		holder.rowLayout.setOnClickListener(new OrderHistoryClickListener(this,position));
		return convertView;
	}

	static class OrderHistoryViewHolder {
		private TextView nameView;
		private TextView orderNoView;
		private TextView timeView;
		private ImageView logoView;
		private RelativeLayout rowLayout;
		private ImageView goView;
		private ImageView deleteView;
	}

}
