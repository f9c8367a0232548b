/*
 * Lists express companies by name in the wuliui_list row layout, hiding its schid view. A null
 * list counts as empty. getItem returns the ExpressCompany at the position, and the item id is the
 * position itself.
 */
package com.selravel.expressman.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.ExpressCompany;

import com.selravel.expressman.R;

import java.util.List;

/**
 * The carriers to choose from when tracking a parcel.
 */
public class LogisticsAdapter extends BaseAdapter {

	private final Context context;
	private final List<ExpressCompany> companies;

	public LogisticsAdapter(Context context, List<ExpressCompany> companies) {
		this.context = context;
		this.companies = companies;
	}

	@Override
	public int getCount() {
		// With a null list the count is 0, so getItem and getView are never asked for a row.
		return companies == null ? 0 : companies.size();
	}

	@Override
	public Object getItem(int position) {
		return companies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.wuliui_list, null);
			// The view is hidden once, when the row is inflated. Rows recycled by this adapter's
			// list were all inflated here, so they keep it hidden.
			convertView.findViewById(R.id.schid).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(companies.get(position).getName());
		return convertView;
	}
}
