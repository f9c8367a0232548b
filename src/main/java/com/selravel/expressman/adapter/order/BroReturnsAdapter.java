/*
 * Binds a list of ProfitRecord entries to rows that show a title and a profit line. Each row is
 * inflated once and then reused through a holder stored in its tag, so on a recycled row getView
 * only rebinds the two texts.
 */
package com.selravel.expressman.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.ProfitRecord;

import com.selravel.expressman.R;

import java.util.List;

public class BroReturnsAdapter extends BaseAdapter {

	private Context context;
	private List<ProfitRecord> items;

	public BroReturnsAdapter(Context context, List<ProfitRecord> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so no row is requested; a non-null list is read
		// directly by getItem and getView.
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		BroReturnsViewHolder holder;
		if (convertView == null) {
			holder = new BroReturnsViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.broreturns_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv0);
			holder.profitView = (TextView) convertView.findViewById(R.id.tv2);

			convertView.setTag(holder);
		} else {
			holder = (BroReturnsViewHolder) convertView.getTag();
		}

		// A null entry leaves the recycled row's earlier texts in place.
		if (items.get(position) != null) {

			holder.titleView.setText(items.get(position).getTitle());
			// The profit is appended to a fixed prefix, so a getProfit value of 12 shows as "收益
			// +12".
			holder.profitView.setText("收益 +" + items.get(position).getProfit());
		}

		return convertView;
	}

	static class BroReturnsViewHolder {
		private TextView titleView;
		private TextView profitView;
	}
}
