/*
 * List adapter for ExpressOrder rows showing a head image, name, time, two addresses, price and
 * content. It also shows up to two action texts and a status label, chosen by mode and by the
 * order's status. OrderListClickListener is attached to the first action view and reads mode and
 * orders from this adapter.
 */
package com.selravel.expressman.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.AsyncImageLoader;
import model.ExpressOrder;

import com.selravel.expressman.R;

import java.util.List;

public class OrderListAdapter2 extends BaseAdapter {

	private AsyncImageLoader imageLoader;
	private int imageSize = 330;// 图片大小
	Context context;
	List<ExpressOrder> orders;
	/**
	 * Shared across calls and overwritten on each getView, so it is only meaningful within the
	 * current call.
	 */
	OrderListViewHolder holder = null;
	int mode = -1;// 1抢单，2我的订单

	/**
	 * This form leaves orders null, so getCount reports 0 rows until orders is assigned.
	 */
	public OrderListAdapter2(Context context,int mode) {
		this.context = context;
		this.mode = mode;
	}
	
	public OrderListAdapter2(Context context, List<ExpressOrder> orders,
			int mode) {
		this.context = context;
		this.orders = orders;
		this.mode = mode;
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
		if (convertView == null) {
			holder = new OrderListViewHolder();
			convertView = View.inflate(context,
					R.layout.fragment_convenient_bring_get_item, null);
			holder.headView = (ImageView) convertView
					.findViewById(R.id.iv_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.addr1View = (TextView) convertView
					.findViewById(R.id.tv_addr1);
			holder.addr2View = (TextView) convertView
					.findViewById(R.id.tv_addr2);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_con);
			holder.button1View = (TextView) convertView
					.findViewById(R.id.tv_btn1);
			holder.button2View = (TextView) convertView
					.findViewById(R.id.tv_btn2);
			convertView.setTag(holder);
		} else {
			holder = (OrderListViewHolder) convertView.getTag();
		}

		
		// A null or empty head image URL shows the head_user drawable, which replaces whatever
		// picture a recycled row held.
		if (orders.get(position).getHeadImage() != null && !"".equals(orders.get(position).getHeadImage())) {
			imageLoader.display(holder.headView, orders.get(position).getHeadImage(), imageSize, -1, 2, 1);
		}else{
			holder.headView.setImageResource(R.drawable.head_user);
		}
		holder.nameView.setText(orders.get(position).getName());
		holder.timeView.setText(orders.get(position).getTime());
		holder.addr1View.setText(orders.get(position).getAddress1());
		holder.addr2View.setText(orders.get(position).getAddress2());
		holder.priceView.setText(orders.get(position).getPrice());
		holder.contentView.setText(orders.get(position).getContent());

		switch (mode) {
		// All three action views start hidden, and only the ones the status calls for are shown,
		// so a recycled row does not keep the previous order's buttons. A status not listed below
		// leaves the row with no button.
		case 1:
			holder.button1View.setVisibility(View.GONE);
			holder.button2View.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.GONE);
			switch (orders.get(position).getStatus()) {
			// Statuses -5, -4 and 0 show the order's own status text. With button type 1 it goes
			// on the plain second view; otherwise it goes on the red first view, which is the one
			// that takes clicks.
			case -5:
			case -4:
			case 0:
				if (orders.get(position).getButtonType() == 1) {
					holder.button2View.setText(orders.get(position).getStatusText());
					holder.button2View.setVisibility(View.VISIBLE);
				} else {
					holder.button1View.setText(orders.get(position).getStatusText());
					holder.button1View.setBackgroundResource(R.drawable.btn_red_bg);
					holder.button1View.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				holder.button1View.setText("查看订单");
				holder.button1View.setBackgroundResource(R.drawable.btn_yellow_bg);
				holder.button1View.setVisibility(View.VISIBLE);
				break;
			// Statuses -1 and -2 use only the second view, which never gets a listener, so these
			// rows have no tappable button.
			case -1:
				holder.button2View.setText("已失效");
				holder.button2View.setVisibility(View.VISIBLE);
				break;
			case -2:
				holder.button2View.setText("已被抢");
				holder.button2View.setVisibility(View.VISIBLE);
				break;
			case -3:
				holder.button1View.setText("查看订单");
				holder.button1View.setBackgroundResource(R.drawable.btn_yellow_bg);
				holder.button1View.setVisibility(View.VISIBLE);
				break;
			}
			break;
		case 2:
			// Mode 2 always shows the first view as a yellow 查看订单 button. The status label appears
			// only when statusText is non-null and non-empty, so "" hides it.
			holder.button1View.setVisibility(View.VISIBLE);
			holder.button2View.setVisibility(View.GONE);
			if (orders.get(position).getStatusText() != null
					&& !"".equals(orders.get(position).getStatusText())) {
				holder.statusView.setVisibility(View.VISIBLE);
				holder.statusView.setText(orders.get(position).getStatusText());
			} else {
				holder.statusView.setVisibility(View.GONE);
			}
			holder.button1View.setText("查看订单");
			holder.button1View.setBackgroundResource(R.drawable.btn_yellow_bg);
			break;
		}
		
		// Only the first view gets a listener. It is rebuilt on every bind so the position matches
		// the row now shown.
		holder.button1View
				.setOnClickListener(new OrderListClickListener(this,position));
		return convertView;
	}
	
	static class OrderListViewHolder {
		private ImageView headView;
		private TextView nameView;
		private TextView statusView;
		private TextView timeView;
		private TextView addr1View;
		private TextView addr2View;
		private TextView priceView;
		private TextView contentView;
		private TextView button1View;
		private TextView button2View;
	}
	
}
