/*
 * List adapter that shows one AddressItem name per row using the school_lv_item layout, with its
 * id text view hidden. Rows are recycled through a holder kept in each view's tag.
 */
package com.selravel.expressman.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.AddressItem;

import com.selravel.expressman.R;

import java.util.List;

public class SchoolListAdapter extends BaseAdapter {

	private Context context;
	private List<AddressItem> schools;
	/**
	 * Shared by all getView calls and replaced on each one, so it is only meaningful inside the
	 * current call.
	 */
	SchoolViewHolder holder = null;

	public SchoolListAdapter(Context context, List<AddressItem> schools) {
		this.context = context;
		this.schools = schools;
	}

	@Override
	public int getCount() {
		// A null list counts as empty and gives 0 rows.
		if (schools != null && schools.size() != 0) {
			return schools.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return schools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new SchoolViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.school_lv_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.idView = (TextView) convertView.findViewById(R.id.schid);
			holder.idView.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			// A recycled view already has its holder and a hidden id view, so only the name text
			// is rewritten.
			holder = (SchoolViewHolder) convertView.getTag();
		}
		holder.nameView.setText(schools.get(position).getName());
		return convertView;
	}

	public final class SchoolViewHolder {
		public TextView nameView;
		public TextView idView;
	}


}
