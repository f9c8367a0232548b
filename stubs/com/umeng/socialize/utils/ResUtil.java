// Stand-in for the share SDK's ResUtil: deletes a cached share file.
package com.umeng.socialize.utils;

import java.io.File;

/**
 * k_2 hands it the file on a worker thread, through the accessor name k_2 calls.
 */
public class ResUtil {

	static void access$6100(File file) {
		deleteCache(file);
	}

	private static void deleteCache(File file) {
		if (file != null && file.isFile()) {
			file.delete();
		}
	}
}
