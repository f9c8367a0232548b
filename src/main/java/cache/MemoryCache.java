package cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded bitmaps in memory, up to an eighth of the heap; the least recently used go first.
 */
public class MemoryCache {

	private static final MemoryCache shared = new MemoryCache();

	/** The one cache the screens share. */
	public static MemoryCache getInstance() {
		return shared;
	}

	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) Math.max(1024 * 1024, Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	public Bitmap get(String key) {
		return key == null ? null : cache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		if (key != null && bitmap != null)
			cache.put(key, bitmap);
	}

	public void clear() {
		cache.evictAll();
	}
}
