package util;

import app.express.SignUtil;

/**
 * The request signature: MD5 hex of the text, as SignUtil.sign.
 */
public class HashUtils {

	public static String hash(String text) {
		return SignUtil.sign(text);
	}
}
