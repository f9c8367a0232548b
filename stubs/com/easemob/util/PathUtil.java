// Stand-in for the chat SDK's PathUtil: the folders for chat pictures and voice files.
package com.easemob.util;

import android.content.Context;

import com.easemob.chat.EMChat;

import java.io.File;

/**
 * They are under the app's files, or the temp folder before the chat service knows the app.
 */
public class PathUtil {

	private static final PathUtil instance = new PathUtil();

	public static PathUtil getInstance() {
		return instance;
	}

	private File folder(String name) {
		Context context = EMChat.getInstance().getAppContext();
		File base = context == null ? new File(System.getProperty("java.io.tmpdir")) : context.getFilesDir();
		File dir = new File(new File(base, "chat"), name);
		dir.mkdirs();
		return dir;
	}

	public File getImagePath() {
		return folder("image");
	}

	public File getVoicePath() {
		return folder("voice");
	}
}
