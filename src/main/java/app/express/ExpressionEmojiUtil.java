/*
 * Turns a chat text that is exactly one expression token into an image span. When no drawable of
 * that name exists, the text comes back unchanged as a plain SpannableString.
 */
package app.express;

import java.util.regex.Pattern;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

/**
 * Expression tokens in chat text: "[xx]" or "[xxx]", drawn with the drawable of that name when
 * the app has one.
 */
public class ExpressionEmojiUtil {

	/**
	 * Matches two or three non-bracket characters in brackets: "[e1]" and "[e12]" match, while
	 * "[e]" and "[e123]" do not.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\[[^\\[\\]]{2,3}\\]");

	public static boolean containsExpression(String text) {
		// matches() needs the whole text to be one token, so "hi [e1]" gives false.
		return text != null && TOKEN.matcher(text).matches();
	}

	public static CharSequence getExpressionText(Context context, String token) {
		SpannableString s = new SpannableString(token);
		if (containsExpression(token)) {
			// Strips the brackets, so "[e1]" looks up the drawable "e1".
			String name = token.substring(1, token.length() - 1);
			int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			// getIdentifier returns 0 when there is no such drawable.
			if (id != 0) {
				Drawable d = context.getResources().getDrawable(id);
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
				s.setSpan(new ImageSpan(d), 0, token.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return s;
	}
}
