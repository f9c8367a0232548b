package app.express;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Message times as the conversation list shows them.
 */
public class TimeFormatter {

	/** "HH:mm" for today, "昨天 HH:mm" for yesterday, "M月d日" this year, else "yyyy-MM-dd". */
	public static String format(Date date) {
		Calendar now = Calendar.getInstance(), c = Calendar.getInstance();
		c.setTime(date);
		String pattern;
		if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
			int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
			pattern = days == 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : "M月d日";
		} else {
			pattern = "yyyy-MM-dd";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
