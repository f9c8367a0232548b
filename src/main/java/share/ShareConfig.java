package share;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

/**
 * A WeChat share target (friends, or the friends circle) with the app id and secret, registered
 * for the share panel.
 */
public class ShareConfig {

	private static final List<ShareConfig> registered = new ArrayList<ShareConfig>();

	final Context context;
	final String appId, appSecret;
	boolean toCircle;

	public ShareConfig(Context context, String appId, String appSecret) {
		this.context = context;
		this.appId = appId;
		this.appSecret = appSecret;
	}

	public void setToCircle(boolean circle) {
		toCircle = circle;
	}

	public void setCircle(boolean circle) {
		toCircle = circle;
	}

	public String getAppId() {
		return appId;
	}

	/** Adds this target; a later one for the same app id and kind replaces the earlier. */
	public void register() {
		synchronized (registered) {
			for (int i = registered.size() - 1; i >= 0; i--) {
				ShareConfig c = registered.get(i);
				if (c.toCircle == toCircle && String.valueOf(c.appId).equals(String.valueOf(appId)))
					registered.remove(i);
			}
			registered.add(this);
		}
	}
}
