package api;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;

import app.api.CachedHttpLoader;
import app.express.BitmapUtils;
import model.OrderItem;
import model.OrderPageResponse;
import model.TokenResponse;
import util.ApiConfig;
import util.HttpHelper;

/**
 * Requests of the courier order screens, over the app's cached HTTP loader. Replies are
 * {"status":..,"msg":..,"islogin":..}; null means no network.
 */
public class CourierApi {

	protected final Activity activity;
	protected final CachedHttpLoader http;

	public CourierApi(Activity activity) {
		this.activity = activity;
		this.http = new CachedHttpLoader(activity);
	}

	private JSONObject get(String url) throws Exception {
		InputStream is = http.fetch(url);
		return is == null ? null : BitmapUtils.toJsonObject(is);
	}

	/**
	 * A page of orders from "data". Status 0 is open to grab, 1 is taken by this user (it may be
	 * opened), 2 is taken by someone else; for the user's own orders (mine) 0 is waiting, 1 taken
	 * or under way, 2 done, 3 cancelled.
	 */
	public OrderPageResponse getOrderList(String url, boolean mine) throws Exception {
		JSONObject r = get(url);
		if (r == null)
			return null;
		List<OrderItem> list = new ArrayList<OrderItem>();
		JSONArray data = r.optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject o = data.optJSONObject(i);
			int s = o.optInt("status_code");
			int status = mine ? (s == 0 ? 0 : s == 13 ? 3 : s == 8 || s == 9 || s == 10 ? 2 : 1)
					: o.optInt("is_grabbed") == 1 ? 1 : "0".equals(o.optString("status_code")) ? 0 : 2;
			list.add(new OrderItem(o.optString("order_id"), o.optString("order_id"), o.optString("address"),
					o.optString("to_address"), o.optString("required_time"), o.optString("time"), o.optString("phone"),
					o.optString("order_type"), o.optString("weight"), o.optString("remark"), status));
		}
		return new OrderPageResponse(r.optBoolean("status"), r.optBoolean("islogin", true), r.optString("msg"), list,
				r.optBoolean("is_end", true));
	}

	public TokenResponse getCourierResult(String url) throws Exception {
		JSONObject r = get(url);
		return r == null ? null : new TokenResponse(r.optBoolean("status"), r.optBoolean("islogin", true), r.optString("msg"));
	}

	/** The signed-in courier's "statusCode": 1 is taking orders. The stored token is added when the URL has none. */
	public String getStatusCode(String url) throws Exception {
		if (!url.contains("/access_token/"))
			url += "/access_token/" + new HttpHelper().getAccessToken(activity);
		JSONObject r = get(url);
		return r == null ? null : r.optString("statusCode", null);
	}

	public TokenResponse grabOrder(String accessToken, String courierOrderId) throws Exception {
		return getCourierResult(ApiConfig.GRAB_ORDER_URL + "/access_token/" + accessToken + "/order_id/" + courierOrderId);
	}
}
