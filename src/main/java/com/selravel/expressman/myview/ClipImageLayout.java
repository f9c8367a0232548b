/*
 * Draws the image in a child ImageView through one shared Matrix. onLayout fits it once per
 * bitmap, drags post translations, and pinches post scales around the fingers' focus. dispatchDraw
 * dims everything outside a centred square of frameSize() and outlines it. clip() redraws the
 * image view shifted so that square lands at the bitmap's origin. The placed flag keeps later
 * layouts from undoing the user's moves, and setImageBitmap clears it.
 */
package com.selravel.expressman.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * An image the user moves with one finger and zooms with two, under a square frame centred in
 * the layout; clip() gives back the part of the image inside the frame.
 */
public class ClipImageLayout extends FrameLayout {

	private final ImageView imageView;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ScaleGestureDetector scaleDetector;
	/**
	 * 20 dp in pixels; the frame is inset by this much on the view's shorter side.
	 */
	private final int padding;
	private float lastX, lastY;
	/**
	 * True once the current bitmap has been fitted; while set, onLayout does not fit it again.
	 */
	private boolean placed;

	public ClipImageLayout(Context context) {
		this(context, null);
	}

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		padding = (int) (20 * getResources().getDisplayMetrics().density);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(),
						detector.getFocusY());
				imageView.setImageMatrix(matrix);
				return true;
			}
		});
	}

	public void setImageBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		placed = false;
		requestLayout();
	}

	private int frameSize() {
		// At least 1, so clip() never asks createBitmap for a zero size. E.g. a 400x600 view at
		// density 2 has padding 40 and a 320 px frame.
		return Math.max(1, Math.min(getWidth(), getHeight()) - 2 * padding);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Fitting waits for a bitmap and a measured width, and runs once per bitmap.
		if (placed || imageView.getDrawable() == null || getWidth() == 0)
			return;
		int w = imageView.getDrawable().getIntrinsicWidth(), h = imageView.getDrawable().getIntrinsicHeight();
		if (w <= 0 || h <= 0)
			return;
		// The larger ratio makes the image cover the whole frame, cropping the longer side. A
		// 1000x500 image and a 320 frame give max(0.32, 0.64) = 0.64, so the image becomes
		// 640x320.
		float scale = Math.max(frameSize() / (float) w, frameSize() / (float) h);
		matrix.setScale(scale, scale);
		// Centres the scaled image in the view, which also centres it on the frame.
		matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
		imageView.setImageMatrix(matrix);
		placed = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event goes to the scale detector first so it can follow the second finger. A drag
		// is applied only with one pointer and no scale in progress.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				imageView.setImageMatrix(matrix);
			}
			// The reference point is updated even when no drag was applied, so the first
			// one-finger move after a pinch does not jump.
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// When a finger lifts, the reference moves to a finger that stays: if index 0 leaves,
			// index 1 is kept, otherwise index 0.
			int keep = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(keep);
			lastY = event.getY(keep);
			break;
		}
		// Always consumes the event so the rest of the gesture keeps reaching this view.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int size = frameSize();
		float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xAA000000);
		// Four rectangles cover the areas above, below, left and right of the frame, leaving the
		// frame itself undimmed.
		canvas.drawRect(0, 0, getWidth(), top, paint);
		canvas.drawRect(0, top + size, getWidth(), getHeight(), paint);
		canvas.drawRect(0, top, left, top + size, paint);
		canvas.drawRect(left + size, top, getWidth(), top + size, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.WHITE);
		canvas.drawRect(left, top, left + size, top + size, paint);
	}

	/** The square of the image inside the frame, as a new bitmap. */
	public Bitmap clip() {
		int size = frameSize();
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		// Shifts drawing by the frame's top-left corner so the frame's pixels land at 0,0 of the
		// output. Only the ImageView is drawn, so the dim overlay is not in the result.
		canvas.translate(-(getWidth() - size) / 2f, -(getHeight() - size) / 2f);
		imageView.draw(canvas);
		return out;
	}
}
