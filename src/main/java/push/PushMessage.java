package push;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: its notification layout id, title, text, custom body and extra key/values.
 */
public class PushMessage {

	public int builderId;
	public String title;
	public String text;
	public String custom;
	public Map<String, String> extra = new HashMap<String, String>();
}
