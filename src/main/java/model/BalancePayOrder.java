/*
 * Base reply holding message, success and login state, which subclasses set in their constructors.
 */
package model;

import java.io.Serializable;

public class BalancePayOrder implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String message;
	protected boolean success;
	protected boolean loggedIn;

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * This and isLogin are second names for isLoggedIn.
	 */
	public boolean isLoginValid() {
		return loggedIn;
	}

	public boolean isLogin() {
		return loggedIn;
	}
}
