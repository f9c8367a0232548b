/*
 * List adapter that shows plain strings, one per row, in the same school_lv_item layout
 * SchoolListAdapter uses. The id text view is hidden, and holders are kept in view tags.
 */
package com.selravel.expressman.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravel.expressman.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;
	StringViewHolder holder = null;

	public StringListAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Returns 0 for a null list as well as an empty one.
		if (items != null && items.size() != 0) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the string itself, and the id below is the position, so rows carry no separate
		// id.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new StringViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.school_lv_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.idView = (TextView) convertView.findViewById(R.id.schid);
			// Hidden once at inflation; recycled views keep it hidden, so it is not set again on
			// reuse.
			holder.idView.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();
		}
		holder.nameView.setText(items.get(position));
		return convertView;
	}

	public final class StringViewHolder {
		public TextView nameView;
		public TextView idView;
	}


}
