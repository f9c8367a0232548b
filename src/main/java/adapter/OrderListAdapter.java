/*
 * Binds OrderItem rows to the account-book row layout: the first text is the pickup address, the
 * second the time, and the third an action label picked by status. Tapping the label reports the
 * row position to the host screen.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.aaxj.CourierCurrentOrderActivity;
import com.selravel.expressman.aaxj.NewCourierCurrentOrderActivity;

import java.util.List;

import model.OrderItem;

/**
 * A courier's order list: pickup address, time and an action that grabs (status 0) or opens
 * (status 1) the order through the screen's onOrderClicked.
 */
public class OrderListAdapter extends BaseAdapter {

	private Context context;
	private List<OrderItem> items;

	public OrderListAdapter(Context context, List<OrderItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list means zero rows; getItem and getView expect a position below this count.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.courier_account_book_lv_item, null);
		}
		OrderItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.tv0)).setText(item.getPickAddress());
		((TextView) convertView.findViewById(R.id.tv1)).setText(item.getTime());
		TextView action = (TextView) convertView.findViewById(R.id.tv2);
		// Status 0 shows the grab label, 1 the view label, and any other value the taken label;
		// for example, status 2 gives the third.
		action.setText(item.getStatus() == 0 ? "抢单" : item.getStatus() == 1 ? "查看订单" : "已被抢");
		// A new listener is set on every bind because a recycled row's old listener would report
		// the row's former position.
		action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context must be one of the two current-order screens; with any other context
				// the tap does nothing.
				if (context instanceof CourierCurrentOrderActivity) {
					((CourierCurrentOrderActivity) context).onOrderClicked(true, position);
				} else if (context instanceof NewCourierCurrentOrderActivity) {
					((NewCourierCurrentOrderActivity) context).onOrderClicked(true, position);
				}
			}
		});
		return convertView;
	}
}
