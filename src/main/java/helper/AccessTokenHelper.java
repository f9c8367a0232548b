/*
 * Keeps the signed-in user's tokens, ids, location and small app flags as entries of one private
 * SharedPreferences file, so every instance and subclass reads and writes the same values. Text
 * values go through get and put, which store any object as its String.valueOf form and delete the
 * key when given null. Flags and the version go through getInt and putInt. A key written as an int
 * must be read with getInt, because SharedPreferences throws ClassCastException when the stored
 * type differs from the one asked for. Many getters are second names for one key, so writing
 * through one name changes what the others return.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's token, ids and small local settings, kept in SharedPreferences.
 */
public class AccessTokenHelper {

	/**
	 * Name of the single preferences file that holds every key used here; subclasses open it by
	 * this name too.
	 */
	public static final String PREFS = "user_info";

	/**
	 * Every read and write below opens the file through this, so they all share one store.
	 */
	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	static String get(Context context, String key, String def) {
		return prefs(context).getString(key, def);
	}

	static void put(Context context, String key, Object value) {
		SharedPreferences.Editor e = prefs(context).edit();
		// A null value removes the key, so a later get returns its default; for example
		// saveAccessToken(null, ctx) makes isLoggedIn false.
		if (value == null)
			e.remove(key);
		else
			e.putString(key, String.valueOf(value));
		// commit writes to disk before returning, which blocks the calling thread until then.
		e.commit();
	}

