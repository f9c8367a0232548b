/*
 * Holds one shared list of the distinct photo bucket names found in the media store when init
 * runs; each init clears the list and fills it again.
 */
package manager;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * The photo albums on the device (bucket names), read once from the media store.
 */
public class AlbumDataHelper {

	private static final AlbumDataHelper instance = new AlbumDataHelper();
	private final List<String> albums = new ArrayList<String>();
	private Context context;

	public static AlbumDataHelper getInstance() {
		return instance;
	}

	public synchronized void init(Context context) {
		// Keeps the application context rather than the caller's, so the singleton does not hold
		// an activity.
		this.context = context.getApplicationContext();
		albums.clear();
		Cursor c = null;
		try {
			c = this.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null, null);
			while (c != null && c.moveToNext()) {
				String name = c.getString(0);
				// Skips null names and repeats, keeping first-seen order: buckets A, B, A give [A,
				// B].
				if (name != null && !albums.contains(name))
					albums.add(name);
			}
		} catch (RuntimeException e) {
			// no media store readable: no albums
		} finally {
			if (c != null)
				c.close();
		}
	}
}
