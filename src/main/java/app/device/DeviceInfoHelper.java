/*
 * Offers a device ID lookup that passes straight through to AppInfoProvider, and an ID-number
 * check that returns at the first failed test, so later steps can rely on earlier ones.
 */
package app.device;

import android.content.Context;

import app.info.AppInfoProvider;

public class DeviceInfoHelper {
	
	public static String getDeviceId(Context context) {
		return AppInfoProvider.getDeviceId(context);
	}

	/**
	 * Checks an 18-character resident ID number: region, birth date and check digit.
	 * Returns "" when it is valid, otherwise the message to show.
	 */
	public String checkIdCard(String id) {
		if (id == null || id.length() != 18)
			return "请填写18位身份证号";
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			char c = id.charAt(i);
			if (c < '0' || c > '9')
				return "身份证号格式不正确";
			// Each digit's weight is 2^(17-i) mod 11: i=0 gives 131072 mod 11 = 7, and i=16 gives
			// 2.
			sum += (c - '0') * ((1 << (17 - i)) % 11);
		}
		int region = Integer.parseInt(id.substring(0, 2));
		if (region < 11 || region > 91)
			return "身份证号地区码不正确";
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
		// Non-lenient parsing rejects a month 13 or a day 32 instead of rolling it into the next
		// period.
		f.setLenient(false);
		try {
			java.util.Date birth = f.parse(id.substring(6, 14));
			if (birth.after(new java.util.Date()) || Integer.parseInt(id.substring(6, 10)) < 1900)
				return "身份证号出生日期不正确";
		} catch (java.text.ParseException e) {
			return "身份证号出生日期不正确";
		}
		if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17)))
			return "身份证号校验码不正确";
		return "";
	}
}
