package api;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;

import app.api.CachedHttpLoader;
import app.express.BitmapUtils;
import model.AdInfo;

/**
 * Requests of the home, send-parcel and school screens of the other version, over the app's
 * cached HTTP loader. Replies are {"status":..,"msg":..,"data":..}; null means no network.
 */
public class ExpressApi {

	protected final Activity activity;
	protected final CachedHttpLoader http;

	public ExpressApi(Activity activity) {
		this.activity = activity;
		this.http = new CachedHttpLoader(activity);
	}

	private JSONObject get(String url) throws Exception {
		InputStream is = http.fetch(url);
		return is == null ? null : BitmapUtils.toJsonObject(is);
	}

	/** The server's "timestamp" (seconds). */
	public String getServerTime(String url) throws Exception {
		JSONObject r = get(url);
		return r == null ? null : r.optString("timestamp", null);
	}

	/** Ads of "data": title, imageUrl, linkUrl, packageName, expireTime. */
	public List<AdInfo> getAdList(String url) throws Exception {
		JSONObject r = get(url);
		if (r == null)
			return null;
		List<AdInfo> list = new ArrayList<AdInfo>();
		JSONArray data = r.optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject o = data.optJSONObject(i);
			if (o != null)
				list.add(new AdInfo(true, o.optBoolean("isOpen", true), o.optString("expireTime"), o.optString("title"),
						o.optString("imageUrl"), o.optString("linkUrl"), o.optString("packageName")));
		}
		return list;
	}

	public List<AdInfo> getInfoList(String url) throws Exception {
		return getAdList(url);
	}
}
