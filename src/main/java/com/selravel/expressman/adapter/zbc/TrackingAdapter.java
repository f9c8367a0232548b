/*
 * Shows companies in the same row layout as the courier list, with logo, name, phone and service
 * line. The phone icon is hidden and no click handling is attached.
 */
package com.selravel.expressman.adapter.zbc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.expressman.R;

import java.util.List;

import app.api.AsyncImageLoader;
import model.ExpressCompany;

/**
 * The companies a parcel can be tracked with: logo, name and service line, in alternating rows.
 */
public class TrackingAdapter extends BaseAdapter {

	private Context context;
	private List<ExpressCompany> items;
	private AsyncImageLoader imageLoader;

	public TrackingAdapter(Context context, List<ExpressCompany> items) {
		this.context = context;
		this.items = items;
		imageLoader = new AsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView do not check for null.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.send_express_list_item, null);
			// Hidden only at inflation. A ListView recycles rows made by this adapter, so a reused
			// row already has the icon gone.
			convertView.findViewById(R.id.phone).setVisibility(View.GONE);
		}
		ExpressCompany company = items.get(position);
		// Even positions are white and odd ones grey, e.g. position 4 is white. It is set on every
		// bind because a recycled row may carry the other colour.
		convertView.findViewById(R.id.rl).setBackgroundResource(position % 2 == 0 ? R.drawable.back_white : R.drawable.back_grey);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(company.getName());
		((TextView) convertView.findViewById(R.id.tv_phone)).setText(company.getPhone());
		((TextView) convertView.findViewById(R.id.tv_express)).setText(company.getExpressName());
		imageLoader.display((ImageView) convertView.findViewById(R.id.logo), company.getLogo(), 330, -1, -1, 1);
		return convertView;
	}
}
