// Stand-in for the chat SDK's FileMessageBody: a message content held in a file.
package com.easemob.chat;

import java.io.File;
import java.util.UUID;

/**
 * This chat service runs in the app's process, so the remote copy of the file is the local file.
 */
public abstract class FileMessageBody extends MessageBody {

	final String fileName;
	final String localUrl;
	final String secret = UUID.randomUUID().toString();

	FileMessageBody(File file) {
		this.fileName = file.getName();
		this.localUrl = file.getAbsolutePath();
	}

	public String getFileName() {
		return fileName;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return localUrl;
	}

	public String getSecret() {
		return secret;
	}
}
