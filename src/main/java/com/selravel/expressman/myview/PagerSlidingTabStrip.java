/*
 * setViewPager builds one equal-width TextView per adapter page inside a LinearLayout and installs
 * its own page change listener on the pager. Scroll callbacks store the current page and fraction,
 * and onDraw slides the indicator bar between that tab and the next by that fraction.
 * onPageSelected colours the selected tab's title with the indicator colour and the others dark
 * grey. A tab click only asks the pager to change page, and the strip then follows through the
 * listener.
 */
package com.selravel.expressman.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled with the adapter's page titles; tapping a
 * tab shows its page and a bar in the indicator colour follows the page being shown.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabs;
	private final Paint paint = new Paint();
	private ViewPager pager;
	private int indicatorColor = 0xFF666666;
	private int indicatorHeight;
	private int currentPosition;
	private float offset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets the equal-weight tabs stretch to the strip's full width.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		// Only the bar is redrawn; tab text colours change at the next select.
		invalidate();
	}

	/** Builds the tabs from the pager's adapter and shows tab start. */
	public void setViewPager(ViewPager pager, int start) {
		this.pager = pager;
		tabs.removeAllViews();
		// A pager without an adapter gets no tabs, and start is then not applied.
		int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			// Copied to a final local so each click listener keeps its own page index.
			final int page = i;
			TextView tab = new TextView(getContext());
			CharSequence title = pager.getAdapter().getPageTitle(i);
			// A null title falls back to the 1-based page number, e.g. page 0 shows "1".
			tab.setText(title == null ? String.valueOf(i + 1) : title);
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(page);
				}
			});
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// setOnPageChangeListener replaces any listener already set on the pager, so other code
		// using the same setter stops getting callbacks.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int pixels) {
				currentPosition = position;
				offset = positionOffset;
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				select(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// setCurrentItem does not report a selection when start is already the current page, so
		// the tab is selected directly as well.
		if (count > 0) {
			pager.setCurrentItem(start);
			select(start);
		}
	}

	private void select(int position) {
		currentPosition = position;
		offset = 0;
		for (int i = 0; i < tabs.getChildCount(); i++)
			((TextView) tabs.getChildAt(i)).setTextColor(i == position ? indicatorColor : Color.DKGRAY);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabs.getChildCount() == 0)
			return;
		// Capped to the last tab in case the pager reports a page beyond the tabs built.
		View tab = tabs.getChildAt(Math.min(currentPosition, tabs.getChildCount() - 1));
		float left = tab.getLeft(), right = tab.getRight();
		if (offset > 0 && currentPosition + 1 < tabs.getChildCount()) {
			View next = tabs.getChildAt(currentPosition + 1);
			// Interpolates between this tab and the next. With offset 0.25 and tabs at 0-100 and
			// 100-200, the bar spans 25-125.
			left += (next.getLeft() - left) * offset;
			right += (next.getRight() - right) * offset;
		}
		paint.setColor(indicatorColor);
		// The bar runs along the bottom edge and is indicatorHeight (3 dp) tall.
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
	}
}
