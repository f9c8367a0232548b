// Stand-in for the chat SDK's ImageMessageBody: a picture message's content.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

	public ImageMessageBody(File imageFile) {
		super(imageFile);
	}
}
