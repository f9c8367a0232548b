package app.express;

import android.content.Context;
import android.os.Environment;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * Storage checks and the text a chat message shows in a notification.
 */
public class StorageUtil {

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The text of a text message; "[图片]" or "[语音]" for the other kinds. */
	public static String getMessageText(EMMessage message, Context context) {
		EMMessage.Type type = message.getType();
		if (type == EMMessage.Type.TXT)
			return ((TextMessageBody) message.getBody()).getMessage();
		if (type == EMMessage.Type.IMAGE)
			return "[图片]";
		if (type == EMMessage.Type.VOICE)
			return "[语音]";
		return "";
	}
}
