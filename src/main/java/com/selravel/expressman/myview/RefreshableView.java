/*
 * The header is a zero-height child at index 0, and the content is taken to be child 1.
 * onInterceptTouchEvent takes over a downward move once it passes the touch slop while the content
 * cannot scroll up. onTouchEvent then grows the header by half the finger's travel. On release, a
 * header taller than headerHeight starts refresh(), which holds it at headerHeight with a spinner
 * until finishRefresh() collapses it; a shorter one collapses at once.
 */
package com.selravel.expressman.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A vertical layout whose content can be pulled down from its top: past the header's height the
 * release calls the listener, and the header stays until finishRefresh().
 */
public class RefreshableView extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh(RefreshableView view);
	}

	private static final float DRAG_RATE = 2f;

	private final LinearLayout header;
	private final TextView hint;
	private final ProgressBar progress;
	/**
	 * 60 dp in pixels. It is both the header's height during a refresh and the height a pull must
	 * exceed.
	 */
	private final int headerHeight;
	private final int touchSlop;
	private OnRefreshListener listener;
	private boolean refreshing;
	private boolean dragging;
	private float downY, lastY;

	public RefreshableView(Context context) {
		this(context, null);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER);
		progress = new ProgressBar(context);
		progress.setVisibility(View.GONE);
		header.addView(progress, new LayoutParams(headerHeight / 2, headerHeight / 2));
		hint = new TextView(context);
		hint.setText("下拉刷新");
		header.addView(hint);
		// Added in the constructor, before children from XML are appended, so content defined
		// there lands at index 1.
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void setRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Starts a refresh as a pull past the header does. */
	public void refresh() {
		// A call while refreshing is ignored, so the listener is not called twice.
		if (refreshing)
			return;
		refreshing = true;
		setHeaderHeight(headerHeight);
		progress.setVisibility(View.VISIBLE);
		hint.setText("正在刷新...");
		// The listener runs at once on the caller's thread; only finishRefresh ends the refreshing
		// state.
		if (listener != null)
			listener.onRefresh(this);
	}

	public void finishRefresh() {
		refreshing = false;
		progress.setVisibility(View.GONE);
		hint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int height) {
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		lp.height = Math.max(0, height);
		header.setLayoutParams(lp);
	}

	private boolean contentAtTop() {
		View content = getChildCount() > 1 ? getChildAt(1) : null;
		// With no content child the view counts as at the top; otherwise it does only when the
		// content cannot scroll upwards.
		return content == null || !content.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Taken only for a downward move; during a refresh, every touch goes through to the
			// content.
			if (!refreshing && ev.getY() - downY > touchSlop && contentAtTop()) {
				dragging = true;
				lastY = ev.getY();
			}
			break;
		}
		// Once dragging is set, the rest of the gesture goes to onTouchEvent.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (refreshing)
				break;
			float dy = ev.getY() - lastY;
			// lastY advances only by the distance actually applied. With dy 5, dy/DRAG_RATE
			// truncates to 2, so lastY moves 4 and the leftover 1 px carries to the next move.
			lastY += (int) (dy / DRAG_RATE) * DRAG_RATE;
			// Half the finger's travel is added; upward moves shrink the header, and
			// setHeaderHeight clamps it at 0.
			setHeaderHeight(header.getLayoutParams().height + (int) (dy / DRAG_RATE));
			hint.setText(header.getLayoutParams().height > headerHeight ? "松开刷新数据" : "下拉刷新");
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (!refreshing) {
				// The header must be strictly taller than headerHeight; a pull ending exactly at
				// it collapses without refreshing.
				if (header.getLayoutParams().height > headerHeight)
					refresh();
				else
					setHeaderHeight(0);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
