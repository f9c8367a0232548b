/*
 * Wheel adapter over a fixed array: the count is the array length, and each item's text is the
 * element itself when it is already text.
 */
package com.selravel.expressman.selectorprovinces;

import android.content.Context;

/** Wheel items from an array, each shown as its toString(). */
public class WheelArrayAdapter<T> extends AbstractWheelAdapter {

	private final T[] items;

	public WheelArrayAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		T item = items[index];
		// Other elements go through String.valueOf, so a null element shows as the text null.
		return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
	}
}
