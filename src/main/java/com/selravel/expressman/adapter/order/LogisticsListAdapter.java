/*
 * List adapter that shows one Logistics name per row in the wuliui_list layout, whose id text view
 * is hidden. Rows are recycled through a view holder stored as the view's tag.
 */
package com.selravel.expressman.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.Logistics;

import com.selravel.expressman.R;

import java.util.List;

public class LogisticsListAdapter extends BaseAdapter {

	private Context context;
	private List<Logistics> logistics;
	LogisticsViewHolder holder = null;

	public LogisticsListAdapter(Context context, List<Logistics> logistics) {
		this.context = context;
		this.logistics = logistics;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows, so the list shows nothing instead of
		// failing on a null list.
		if (logistics != null && logistics.size() != 0) {
			return logistics.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return logistics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so ids shift whenever items are inserted or removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row inflates the layout, hides the id view once and caches both text views in the
		// holder tag. A recycled row reuses that holder, so only the name text is reset on each
		// bind.
		if (convertView == null) {
			holder = new LogisticsViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.wuliui_list, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.idView = (TextView) convertView.findViewById(R.id.schid);
			holder.idView.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (LogisticsViewHolder) convertView.getTag();
		}
		holder.nameView.setText(logistics.get(position).getName());
		return convertView;
	}

	public final class LogisticsViewHolder {
		public TextView nameView;
		public TextView idView;
	}

}
