package cache;

import android.content.Context;

/**
 * Images and other data files kept in the "images" folder of the app's cache dir.
 */
public class DataCache extends FileCache {

	public DataCache(Context context) {
		super(context, "images");
	}
}
