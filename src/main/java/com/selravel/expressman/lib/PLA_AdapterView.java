package com.selravel.expressman.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list that hands its item clicks to the listener types below, with itself as the parent.
 */
public class PLA_AdapterView<T extends Adapter> extends ListView {

	public interface OnItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	public interface ItemClickCallback extends OnItemClickListener {
	}

	public PLA_AdapterView(Context context) {
		super(context);
	}

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(listener == null ? null : new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(PLA_AdapterView.this, view, position, id);
			}
		});
	}

	/** Reports a click on the item at position (headers counted) to the listener set. */
	public boolean clickItem(View view, int position, long id) {
		AdapterView.OnItemClickListener l = getOnItemClickListener();
		if (l == null)
			return false;
		l.onItemClick(this, view, position, id);
		return true;
	}
}
