/*
 * Shows a list of HelpImage entries as images, with one ImageView per row sized by the layout
 * params passed in. Rows are reused through a holder kept in the view tag. Each bind hands the
 * entry's image URL to AsyncImageLoader, which fills the view.
 */
package com.selravel.expressman.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.api.AsyncImageLoader;
import model.HelpImage;

import com.selravel.expressman.R;

import java.util.List;

/**
 * 代取详情图
 */
public class HelpmeImageAdapter extends BaseAdapter {

	private List<HelpImage> items = null;
	private Context context;
	private AsyncImageLoader imageLoader;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Passed to the loader as the size for every image in this list.
	 */
	private int imageSize = 330;
	HelpmeImageViewHolder holder = null;

	public HelpmeImageAdapter(Context context, List<HelpImage> items, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.items = items;
		this.layoutParams = layoutParams;
		imageLoader = new AsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		return items != null && items.size() != 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			holder = new HelpmeImageViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.helpme_right_lv_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv);
			// The same LayoutParams instance is applied to every row's image, so all images in the
			// list share one size.
			holder.imageView.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (HelpmeImageViewHolder) convertView.getTag();
		}
		// Runs on every bind, including recycled rows, so a reused ImageView is pointed at the new
		// entry's URL.
		imageLoader.display(holder.imageView, items.get(position).getImageUrl(), imageSize, -1, -1, 1);
		return convertView;
	}

	public final class HelpmeImageViewHolder {
		private ImageView imageView;
	}

}
