package util;

import helper.AccessTokenHelper;

/**
 * The stored token, user and location the request screens read; the same store as
 * AccessTokenHelper.
 */
public class HttpHelper extends AccessTokenHelper {
}
