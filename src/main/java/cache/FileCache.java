package cache;

import java.io.File;

import android.content.Context;

/**
 * Downloaded responses kept as files in the app's cache dir, one file per URL.
 */
public class FileCache {

	protected final File dir;

	public FileCache(Context context) {
		this(context, "http");
	}

	protected FileCache(Context context, String name) {
		dir = new File(context.getCacheDir(), name);
		if (!dir.exists())
			dir.mkdirs();
	}

	/** The cache file of this URL (it may not exist yet). */
	public File getFile(String url) {
		return new File(dir, fileName(url));
	}

	static String fileName(String url) {
		return app.express.SignUtil.md5(url == null ? "" : url);
	}

	/** Deletes every cached file. */
	public void clear() {
		File[] files = dir.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}
}
