package manager;

import android.content.Context;

import helper.AccessTokenHelper;

/**
 * The courier's stored session: token, role, name and number, and the order-status setting.
 */
public class SessionStore extends AccessTokenHelper {

	static android.content.SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The role number as decimal text ("0" when unknown, "2" when nobody is signed in). */
	public String getRole(Context context) {
		return isLoggedIn(context) ? prefs(context).getString("role", "0") : "2";
	}

	public String getCourierNumber(Context context) {
		return prefs(context).getString("courier_number", "");
	}

	public int getOrderStatus(Context context) {
		return prefs(context).getInt("courier_order_status", 0);
	}

	public void saveOrderStatus(int status, int shown, Context context) {
		prefs(context).edit().putInt("courier_order_status", status).putInt("courier_order_shown", shown).commit();
	}

	public void saveRole(String role, String courierNumber, Context context) {
		prefs(context).edit().putString("role", role).putString("courier_number", courierNumber).commit();
	}

	/** Forgets the signed-in user. */
	public void clear(Context context) {
		prefs(context).edit().remove("access_token").remove("refresh_token").remove("sid").remove("user_id")
				.remove("name").remove("role").remove("courier_number").commit();
	}
}
