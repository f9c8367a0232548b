/*
 * Setters store into volatile fields and call postInvalidate, so the next onDraw on the UI thread
 * reads the latest values. onDraw draws a grey track circle inset by the stroke width and an
 * orange arc from the top sweeping progress/max of 360 degrees. It then draws three centred text
 * lines: the time as mm:ss, the name above it and the parcel count below.
 */
package com.selravel.expressman.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with progress out of max, showing in its middle the time counted,
 * whom the wait is for and the number of parcels. The setters may be called from any thread.
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	/**
	 * Nothing in this view changes max from 120, and progress is clamped to 0..max.
	 */
	private int max = 120;
	private volatile int progress;
	private volatile long timeCount;
	private volatile String fromName = "";
	private volatile int numExpress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public synchronized int getMax() {
		return max;
	}

	public void setProgress(int progress) {
		// Clamped so the sweep stays within 0..360 degrees, e.g. 150 becomes 120, a full ring.
		this.progress = Math.max(0, Math.min(progress, getMax()));
		postInvalidate();
	}

	public int getProgress() {
		return progress;
	}

	/** The time counted so far, in milliseconds. */
	public void setTimeCountData(long millis) {
		timeCount = millis;
		postInvalidate();
	}

	public void setFromName(String name) {
		// A null name is stored as empty text, so onDraw always has a string to draw.
		fromName = name == null ? "" : name;
		postInvalidate();
	}

	public void setNumExpress(int num) {
		numExpress = num;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float d = getResources().getDisplayMetrics().density;
		float stroke = 6 * d;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// Leaves room for the stroke, so the ring is not clipped at the view's edge.
		float r = Math.min(cx, cy) - stroke;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(0xFFDDDDDD);
		canvas.drawCircle(cx, cy, r, paint);
		paint.setColor(0xFFFF8800);
		oval.set(cx - r, cy - r, cx + r, cy + r);
		// -90 starts at the top; progress 30 of 120 sweeps 90 degrees, a quarter ring.
		canvas.drawArc(oval, -90, 360f * progress / getMax(), false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.DKGRAY);
		long s = timeCount / 1000;
		paint.setTextSize(22 * d);
		// 125000 ms is 125 s, shown as 02:05; minutes are not capped at 59.
		canvas.drawText(String.format("%02d:%02d", s / 60, s % 60), cx, cy, paint);
		paint.setTextSize(13 * d);
		canvas.drawText(fromName, cx, cy - 28 * d, paint);
		canvas.drawText(numExpress + "件快递", cx, cy + 24 * d, paint);
	}
}
