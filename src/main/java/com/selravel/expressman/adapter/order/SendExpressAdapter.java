/*
 * Lists express companies with a logo, name, phone and express name, on alternating white and grey
 * row backgrounds. Rows are inflated once and reused through SendExpressViewHolder in the view
 * tag. Each logo is fetched through AsyncImageLoader. The phone icon opens the dialer through
 * DialClickListener, which reads context and items from this adapter's package-visible fields.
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
import android.widget.TextView;

import app.api.AsyncImageLoader;
import model.ExpressCompany;

import com.selravel.expressman.R;

import java.util.List;

/**
 * 寄件快递列表
 */
public class SendExpressAdapter extends BaseAdapter {

	/**
	 * Package-visible so DialClickListener can reach the context and the list.
	 */
	Context context;
	List<ExpressCompany> items;
	private AsyncImageLoader imageLoader;
	private int imageSize = 330;

	public SendExpressAdapter(Context context, List<ExpressCompany> items) {
		this.context = context;
		this.items = items;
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
		SendExpressViewHolder holder;
		if (convertView == null) {
			holder = new SendExpressViewHolder();
			// Inflating with a null parent means the root layout parameters declared in the XML
			// are not applied to the row.
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.send_express_list_item, null);

			holder.logoView = (ImageView) convertView.findViewById(R.id.logo);
			holder.phoneIconView = (ImageView) convertView.findViewById(R.id.phone);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.expressView = (TextView) convertView.findViewById(R.id.tv_express);
			holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.rl);

			convertView.setTag(holder);
		} else {
			holder = (SendExpressViewHolder) convertView.getTag();
		}
		// Even positions get white and odd positions grey, so rows 0, 2 and 4 are white and rows 1
		// and 3 are grey. The background is set on every bind, so a recycled row takes the shade
		// of its new position.
		if (position % 2 == 0) {
			holder.rowLayout.setBackgroundResource(R.drawable.back_white);
		} else {
			holder.rowLayout.setBackgroundResource(R.drawable.back_grey);
		}
		holder.nameView.setText(items.get(position).getName());
		holder.phoneView.setText(items.get(position).getPhone());
		holder.expressView.setText(items.get(position).getExpressName());
		// The logo is requested on every bind, so a recycled row's logo view is pointed at the new
		// entry's URL.
		imageLoader.display(holder.logoView, items.get(position).getLogoUrl(), imageSize, -1, -1, 1);
		// A new DialClickListener on each bind keeps the dialed number tied to the row's current
		// position.
		holder.phoneIconView.setOnClickListener(new DialClickListener(this, position));
		return convertView;
	}

	static class SendExpressViewHolder {
		private ImageView logoView;
		private ImageView phoneIconView;
		private RelativeLayout rowLayout;
		private TextView nameView;
		private TextView phoneView;
		private TextView expressView;
	}

}
