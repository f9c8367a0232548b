/*
 * Lists AppInfo entries for TuijianActivity. Each row shows an icon loaded through one shared
 * AsyncImageLoader, a title and a description. Rows are inflated once and reused through a holder
 * kept in the row tag.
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

import model.AppInfo;

import com.selravel.expressman.R;
import com.selravel.expressman.account.TuijianActivity;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {

	private TuijianActivity activity;
	private List<AppInfo> items;
	private AsyncImageLoader imageLoader;
	/**
	 * Kept as a field, so it refers to the holder of whichever row was bound last.
	 */
	RecommendViewHolder holder = null;

	public RecommendAdapter(TuijianActivity activity, List<AppInfo> items) {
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
		if (convertView == null) {
			holder = new RecommendViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.tj_lv_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv0_0);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv0_0);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv0_1);
			convertView.setTag(holder);
		} else {
			holder = (RecommendViewHolder) convertView.getTag();
		}
		
		// The icon is requested on every bind, so a recycled row is pointed at the current entry's
		// icon URL.
		imageLoader.display(holder.imageView, items.get(position).getIconUrl(), 300, R.drawable.signin_local_gallry, -1, 300); // 异步加载图片

		// Both texts are overwritten on each bind, so no stale text survives recycling.
		holder.titleView.setText(items.get(position).getTitle());
		holder.subtitleView.setText(items.get(position).getDescription());

		return convertView;
	}

	/**
	 * This is an inner class, so each instance holds a reference to its adapter.
	 */
	public final class RecommendViewHolder {
		public ImageView imageView = null;
		public TextView titleView = null;
		public TextView subtitleView = null;
	}

}
