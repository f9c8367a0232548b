package app.express;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Locale;

import android.content.Context;
import android.util.Base64;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import app.info.AppInfoProvider;

/**
 * Request signing and encoding, and a few small helpers the screens share.
 */
public class SignUtil {

	/**
	 * The signature the server checks: the lower-case MD5 hex of the UTF-8 text the caller built
	 * ("RP" + app key + sign key + the request values, in the order the caller gives them).
	 */
	public static String sign(String text) {
		return md5(text == null ? "" : text);
	}

	public static String digest(String text) {
		return sign(text);
	}

	public static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** URL-encodes a value for a path segment or a query ("" for null). */
	public static String encode(String value) throws UnsupportedEncodingException {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8");
	}

	public static String urlEncode(CharSequence value) {
		try {
			return encode(value == null ? null : value.toString());
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/** A value that may hold any text, as URL-safe Base64 of its UTF-8 bytes. */
	public static String encrypt(String value) {
		try {
			return Base64.encodeToString((value == null ? "" : value).getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/** Distance in metres between two points given in degrees (longitude first). */
	public static Double getDistance(Double lng1, Double lat1, Double lng2, Double lat2) {
		double r = 6378137.0;
		double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
		double dLat = b - a, dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a) * Math.cos(b) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		return AppInfoProvider.isInstalled(context, packageName);
	}

	/**
	 * True when the expiry time lies in the past. It may be seconds or milliseconds since 1970,
	 * or a "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" text; an empty or unreadable one never expires.
	 */
	public static boolean isExpired(Context context, Object expireTime) {
		if (expireTime == null)
			return false;
		String s = String.valueOf(expireTime).trim();
		if (s.length() == 0)
			return false;
		long t = -1;
		try {
			t = Long.parseLong(s);
			if (t < 100000000000L)
				t *= 1000;
		} catch (NumberFormatException e) {
			for (String f : new String[] { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" }) {
				try {
					t = new SimpleDateFormat(f, Locale.US).parse(s).getTime();
					break;
				} catch (Exception ignored) {
				}
			}
		}
		return t > 0 && t < System.currentTimeMillis();
	}

	/** Slides the row from (fromX, fromY) to (toX, toY) and keeps it there. */
	public static void animateTranslate(RelativeLayout view, long duration, int fromX, int toX, int fromY, int toY) {
		TranslateAnimation anim = new TranslateAnimation(fromX, toX, fromY, toY);
		anim.setDuration(duration);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}
}
