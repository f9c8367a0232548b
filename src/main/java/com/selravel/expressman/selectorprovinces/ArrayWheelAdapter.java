package com.selravel.expressman.selectorprovinces;

import android.content.Context;

/** Wheel items from an array, as WheelArrayAdapter. */
public class ArrayWheelAdapter<T> extends WheelArrayAdapter<T> {

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context, items);
	}
}
