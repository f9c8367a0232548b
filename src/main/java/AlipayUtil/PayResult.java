package AlipayUtil;

/**
 * The result string an Alipay payment returns, "resultStatus={..};memo={..};result={..}", split into its parts.
 */
public class PayResult {
	public String resultStatus;
	public String memo;
	public String result;

	public PayResult(String raw) {
		if (raw == null)
			return;
		resultStatus = value(raw, "resultStatus");
		memo = value(raw, "memo");
		result = value(raw, "result");
	}

	/** The text between "key={" and the "}" that ends that part; null when the key is absent. */
	private static String value(String raw, String key) {
		int start = raw.indexOf(key + "={");
		if (start < 0)
			return null;
		start += key.length() + 2;
		int end = raw.indexOf("};", start);
		if (end < 0)
			end = raw.lastIndexOf('}');
		return end < start ? raw.substring(start) : raw.substring(start, end);
	}
}
