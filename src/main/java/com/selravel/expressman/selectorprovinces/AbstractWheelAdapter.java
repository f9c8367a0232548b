package com.selravel.expressman.selectorprovinces;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Items of a wheel made from texts: each item is the layout given (or a plain TextView) with the
 * item's text put in its text view.
 */
public abstract class AbstractWheelAdapter {

	/** No layout given: each item is a plain TextView. */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

	protected final Context context;
	protected final LayoutInflater inflater;
	protected int itemResourceId;
	protected int itemTextResourceId;
	private int textColor = 0xFF585858;
	private int textSize = 18;

	protected AbstractWheelAdapter(Context context) {
		this(context, TEXT_VIEW_ITEM_RESOURCE, 0);
	}

	protected AbstractWheelAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setItemTextResource(int id) {
		itemTextResourceId = id;
	}

	public void setTextSize(int size) {
		textSize = size;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	/** The view for item index, reusing cachedView when given; null for an index out of range. */
	public View getItemView(int index, View cachedView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount())
			return null;
		View view = cachedView;
		if (view == null) {
			if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
				TextView text = new TextView(context);
				text.setGravity(Gravity.CENTER);
				text.setTextColor(textColor);
				text.setTextSize(textSize);
				text.setLines(1);
				int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
				text.setPadding(0, pad, 0, pad);
				view = text;
			} else {
				view = inflater.inflate(itemResourceId, parent, false);
			}
		}
		TextView text = itemTextResourceId == 0 && view instanceof TextView ? (TextView) view
				: (TextView) view.findViewById(itemTextResourceId);
		if (text != null)
			text.setText(getItemText(index));
		return view;
	}
}
