package com.selravel.expressman.order;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * A picture of an order ("path": a web address) at screen size. It is kept in a file cache.
 * A fling to the right closes it, a fling to the left shows it again fitted to the screen.
 */
public class LookBigPictureActivity extends BasicActivity {

	ImageView imageView = null;
	private String path = null;
	private GestureDetector gestureDetector = null;
	private int screenWidth;
	private int screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		imageView = (ImageView) findViewById(R.id.image);
		gestureDetector = new GestureDetector(this, new LookBigPictureGestureListener(this));
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		path = getIntent().getStringExtra("path");
		reset();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	/** Closes the picture. */
	final void clear() {
		imageView.setImageDrawable(null);
		finish();
	}

	/** Loads the picture again, fitted to the screen. */
	final void reset() {
		if (path != null) {
			new LookBigPictureLoadTask(this, this, path, screenWidth, screenHeight).execute();
		}
	}

	/** The cached copy when there is one, else the picture from the web. */
	final Bitmap downloadBitmap(String url) throws Exception {
		File cached = new File(getCachePath(url));
		if (cached.exists()) {
			return BitmapFactory.decodeFile(cached.getAbsolutePath());
		}
		InputStream in = new URL(url).openStream();
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
		float scale = Math.min((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight());
		if (scale <= 0 || scale == 1f) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
	}

	static void saveBitmap(Bitmap bitmap, String filePath) throws Exception {
		File file = new File(filePath);
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
	}

	static String getCachePath(String url) {
		return Environment.getExternalStorageDirectory() + File.separator + "ExpressManImgCache" + File.separator
				+ Integer.toHexString(url.hashCode()) + ".jpg";
	}
}
