/*
 * A list view that grows a header when pulled down at the top and loads more from a footer. init
 * builds both parts: the header starts at height 0 and the footer starts hidden. setAdapter adds
 * the footer once and, for more than one column, wraps the adapter in RowAdapter. Releasing a pull
 * past headerHeight calls startRefresh, and a tap on the footer, or a release with the last row
 * lifted clear of the bottom, calls startLoadMore. Each of these sets a flag that blocks repeats
 * until the caller answers with stopRefresh or stopLoadMore.
 */
package com.selravel.expressman.myview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selravel.expressman.lib.PLA_AdapterView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A list with pull-to-refresh at the top and load-more at the bottom. The refresh header is the
 * first header view once init() (or one of its other names) has run, so item positions start at 1.
 */
public class XListView extends PLA_AdapterView<ListAdapter> {

	/** The listener under the name some screens give it. */
	public interface IXListViewListener extends OnXListViewListener {
	}

	public interface OnXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Finger travel is divided by this, so the header grows slower than the finger: a 90 px drag
	 * opens it 50 px.
	 */
	private static final float DRAG_RATE = 1.8f;
	/**
	 * Raw pixels, not scaled by density.
	 */
	private static final int PULL_LOAD_DISTANCE = 50;

	private OnXListViewListener xListener;
	private LinearLayout header;
	private TextView headerHint;
	private TextView headerTime;
	private ProgressBar headerProgress;
	private LinearLayout footer;
	private TextView footerHint;
	private ProgressBar footerProgress;
	private int headerHeight;
	/**
	 * -1 marks no gesture in progress. It is reset on release.
	 */
	private float lastY = -1;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private boolean footerAdded;
	private int columns = 1;

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds the refresh header and the load-more footer; the other names below do the same. */
	public void init() {
		// Every entry point calls init, and this guard keeps later calls from adding a second
		// header.
		if (header != null)
			return;
		Context c = getContext();
		float d = getResources().getDisplayMetrics().density;
		// Both the release threshold and the open height while refreshing: 60 dp, so 120 px at
		// density 2.
		headerHeight = (int) (60 * d);
		header = new LinearLayout(c);
		header.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(c);
		headerProgress.setVisibility(View.GONE);
		header.addView(headerProgress, new LinearLayout.LayoutParams((int) (30 * d), (int) (30 * d)));
		LinearLayout texts = new LinearLayout(c);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER);
		headerHint = new TextView(c);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(c);
		headerTime.setTextSize(12);
		texts.addView(headerHint);
		texts.addView(headerTime);
		header.addView(texts);
		header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		// Passing false makes the header not selectable. It stays 0 high until a pull or a refresh
		// resizes it.
		addHeaderView(header, null, false);

