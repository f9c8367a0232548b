/*
 * Lists school names from a list of School objects, reusing inflated rows through a holder kept in
 * the row tag.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.School;

import com.selravel.expressman.R;

import java.util.List;

public class SchoolAdapter extends BaseAdapter {

	private Context context;
	private List<School> schools;
	SchoolViewHolder holder = null;

	public SchoolAdapter(Context context, List<School> schools) {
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
		// Returns the School object itself, unlike AccountBookAdapter, which returns the position.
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
			holder = new SchoolViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.school_lv_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.schoolIdView = (TextView) convertView
					.findViewById(R.id.schid);
			// The id view is hidden once at inflation and never filled, so this adapter shows only
			// names; recycled rows keep it hidden.
			holder.schoolIdView.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (SchoolViewHolder) convertView.getTag();
		}

		// The name is set on every bind, so recycled rows show the current school.
		holder.nameView.setText(schools.get(position).getName());

		return convertView;
	}

	public final class SchoolViewHolder {

		public TextView nameView;
		public TextView schoolIdView;

	}

}
