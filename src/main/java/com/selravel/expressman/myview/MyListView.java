package com.selravel.expressman.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView that does not scroll: it measures tall enough for all its items (for use inside a ScrollView). */
public class MyListView extends ListView {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
