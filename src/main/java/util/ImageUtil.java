package util;

import android.graphics.Bitmap;

/**
 * Bitmap resizing for uploads.
 */
public class ImageUtil {

	/** A copy scaled so that its width is the given size, keeping the aspect ratio. */
	public Bitmap resizeBitmap(Bitmap bitmap, int width) {
		int h = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
		return Bitmap.createScaledBitmap(bitmap, width, h, true);
	}
}
