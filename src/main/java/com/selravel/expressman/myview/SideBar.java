/*
 * Maps the finger's y to one of 27 equal slots, '!' then A to Z. Whenever the slot changes, the
 * letter is shown in the optional TextView and looked up as a section through the list's adapter,
 * unwrapping a HeaderViewListAdapter first, and a non-negative position is selected in the list.
 * Releasing or cancelling hides the TextView and clears the highlight.
 */
package com.selravel.expressman.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * A column of letters beside a list: touching a letter shows it in the text view set and moves
 * the list to the position its SectionIndexer adapter gives for that letter ('!' is the top).
 */
public class SideBar extends View {

	private static final char[] LETTERS = "!ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ListView listView;
	private TextView textView;
	/**
	 * Index of the highlighted letter, -1 when none. It also stops the lookup from repeating while
	 * the finger stays on one letter.
	 */
	private int touched = -1;

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touched = -1;
			if (textView != null)
				textView.setVisibility(View.INVISIBLE);
			invalidate();
			return true;
		}
		// At least 1, so a touch before layout does not divide by zero.
		int h = Math.max(1, getHeight());
		// Clamped so touches above or below the view pick the first or last letter. In a 540 px
		// view each letter gets 20 px, and y 45 gives 45/540*27 = 2.25, so index 2, 'B'.
		int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / h * LETTERS.length)));
		if (index != touched) {
			touched = index;
			showLetter(LETTERS[index]);
			invalidate();
		}
		return true;
	}

	private void showLetter(char letter) {
		if (textView != null) {
			textView.setText(String.valueOf(letter));
			textView.setVisibility(View.VISIBLE);
		}
		if (listView == null)
			return;
		ListAdapter adapter = listView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		if (!(adapter instanceof SectionIndexer))
			return;
		// The letter's char value, e.g. 65 for 'A', is passed as the section, so the adapter's
		// getPositionForSection must accept char codes.
		int position = ((SectionIndexer) adapter).getPositionForSection(letter);
		if (position >= 0)
			listView.setSelection(position);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == touched ? Color.RED : Color.GRAY);
			// The baseline sits three quarters of the way down each cell, i.e. cell*i + 0.75*cell.
			canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
		}
	}
}
