/*
 * Lays out each child at the full size of this view, one under another, and moves between them by
 * scrolling this view. A drag scrolls by hand between the first and last child. On release,
 * setPage picks a page from the fling speed or from the nearest page and starts a Scroller
 * animation, which computeScroll applies frame by frame. currentPage is the shared state: setPage
 * sets it as each animation starts, and onLayout snaps back to it when no animation runs.
 */
package com.selravel.expressman.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages stacked top to bottom, each the size of the view; a vertical drag or fling moves to the
 * next or previous page, and the listener hears of every page change.
 */
public class VerticalSlidingView extends ViewGroup {

	public interface OnPageScrollListener {
		/** Called when another page is shown. */
		default void onPageChanged(int page) {
			// A listener may override either method. The default onPageChanged forwards to
			// onPageScrolled, so a listener that overrides only onPageScrolled still hears each
			// change.
			onPageScrolled(page);
		}

		/** The same call, under the name one of the tutorials uses. */
		default void onPageScrolled(int page) {
		}
	}

	private Context context;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private OnPageScrollListener listener;
	private int currentPage;
	private float lastY, downY;
	private int touchSlop;
	private int minFling;

	public VerticalSlidingView(Context context) {
		this(context, null);
	}

	public VerticalSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public void setContext(Context context) {
		this.context = context;
		scroller = new Scroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		// A fling counts only at four times the platform's minimum fling velocity, so slower
		// releases fall back to the nearest page.
		minFling = vc.getScaledMinimumFlingVelocity() * 4;
	}

	public void setOnPageScrollListener(OnPageScrollListener listener) {
		this.listener = listener;
	}

	/** Scrolls to the given page (kept within the pages there are) and reports it. */
	public void setPage(int page) {
		// Out-of-range pages are clamped. With no children, min(page, -1) is raised to 0.
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		int dy = page * getHeight() - getScrollY();
		// Duration is the distance plus 200 ms, capped at 600. With height 1000 and scrollY 400,
		// page 1 gives dy 600 and takes 600 ms; a 100 px move takes 300 ms.
		scroller.startScroll(0, getScrollY(), 0, dy, Math.min(Math.abs(dy) + 200, 600));
		boolean changed = page != currentPage;
		currentPage = page;
		invalidate();
		if (changed && listener != null)
			listener.onPageChanged(page);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int h = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, i * h, r - l, (i + 1) * h);
		}
		// Keeps the current page in place after a resize, but not during an animation, which would
		// otherwise be cut short.
		if (scroller.isFinished())
			scrollTo(0, currentPage * h);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			// A press during an animation takes the gesture, so onTouchEvent can stop the
			// animation.
			return !scroller.isFinished();
		case MotionEvent.ACTION_MOVE:
			// Takes the gesture from a child once the finger is more than the touch slop above or
			// below where it went down.
			return Math.abs(ev.getY() - downY) > touchSlop;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished())
				scroller.abortAnimation();
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving up gives a positive dy, which scrolls toward later pages. The result
			// is kept between the top of the first page and the top of the last.
			int dy = (int) (lastY - y);
			int max = Math.max(0, (getChildCount() - 1) * getHeight());
			scrollTo(0, Math.max(0, Math.min(max, getScrollY() + dy)));
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float v = velocityTracker.getYVelocity();
			int h = Math.max(1, getHeight());
			if (v > minFling)
				setPage(currentPage - 1);
			else if (v < -minFling)
				setPage(currentPage + 1);
			else
				setPage((getScrollY() + h / 2) / h);
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}
}
