package util;

import app.express.ApiConfig;

/**
 * The key requests are signed with.
 */
public class SignConfig {

	public static String signKey = ApiConfig.signKey;
}
