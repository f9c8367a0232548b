/*
 * Shows each string in the list as an image cell by looking it up as a drawable of the app's own
 * package. New cells are 36 dp square, and recycled cells are reused without resizing.
 */
package com.selravel.expressman.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * One page of expressions: each cell shows the drawable named like the item ("ee_1" ...,
 * "delete_expression").
 */
public class ExpressionGridAdapter extends ArrayAdapter<String> {

	public ExpressionGridAdapter(Context context, int textViewResourceId, List<String> names) {
		super(context, textViewResourceId, names);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(getContext());
			// 36 dp converted to pixels: at density 2.0 this is 72 px, and the cast drops any
			// fraction.
			int size = (int) (36 * getContext().getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
		}
		// getIdentifier returns 0 for a name with no matching drawable.
		int resId = getContext().getResources().getIdentifier(getItem(position), "drawable", getContext().getPackageName());
		imageView.setImageResource(resId);
		return imageView;
	}
}
