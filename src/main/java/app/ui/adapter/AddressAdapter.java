/*
 * Shows AddressItem entries and routes each row's taps back to ManageGetAddressActivity. getView
 * binds the item's name, phone, address and default flag, then attaches three listeners that carry
 * the row position; the listeners read the same items list through this adapter's package-visible
 * fields.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.AddressItem;

import com.selravel.expressman.R;
import com.selravel.expressman.account.ManageGetAddressActivity;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	ManageGetAddressActivity activity;
	List<AddressItem> items;

	public AddressAdapter(ManageGetAddressActivity activity,
			List<AddressItem> items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null && items.size() != 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the list element itself; this throws if items is null or the position is out of
		// range.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;

		if (convertView == null) {
			holder = new AddressViewHolder();
			convertView = ((LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.manage_get_address_lv_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv0);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv1);
			holder.checkBox = (TextView) convertView.findViewById(R.id.tv2);
			holder.detailView = (TextView) convertView.findViewById(R.id.tv3);
			holder.remarkView = (TextView) convertView.findViewById(R.id.tv4);
			holder.defaultRow = (RelativeLayout) convertView
					.findViewById(R.id.rl00);
			holder.editRow = (RelativeLayout) convertView
					.findViewById(R.id.rl01);
			holder.deleteRow = (RelativeLayout) convertView
					.findViewById(R.id.rl02);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		// Name and phone share one view, separated by two spaces, while the view named phoneView
		// carries the address.
		holder.nameView.setText(items.get(position).getName() + "  "
				+ items.get(position).getPhone());
		holder.phoneView.setText(items.get(position).getAddress());

		// Both branches set a background, so a recycled row does not keep the previous item's
		// check state.
		if (items.get(position).isDefault()) {
			holder.checkBox.setBackgroundResource(R.drawable.check_s_bg);
		} else {
			holder.checkBox.setBackgroundResource(R.drawable.check_bg);
		}

		// New listeners are made on each bind because a recycled row may now stand for a different
		// position; keeping the old ones would act on the wrong address.
		holder.defaultRow.setOnClickListener(new DefaultToggleListener(this, position));
		holder.editRow.setOnClickListener(new EditAddressListener(this, position));
		holder.deleteRow.setOnClickListener(new DeleteAddressListener(this, position));

		return convertView;
	}

	/**
	 * Holds the looked-up views of one row so that binding avoids repeated searches.
	 */
	static class AddressViewHolder {
		private TextView nameView = null;
		private TextView phoneView = null;
		private TextView checkBox = null;
		private TextView detailView = null;
		private TextView remarkView = null;
		private RelativeLayout defaultRow = null;
		private RelativeLayout editRow = null;
		private RelativeLayout deleteRow = null;
	}

}
