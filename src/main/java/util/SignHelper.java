package util;

import app.express.SignUtil;

/**
 * The request signature: MD5 hex of the text, as SignUtil.sign.
 */
public class SignHelper {

	public static String encrypt(String text) {
		return SignUtil.sign(text);
	}
}
