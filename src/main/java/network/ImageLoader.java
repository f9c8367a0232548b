package network;

import android.content.Context;
import android.widget.ImageView;

import app.api.AsyncImageLoader;

/**
 * Loads images into views in the background, with the memory and disk caches of AsyncImageLoader.
 */
public class ImageLoader extends AsyncImageLoader {

	public ImageLoader(Context context) {
		super(context);
	}

	public void displayImage(ImageView view, String url, int maxWidth, int stubResId, int mode, int fixedWidth) {
		display(view, url, maxWidth, stubResId, mode, fixedWidth);
	}
}