	/**
	 * A missing int key reads as 0, so flags start at 0 on a fresh install.
	 */
	static int getInt(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	/**
	 * Only opens the file; the returned object is discarded and nothing is stored.
	 */
	public void init(Context context) {
		prefs(context);
	}

	/**
	 * Signed in means a non-empty stored token: the default "" and a removed key both give false.
	 */
	public boolean isLoggedIn(Context context) {
		String token = getAccessToken(context);
		return token != null && token.length() > 0;
	}

	public String getAccessToken(Context context) {
		return get(context, "access_token", "");
	}

	public void saveAccessToken(Object token, Context context) {
		put(context, "access_token", token);
	}

	public void saveRefreshToken(Object token, Context context) {
		put(context, "refresh_token", token);
	}

	/**
	 * The "sid" key is written by saveSchoolId, so this and its two aliases below return the
	 * stored school id, or "" if none.
	 */
	public String getSid(Context context) {
		return get(context, "sid", "");
	}

	public String getSessionId(Context context) {
		return getSid(context);
	}

	public String getSidArray(Context context) {
		return getSid(context);
	}

	public String getUserId(Context context) {
		return get(context, "user_id", "");
	}

	public void saveUserId(Object id, Context context) {
		put(context, "user_id", id);
	}

	public String getUserName(Context context) {
		return get(context, "name", "");
	}

	public String getRealName(Context context) {
		return getUserName(context);
	}

	public void saveName(Object name, Context context) {
		put(context, "name", name);
	}

	public String getPhone(Context context) {
		return get(context, "phone", "");
	}

	public void savePhone(Object phone, Context context) {
		put(context, "phone", phone);
	}

	/**
	 * Same key as savePhone; both overwrite the value that getPhone reads.
	 */
	public void saveUserPhone(Object phone, Context context) {
		put(context, "phone", phone);
	}

	/**
	 * Prefers the phone saved at login and falls back to the profile phone: with "phone" set to A
	 * and no "login_phone" this returns A; after saveLoginPhone(B) it returns B.
	 */
	public String getSavedPhone(Context context) {
		return get(context, "login_phone", getPhone(context));
	}

	public void saveLoginPhone(Object phone, Context context) {
		put(context, "login_phone", phone);
	}

	public void savePassword(Object password, Context context) {
		put(context, "password", password);
	}

	/** A number made once per install; picture file names start with it. */
	public long getUniqueId(Context context) {
		// The null default marks an id that has not been made yet.
		String id = get(context, "unique_id", null);
		if (id == null) {
			id = String.valueOf(Math.abs(new java.util.Random().nextInt()));
			// Stored as text through put, so later calls find it and return the same number while
			// the preferences last.
			put(context, "unique_id", id);
		}
		// Parsed back to long on every call; the stored text came from an int, so it fits.
		return Long.parseLong(id);
	}

	/**
	 * Coordinates are kept as text, with "0" before any position is saved.
	 */
	public String getLatitude(Context context) {
		return get(context, "latitude", "0");
	}

	public String getLongitude(Context context) {
		return get(context, "longitude", "0");
	}

	public String getLat(Context context) {
		return getLatitude(context);
	}

	public String getLng(Context context) {
		return getLongitude(context);
	}

	public void saveLatitude(String lat, Context context) {
		put(context, "latitude", lat);
	}

	public void saveLongitude(String lng, Context context) {
		put(context, "longitude", lng);
	}

	/**
	 * Reads the name written by saveSchoolName, falling back to a fixed placeholder text until one
	 * is saved; getLocation returns the same value.
	 */
	public String getLocationName(Context context) {
		return get(context, "school_name", "正在定位……");
	}

	public String getSavedCity(Context context) {
		return get(context, "city", "");
	}

	public void saveCityName(String name, Context context) {
		put(context, "city", name);
	}

	public void saveCityCode(String code, Context context) {
		put(context, "city_code", code);
	}

	public String getLocation(Context context) {
		return getLocationName(context);
	}

	public void saveSchoolId(Object id, Context context) {
		put(context, "sid", id);
	}

	public void saveSchoolName(String name, Context context) {
		put(context, "school_name", name);
	}

	/**
	 * Read with getInt, so this key must be written as an int, as setGuideFlag does; a string
	 * under it would make getInt throw.
	 */
	public int getGuideFlag(Context context) {
		return getInt(context, "guide_flag");
	}

	public void setGuideFlag(int flag, Context context) {
		putInt(context, "guide_flag", flag);
	}

	public int getLaunchFlag(Context context) {
		return getInt(context, "launch_flag");
	}

	public void setLaunchFlag(int flag, Context context) {
		putInt(context, "launch_flag", flag);
	}

	/** The day of the month of the last check-in; "0" before the first. */
	public String getSavedDay(Context context) {
		return get(context, "day", "0");
	}

	public String getCheckinDay(Context context) {
		return getSavedDay(context);
	}

	/**
	 * Writes the key read by getSavedDay; saveCheckinDay is a second name for this.
	 */
	public void saveDayCount(String day, Context context) {
		put(context, "day", day);
	}

	public void saveCheckinDay(String day, Context context) {
		saveDayCount(day, context);
	}

	public String getLastViewedId(Context context) {
		return get(context, "last_viewed_id", "");
	}

	public void saveLastViewedId(Object id, Context context) {
		put(context, "last_viewed_id", id);
	}

	/**
	 * The count is stored and returned as decimal text, "0" until first saved.
	 */
	public String getReadOrderCount(Context context) {
		return get(context, "read_order_count", "0");
	}

	public void saveReadOrderCount(String count, Context context) {
		put(context, "read_order_count", count);
	}

	public void saveOrderStatus(Object status, Context context) {
		put(context, "order_status", status);
	}

	public void saveOrderStatusDetail(Object detail, Context context) {
		put(context, "order_status_detail", detail);
	}

	public int getSavedVersion(Context context) {
		return getInt(context, "version");
	}

	/**
	 * Both ints go in one editor and one commit, so they are written together.
	 */
	public void saveVersion(int version, int flag, Context context) {
		prefs(context).edit().putInt("version", version).putInt("version_flag", flag).commit();
	}

	/** "1" once the user has followed the account on the microblog. */
	public String getUserProfile(Context context) {
		return get(context, "follow_state", "0");
	}

	public String getWechatBindState(Context context) {
		return get(context, "wechat_bind", "0");
	}
}
