/*
 * A scanner overlay computed fresh on each draw: a square 3/5 of the view's shorter side, centred
 * across and a third of the way down. The area around the square is shaded, it gets green corner
 * marks, and a green line steps down through it with every redraw, including each one
 * drawViewfinder triggers.
 */
package com.selravel.expressman.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview: darkens all but a centred square, frames it, and moves a line
 * through it with each frame tried.
 */
public final class ViewfinderView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect frame = new Rect();
	private int laserTop;

	public ViewfinderView(Context context) {
		this(context, null);
	}

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Draws the frame again, the line one step further: called for each frame tried. */
	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth(), height = getHeight();
		// For example, a 1080x1920 view gives a 648 square at left 216 and top 424.
		int size = Math.min(width, height) * 3 / 5;
		if (size <= 0)
			return;
		int left = (width - size) / 2, top = (height - size) / 3;
		frame.set(left, top, left + size, top + size);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		// Four rectangles shade the areas above, left of, right of and below the square without
		// covering it.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setColor(Color.GREEN);
		// Corner arms are a tenth of the square long and at least 4px thick.
		int corner = size / 10, thick = Math.max(4, size / 60);
		canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
		canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
		canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
		canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
		canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
		// laserTop persists between draws, advancing size/20+1 each time and wrapping inside the
		// square; with a 648 square it moves 33px.
		laserTop = (laserTop + size / 20 + 1) % size;
		canvas.drawRect(frame.left + thick, frame.top + laserTop, frame.right - thick, frame.top + laserTop + 2, paint);
	}
}