		footer = new LinearLayout(c);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, (int) (10 * d), 0, (int) (10 * d));
		footerProgress = new ProgressBar(c);
		footerProgress.setVisibility(View.GONE);
		footer.addView(footerProgress, new LinearLayout.LayoutParams((int) (24 * d), (int) (24 * d)));
		footerHint = new TextView(c);
		footerHint.setText("查看更多");
		footer.addView(footerHint);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Only built here: setAdapter adds it, and setPullLoadEnable(true) shows it.
		footer.setVisibility(View.GONE);
	}

	public void initLayout() {
		init();
	}

	public void initView() {
		init();
	}

	public void initLoadMore() {
		init();
	}

	public void setup() {
		init();
	}

	public void setupView() {
		init();
	}

	/**
	 * Takes effect at the next setAdapter, where the wrapping is decided. Values below 1 become 1.
	 */
	public void setColumnNumberV(int columns) {
		this.columns = Math.max(1, columns);
	}

	public void setHeadView(View view) {
		addHeaderView(view);
	}

	public void addHeadView(View view) {
		addHeaderView(view);
	}

	public void setFootView(View view) {
		addFooterView(view);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		init();
		// Keeps repeated setAdapter calls from adding the footer twice.
		if (!footerAdded) {
			addFooterView(footer, null, false);
			footerAdded = true;
		}
		super.setAdapter(columns > 1 && adapter != null ? new RowAdapter(adapter) : adapter);
	}

	public void setXListViewListener(OnXListViewListener listener) {
		xListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		init();
		pullLoadEnable = enable;
		// Disabling also drops any load in progress, so stopLoadMore will then do nothing.
		if (!enable)
			loading = false;
		footerHint.setText("查看更多");
		footerProgress.setVisibility(View.GONE);
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void stopRefresh() {
		if (header == null || !refreshing)
			return;
		refreshing = false;
		// Records when the last refresh ended, as month-day and hour:minute.
		headerTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
		headerProgress.setVisibility(View.GONE);
		headerHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		if (footer == null || !loading)
			return;
		loading = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText("查看更多");
	}

	/** Ends both a refresh and a load in progress. */
	public void stopRefreshAndLoadMore() {
		stopRefresh();
		stopLoadMore();
	}

	/** Shows the header and asks the listener for fresh data, as a pull past the header does. */
	public void startRefresh() {
		init();
		if (refreshing)
			return;
		refreshing = true;
		setHeaderHeight(headerHeight);
		headerProgress.setVisibility(View.VISIBLE);
		headerHint.setText("正在刷新...");
		if (xListener != null)
			xListener.onRefresh();
	}

	/** Asks the listener for the next page, as a pull past the footer or a tap on it does. */
	public void startLoadMore() {
		// No load starts while a refresh runs or while loading is disabled.
		if (loading || refreshing || !pullLoadEnable)
			return;
		loading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText("正在加载...");
		if (xListener != null)
			xListener.onLoadMore();
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		// A push upward that would make the height negative stops at 0, for example 5 + (-10).
		lp.height = Math.max(0, height);
		header.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (header == null)
			return super.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Covers a move that arrives without a preceding down.
			if (lastY == -1)
				lastY = ev.getRawY();
			float dy = ev.getRawY() - lastY;
			// Resizes the header only while the list sits at its top. It must already be open or
			// the finger must be moving down, so moving up shrinks an open header.
			if (!refreshing && getFirstVisiblePosition() == 0
					&& (header.getLayoutParams().height > 0 || dy > 0)) {
				// Advances lastY only by the distance turned into height. For dy 5, 5 / 1.8 gives
				// 2 px and lastY moves 3.6, carrying 1.4 into the next move so slow drags still
				// add up.
				lastY += (int) (dy / DRAG_RATE) * DRAG_RATE;
				setHeaderHeight(header.getLayoutParams().height + (int) (dy / DRAG_RATE));
				headerHint.setText(header.getLayoutParams().height > headerHeight ? "松开刷新数据" : "下拉刷新");
				setSelection(0);
				// Consumes the move so the list does not also scroll.
				return true;
			}
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			// An open header either refreshes (past headerHeight) or closes. Otherwise a load
			// starts when the last row's bottom sits at least PULL_LOAD_DISTANCE above the bottom
			// edge: with height 1000 and no padding, a bottom of 950 or less.
			if (header.getLayoutParams().height > 0 && !refreshing) {
				if (header.getLayoutParams().height > headerHeight)
					startRefresh();
				else
					setHeaderHeight(0);
			} else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1 && getChildCount() > 0
					&& getChildAt(getChildCount() - 1).getBottom() <= getHeight() - PULL_LOAD_DISTANCE
					+ getPaddingBottom()) {
				startLoadMore();
			}
			break;
		}
		// The list still gets the event, so taps and scrolling keep working.
		return super.onTouchEvent(ev);
	}

	/** Groups the items of an adapter into rows of the set number of columns. */
	private class RowAdapter extends BaseAdapter {
		final ListAdapter items;

		RowAdapter(ListAdapter items) {
			this.items = items;
			// Passes the wrapped adapter's changes on, so the list redraws its rows.
			items.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			// Rounds up: 7 items in 3 columns give 3 rows, and 0 items give 0.
			return (items.getCount() + columns - 1) / columns;
		}

		@Override
		public Object getItem(int row) {
			// A row stands for its first item.
			return items.getItem(row * columns);
		}

		@Override
		public long getItemId(int row) {
			return row;
		}

		@Override
		public View getView(int row, View convertView, ViewGroup parent) {
			LinearLayout line = new LinearLayout(parent.getContext());
			for (int i = 0; i < columns; i++) {
				final int index = row * columns + i;
				View cell;
				if (index < items.getCount()) {
					cell = items.getView(index, null, line);
					cell.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Reports the flat item position plus the header count, matching the
							// positions of a one-column list.
							clickItem(v, getHeaderViewsCount() + index, items.getItemId(index));
						}
					});
				} else {
					// Blank fillers with the same weight keep the cells of a short last row the
					// same width as the rows above.
					cell = new View(parent.getContext());
				}
				line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
			return line;
		}
	}
}
