/*
 * Feeds a CourierItem list to a ListView, showing each item's name; row ids are positions.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravel.expressman.R;

import java.util.List;

import model.CourierItem;

/**
 * Parcel weights to choose from, one per row, in the school row layout.
 */
public class WeightListAdapter extends BaseAdapter {

	private Context context;
	private List<CourierItem> items;

	public WeightListAdapter(Context context, List<CourierItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// An unset list counts as empty, though getItem would still fail on it.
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
			// The id view is hidden only when a row is first inflated, since recycled rows keep
			// that state.
			convertView = LayoutInflater.from(context).inflate(R.layout.school_lv_item, null);
			convertView.findViewById(R.id.schid).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(items.get(position).getName());
		// The name is rebound each time so a reused row never keeps another weight's text.
		return convertView;
	}
}
