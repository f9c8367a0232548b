// Stand-in for the chat SDK's EMError: the error codes this chat service reports.
package com.easemob;

public class EMError {

	public static final int NOT_LOGGED_IN = -1001;
	public static final int INVALID_PASSWORD_USERNAME = -1005;
	public static final int FILE_NOT_FOUND = -1008;
	public static final int INVALID_FILE = -1011;
	public static final int USER_ALREADY_EXISTS = -1015;
	public static final int USER_NOT_FOUND = -1016;
	public static final int MESSAGE_NOT_FOUND = -1017;
}
