/*
 * Lists LocationInfo entries by name and school id in the same row layout SchoolAdapter uses,
 * reusing rows through a tagged holder.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.LocationInfo;

import com.selravel.expressman.R;

import java.util.List;

public class SchoolListAdapter extends BaseAdapter {

	private Context context;
	private List<LocationInfo> schools;
	/**
	 * The holder is kept as a field and is overwritten by each getView call.
	 */
	SchoolListViewHolder holder = null;

	public SchoolListAdapter(Context context, List<LocationInfo> schools) {
		super();
		this.context = context;
		this.schools = schools;
	}

	@Override
	public int getCount() {
		return schools != null && schools.size() != 0 ? schools.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new SchoolListViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.school_lv_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			// Unlike SchoolAdapter, this adapter does not hide the id view, so its visibility is
			// whatever the layout gives it.
			holder.schoolIdView = (TextView) convertView
					.findViewById(R.id.schid);
			convertView.setTag(holder);
		} else {
			holder = (SchoolListViewHolder) convertView.getTag();
		}

		holder.nameView.setText(schools.get(position).getName());
		// Both texts are rewritten on every bind, so a recycled row never keeps another entry's
		// name or id.
		holder.schoolIdView.setText(schools.get(position).getSchoolId());

		return convertView;
	}

	public final class SchoolListViewHolder {
		public TextView nameView;
		public TextView schoolIdView;
	}

}
