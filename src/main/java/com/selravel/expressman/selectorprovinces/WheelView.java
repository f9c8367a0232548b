/*
 * A vertical picker drawn by hand. onDraw measures, lays out and paints the adapter's item views
 * around currentItem, shifted by scrollOffset, with two lines marking the middle slot. A drag
 * changes only scrollOffset, clamped so the list cannot pass its ends. On release, the offset is
 * rounded to whole items and applied through setCurrentItem, which tells the changing listeners.
 * Item views are cached per index, and the item height comes from measuring item 0; setViewAdapter
 * drops both.
 */
package com.selravel.expressman.selectorprovinces;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing its adapter's items around the current one; a drag scrolls it, and on
 * release it settles on the item nearest the middle. Changing listeners hear every change of the
 * current item, scrolling listeners the start and end of each drag.
 */
public class WheelView extends View {

	private final LinearLayout itemsParent;
	/**
	 * Views are keyed by index and filled lazily by itemView, then cleared when the adapter
	 * changes; a cached view is never rebound to another index.
	 */
	private final SparseArray<View> itemViews = new SparseArray<View>();
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint linePaint = new Paint();
	private AbstractWheelAdapter adapter;
	private int visibleItems = 5;
	private int currentItem;
	private int itemHeight;
	/**
	 * Pixels the list is dragged from its rest position. A positive value moves the items down,
	 * bringing earlier items toward the middle.
	 */
	private float scrollOffset;
	private float lastY;
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsParent = new LinearLayout(context);
		itemsParent.setOrientation(LinearLayout.VERTICAL);
		linePaint.setColor(0xFFBBBBBB);
		linePaint.setStrokeWidth(2);
	}

	/** How many items show at once; 0 or less shows as many as the height holds. */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setViewAdapter(AbstractWheelAdapter adapter) {
		this.adapter = adapter;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		// Keeps currentItem inside the new adapter's range: 7 with a 3-item adapter becomes 2, and
		// it becomes 0 with no items. Listeners are not told of this change.
		if (currentItem >= count)
			currentItem = Math.max(0, count - 1);
		itemViews.clear();
		itemHeight = 0;
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Makes index (kept within the items) current, telling the changing listeners if it moved. */
	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0)
			return;
		// Out-of-range indexes are clamped: -2 becomes 0, and 10 with 4 items becomes 3.
		index = Math.max(0, Math.min(index, count - 1));
		if (index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		scrollOffset = 0;
		invalidate();
		// Listeners are told from a copy, so one of them can add listeners while being told.
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners))
			l.onChanged(this, old, index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private View itemView(int index) {
		View view = itemViews.get(index);
		if (view == null && adapter != null) {
			view = adapter.getItemView(index, null, itemsParent);
			if (view != null)
				itemViews.put(index, view);
		}
		return view;
	}

	private int itemHeight() {
		if (itemHeight > 0)
			return itemHeight;
		View first = adapter == null || adapter.getItemsCount() == 0 ? null : itemView(0);
		if (first != null) {
			first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = first.getMeasuredHeight();
		}
		// Falls back to 36dp when there is no item 0 or it measures zero tall.
		if (itemHeight <= 0)
			itemHeight = (int) (36 * getResources().getDisplayMetrics().density);
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With visibleItems 0 or less, the height of 5 items is requested; onDraw then fills
		// whatever height it actually gets.
		int shown = visibleItems > 0 ? visibleItems : 5;
		int h = resolveSize(itemHeight() * shown, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null)
			return;
		int ih = itemHeight();
		int count = adapter.getItemsCount();
		float center = getHeight() / 2f;
		// Counts the items drawn on each side of the current one, plus a spare. For example, 5
		// visible items gives 3 on each side.
		int half = (visibleItems > 0 ? visibleItems : getHeight() / ih + 1) / 2 + 1;
		int shift = (int) (scrollOffset / ih);
		for (int i = currentItem - shift - half; i <= currentItem - shift + half; i++) {
			if (i < 0 || i >= count)
				continue;
			View view = itemView(i);
			if (view == null)
				continue;
			view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(ih, MeasureSpec.EXACTLY));
			view.layout(0, 0, getWidth(), ih);
			// Item i sits (i - currentItem) rows from the middle slot, then moves by the drag
			// offset.
			float top = center - ih / 2f + (i - currentItem) * ih + scrollOffset;
			canvas.save();
			canvas.translate(0, top);
			view.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, center - ih / 2f, getWidth(), center - ih / 2f, linePaint);
		canvas.drawLine(0, center + ih / 2f, getWidth(), center + ih / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || !isEnabled())
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Keeps a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners))
					l.onScrollingStarted(this);
			}
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			int count = adapter.getItemsCount();
			// The offset may go at most currentItem rows down, which reaches item 0, and at most
			// count-1-currentItem rows up, which reaches the last item.
			scrollOffset = Math.max(-(count - 1 - currentItem) * itemHeight(),
					Math.min(currentItem * itemHeight(), scrollOffset));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Rounds to the nearest item. With 36px items, +50px gives 1 step, so the item above
			// becomes current.
			int steps = Math.round(scrollOffset / itemHeight());
			scrollOffset = 0;
			setCurrentItem(currentItem - steps);
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners))
					l.onScrollingFinished(this);
			}
			break;
		}
		return true;
	}
}
