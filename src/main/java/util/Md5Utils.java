package util;

import app.express.SignUtil;

/**
 * The request signature: MD5 hex of the text, as SignUtil.sign.
 */
public class Md5Utils {

	public static String md5(String text) {
		return SignUtil.sign(text);
	}
}
