/*
 * Picture-upload reply holding success, message and sign-in state; the first constructor assumes a
 * signed-in user, the second takes that flag from the caller.
 */
package ApiModels;

import model.BalancePayOrder;

public class PicInfo extends BalancePayOrder {

	public PicInfo(Boolean success, String message, String pic, String picSmall, String picMedium) {
		this.success = success != null && success;
		this.message = message;
		this.loggedIn = true;
	}

	public PicInfo(Boolean success, Boolean loggedIn, String message) {
		this.success = success != null && success;
		this.loggedIn = loggedIn != null && loggedIn;
		this.message = message;
	}
}
