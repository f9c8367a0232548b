/*
 * Shows OrderInfo entries on MainActivity's list. Each row gets an icon loaded through
 * AsyncImageLoader, an optional badge and four text fields from the entry at that position. One
 * image loader is created per adapter and reused for every row.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.AsyncImageLoader;

import model.OrderInfo;

import com.selravel.expressman.R;
import com.selravel.expressman.account.MainActivity;

import java.util.List;

public class MainListAdapter extends BaseAdapter {

	private MainActivity activity;
	private List<OrderInfo> items;
	private AsyncImageLoader imageLoader;
	/**
	 * The holder is a field, not a local, so it points at the holder of whichever row was bound
	 * most recently.
	 */
	MainListViewHolder holder = null;

	public MainListAdapter(MainActivity activity, List<OrderInfo> items) {
		super();
		this.activity = activity;
		this.items = items;
		this.imageLoader = new AsyncImageLoader(activity);
	}

	@Override
	public int getCount() {
		return items != null && items.size() != 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are looked up only when a row is inflated; the holder in the tag serves every
		// later bind of that row.
		if (convertView == null) {
			holder = new MainListViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.main_lv_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv0);
			holder.badgeView = (ImageView) convertView.findViewById(R.id.iv0_0);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv0);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv1);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv2);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv4);

			convertView.setTag(holder);
		} else {
			holder = (MainListViewHolder) convertView.getTag();
		}
		
		// The icon is requested on each bind, recycled rows included, so the view is asked for the
		// current item's URL rather than keeping the last one.
		imageLoader.display(holder.iconView, items.get(position).getImageUrl(), 300, R.drawable.signin_local_gallry, -1, 300); // 异步加载图片
		
		// Only the exact string "1" shows the badge, and null or any other value hides it; setting
		// both states keeps recycled rows correct.
		if ("1".equals(items.get(position).getBadgeFlag())) {
			holder.badgeView.setVisibility(View.VISIBLE);
		} else {
			holder.badgeView.setVisibility(View.GONE);
		}

		holder.titleView.setText(items.get(position).getTitle());
		holder.subtitleView.setText(items.get(position).getSubtitle());
		holder.statusView.setText(items.get(position).getStatus());
		holder.timeView.setText(items.get(position).getTime());

		return convertView;
	}

	public final class MainListViewHolder {
		public ImageView iconView = null;
		public ImageView badgeView = null;
		public TextView titleView = null;
		public TextView subtitleView = null;
		public TextView statusView = null;
		public TextView timeView = null;
	}

}
