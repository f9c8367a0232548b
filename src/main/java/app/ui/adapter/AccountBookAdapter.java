/*
 * Binds a list of AccountBookItem entries to rows that show title, date and amount, inflating each
 * row layout once and reusing it through a view holder kept in the row's tag.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import model.AccountBookItem;

import com.selravel.expressman.R;

import java.util.List;

public class AccountBookAdapter extends BaseAdapter {

	List<AccountBookItem> items = null;
	Activity activity = null;

	public AccountBookAdapter(Activity activity, List<AccountBookItem> items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of throwing.
		return items != null && items.size() != 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountBookViewHolder holder;
		if (null == convertView) {
			holder = new AccountBookViewHolder();
			// The row is inflated without a parent, so the root's layout parameters from the XML
			// are not applied; lint's warning about this is suppressed on the method.
			convertView = ((LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.courier_account_book_lv_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv0);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv1);
			holder.amountView = (TextView) convertView.findViewById(R.id.tv2);
			// The tag carries the holder, so recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (AccountBookViewHolder) convertView.getTag();
		}
		// Every bind overwrites all three texts, so a recycled row never shows its previous entry.
		holder.titleView.setText(items.get(position).getTitle());
		holder.dateView.setText(items.get(position).getDate());
		holder.amountView.setText(items.get(position).getAmount());
		
		return convertView;
	}

	static class AccountBookViewHolder {
		private TextView titleView = null;
		private TextView dateView = null;
		private TextView amountView = null;
		private TextView remarkView = null;
	}

}
