/*
 * Binds ExpressOrder entries to order rows and wires their taps, with the button layout chosen by
 * mode. Rows of type "user" show time and place labels and hide the first tag; other types show
 * remaining time and remaining count, plus the first tag when one exists. In mode 1 the status
 * decides which of two buttons shows and what it says. In mode 2 the main button always reads 查看订单
 * and the status text gets its own view. Three listener classes take this adapter and a position
 * and read context, items and mode from its package-visible fields.
 */
package com.selravel.expressman.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.AsyncImageLoader;
import model.ExpressOrder;

import com.selravel.expressman.R;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	/**
	 * Left package-visible because the listener classes read these fields directly.
	 */
	Context context;
	List<ExpressOrder> items;
	OrderViewHolder holder = null;
	private AsyncImageLoader imageLoader;
	private int imageSize = 330;
	/**
	 * Modes 1 and 2 are the only values acted on here and in OrderActionClickListener. Any other
	 * value, including this default, leaves the buttons and status as the recycled row had them
	 * and makes the main button do nothing.
	 */
	int mode = -1;

	/**
	 * Sets no list, so the adapter reports zero rows.
	 */
	public OrderListAdapter(Context context, int mode) {
		this.context = context;
		this.mode = mode;
	}

	public OrderListAdapter(Context context, List<ExpressOrder> items, int mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
		imageLoader = new AsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		return items != null && items.size() != 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		if (convertView == null) {
			holder = new OrderViewHolder();
			convertView = View.inflate(context, R.layout.fragment_helpme_get_item, null);
			holder.headView = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.firstView = (TextView) convertView.findViewById(R.id.tv_first);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			holder.layout1 = (LinearLayout) convertView.findViewById(R.id.ll1);
			holder.layout2 = (LinearLayout) convertView.findViewById(R.id.ll2);
			holder.label1View = (TextView) convertView.findViewById(R.id.tv2_1);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.label2View = (TextView) convertView.findViewById(R.id.tv2_2);
			holder.addrView = (TextView) convertView.findViewById(R.id.tv_addr);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.valueView = (TextView) convertView.findViewById(R.id.tv1_1);
			holder.button1 = (TextView) convertView.findViewById(R.id.tv_btn1);
			holder.button2 = (TextView) convertView.findViewById(R.id.tv_btn2);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		// A null or empty head URL shows the default head image instead of calling the loader.
		if (items.get(position).getHeadUrl() != null && !"".equals(items.get(position).getHeadUrl())) {
			imageLoader.display(holder.headView, items.get(position).getHeadUrl(), imageSize, -1, 2, 1);
		} else {
			holder.headView.setImageResource(R.drawable.head_user);
		}

		// Only null and empty nicknames fall back, and the fallback is the fixed prefix plus the
		// user id; for example, user id 7 shows "wtt7".
		if (items.get(position).getNickname() != null && !"".equals(items.get(position).getNickname())) {
			holder.nameView.setText(items.get(position).getNickname());
		} else {
			holder.nameView.setText("wtt" + items.get(position).getUserId());
		}
		if ("user".equals(items.get(position).getType())) {
			holder.firstView.setVisibility(View.GONE);
			holder.label1View.setText("时间：");
			holder.label2View.setText("地点：");
			holder.timeView.setText(items.get(position).getTime());
			holder.addrView.setText(items.get(position).getAddress());
		} else {
			// A null first tag hides the view; an empty string still shows it, blank.
			if (items.get(position).getFirstTag() != null) {
				holder.firstView.setText(items.get(position).getFirstTag());
				holder.firstView.setVisibility(View.VISIBLE);
			} else {
				holder.firstView.setVisibility(View.GONE);
			}
			holder.label1View.setText("剩余时间：");
			holder.label2View.setText("剩余份数：");
			holder.timeView.setText(items.get(position).getTime());
			// For non-user orders the second value slot shows the remaining count instead of an
			// address.
			holder.addrView.setText(items.get(position).getRemaining());
		}
		holder.priceView.setText(items.get(position).getPrice());
		holder.valueView.setText(items.get(position).getValue());
		switch (mode) {
		case 1:
			// Mode 1 hides both buttons and the status first, so each status below only turns on
			// what it needs. Statuses not listed leave all three hidden.
			holder.button1.setVisibility(View.GONE);
			holder.button2.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.GONE);
			switch (items.get(position).getStatus()) {
			case 0:
				// Action flag 1 puts the status text on the second button, which gets no click
				// listener here. Any other flag puts it on the red first button, whose tap
				// OrderActionClickListener sends to the grab handler.
				if (items.get(position).getActionFlag() == 1) {
					holder.button2.setText(items.get(position).getStatusText());
					holder.button2.setVisibility(View.VISIBLE);
				} else {
					holder.button1.setText(items.get(position).getStatusText());
					holder.button1.setBackgroundResource(R.drawable.btn_red_bg);
					holder.button1.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				// Statuses 1 and -3 show the yellow view button, which OrderActionClickListener
				// turns into opening the detail page.
				holder.button1.setText("查看订单");
				holder.button1.setBackgroundResource(R.drawable.btn_yellow_bg);
				holder.button1.setVisibility(View.VISIBLE);
				break;
			case -1:
				// Statuses -1 and -2 show fixed text on the second button only, so the row has no
				// tappable main button.
				holder.button2.setText("已失效");
				holder.button2.setVisibility(View.VISIBLE);
				break;
			case -2:
				holder.button2.setText("已被抢");
				holder.button2.setVisibility(View.VISIBLE);
				break;
			case -3:
				holder.button1.setText("查看订单");
				holder.button1.setBackgroundResource(R.drawable.btn_yellow_bg);
				holder.button1.setVisibility(View.VISIBLE);
				break;
			case -4:
			case -5:
				// Statuses -4 and -5 follow the same flag rule as status 0, then fall into the
				// empty default, which changes nothing.
				if (items.get(position).getActionFlag() == 1) {
					holder.button2.setText(items.get(position).getStatusText());
					holder.button2.setVisibility(View.VISIBLE);
				} else {
					holder.button1.setText(items.get(position).getStatusText());
					holder.button1.setBackgroundResource(R.drawable.btn_red_bg);
					holder.button1.setVisibility(View.VISIBLE);
				}
			default:
				break;
			}
			break;
		case 2:
			// Mode 2 always offers the yellow view button, whose tap opens the detail page, and
			// shows the status text separately only when it is non-empty.
			holder.button1.setVisibility(View.VISIBLE);
			holder.button2.setVisibility(View.GONE);
			if (items.get(position).getStatusText() != null && !"".equals(items.get(position).getStatusText())) {
				holder.statusView.setText(items.get(position).getStatusText());
				holder.statusView.setVisibility(View.VISIBLE);
			} else {
				holder.statusView.setVisibility(View.GONE);
			}
			holder.button1.setText("查看订单");
			holder.button1.setBackgroundResource(R.drawable.btn_yellow_bg);
			break;

		default:
			break;
		}
		// Listeners are created anew on every bind so a recycled row acts on its current position.
		// The two blocks ignore "user" orders, while the main button acts according to mode.
		holder.layout1.setOnClickListener(new OpenOfficialOrderListener(this, position));
		holder.layout2.setOnClickListener(new OpenOfficialOrderAltListener(this, position));
		holder.button1.setOnClickListener(new OrderActionClickListener(this, position));
		return convertView;
	}

	static class OrderViewHolder {
		private ImageView headView;
		private TextView nameView;
		private TextView firstView;
		private TextView statusView;
		private TextView label1View;
		private TextView timeView;
		private TextView label2View;
		private TextView addrView;
		private TextView priceView;
		private TextView valueView;
		private TextView button1;
		private TextView button2;
		private LinearLayout layout1;
		private LinearLayout layout2;
	}
}
