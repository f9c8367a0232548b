// Stand-in for the share SDK's SocializeException: a failed share or sign-in.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

	public SocializeException(String message) {
		super(message);
	}
}
