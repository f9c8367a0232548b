/*
 * Records where each touch went down and, on release within the touch slop on both axes, calls the
 * BannerClickCallback. With enSideslip false it never intercepts its children's touches and skips
 * ViewPager's own handling, so pages cannot be swiped.
 */
package com.selravel.expressman.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager that reports a tap (a touch that did not move) to its callback, and whose swiping
 * can be turned off with setEnSideslip(false).
 */
public class MyViewPager extends ViewPager {

	public interface BannerClickCallback {
		void onBannerClick();
	}

	private BannerClickCallback singleTouchListener;
	private boolean enSideslip = true;
	private float downX, downY;
	private final int touchSlop;

	public MyViewPager(Context context) {
		this(context, null);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSingleTouchListener(BannerClickCallback listener) {
		singleTouchListener = listener;
	}

	public void setEnSideslip(boolean enable) {
		enSideslip = enable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With swiping off, children always receive the touches.
		return enSideslip && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// A tap needs the release to stay within the slop on both axes; a longer move counts
			// as a swipe and is not reported.
			if (singleTouchListener != null && Math.abs(ev.getX() - downX) < touchSlop
					&& Math.abs(ev.getY() - downY) < touchSlop)
				singleTouchListener.onBannerClick();
			break;
		}
		// With swiping off, the view still claims the gesture when a callback is set, so it keeps
		// receiving events up to the ACTION_UP that detects a tap.
		if (!enSideslip)
			return singleTouchListener != null;
		return super.onTouchEvent(ev);
	}
}
