package api;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;

import org.apache.http.NameValuePair;

import app.api.CachedHttpLoader;
import app.express.BitmapUtils;
import bean.AccessInfo;
import bean.AlipayOrderBean;
import bean.CourierTime;
import bean.ExpressInfo;
import bean.PayInfoBean;
import model.AdInfo;
import model.AlipayOrder;
import model.CourierItem;
import model.ExpressOrder;
import model.School;
import model.SchoolDetail;
import model.WechatPayOrder;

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

	private JSONObject post(String url, List<NameValuePair> params) throws Exception {
		InputStream is = http.postForm(url, params);
		return is == null ? null : BitmapUtils.toJsonObject(is);
	}

	/** Schools of "data", grouped under their index letter ("tag"). */
	public SchoolDetail fetchSchoolDetail(String url) throws Exception {
		JSONObject r = get(url);
		if (r == null)
			return null;
		List<School> list = new ArrayList<School>();
		JSONArray groups = r.optJSONArray("data");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			JSONObject g = groups.optJSONObject(i);
			JSONArray data = g.optJSONArray("data");
			for (int k = 0; data != null && k < data.length(); k++) {
				JSONObject o = data.optJSONObject(k);
				list.add(new School(o.optString("name"), g.optString("tag"), o.optString("sid"), o.optString("lat"),
						o.optString("lng"), 0));
			}
		}
		return new SchoolDetail(list);
	}

	/** The reply's message; the order id is the new order's, or null when refused. */
	private static ExpressOrder result(JSONObject r) {
		if (r == null)
			return null;
		JSONObject data = r.optJSONObject("data");
		return new ExpressOrder(r.optBoolean("status") ? data == null ? "" : data.optString("order_id") : null, r.optString("msg"));
	}

	public ExpressOrder applySchool(String url, List<NameValuePair> params) throws Exception {
		return result(post(url, params));
	}

	/** The city of the order form: its delivery times ("required_time") and weights ("prices"). */
	public ExpressInfo getExpressInfo(String url) throws Exception {
		JSONObject r = get(url);
		JSONObject data = r == null ? null : r.optJSONObject("data");
		if (data == null)
			return null;
		List<CourierTime> times = new ArrayList<CourierTime>();
		JSONArray days = data.optJSONArray("required_time");
		for (int i = 0; days != null && i < days.length(); i++) {
			JSONArray list = days.optJSONObject(i).optJSONArray("date_list");
			for (int k = 0; list != null && k < list.length(); k++)
				times.add(new CourierTime(days.optJSONObject(i).optString("date_info") + " " + list.optJSONObject(k).optString("date")));
		}
		List<CourierItem> weights = new ArrayList<CourierItem>();
		JSONArray prices = data.optJSONArray("prices");
		for (int i = 0; prices != null && i < prices.length(); i++)
			weights.add(new CourierItem(prices.optJSONObject(i).optString("pid"), prices.optJSONObject(i).optString("depict")));
		return new ExpressInfo(data.optString("city"), times, weights);
	}

	/** Places the order to be paid with Alipay; the payment fields are read from the root. */
	public AlipayOrderBean submitAlipayOrder(String url, List<NameValuePair> params) throws Exception {
		JSONObject r = post(url, params);
		if (r == null)
			return null;
		if (!r.optBoolean("status"))
			return new AlipayOrder(false, r.optBoolean("islogin", true), r.optString("msg"));
		return new AlipayOrder(true, r.optString("msg"), r.optString("total_fee"), r.optString("partner"),
				r.optString("seller_id"), r.optString("out_trade_no"), r.optString("body"), r.optString("notify_url"));
	}

	/** Places the order to be paid with WeChat Pay; the payment fields are read from the root. */
	public PayInfoBean submitPayInfoOrder(String url, List<NameValuePair> params) throws Exception {
		JSONObject r = post(url, params);
		if (r == null)
			return null;
		if (!r.optBoolean("status"))
			return new WechatPayOrder(false, r.optBoolean("islogin", true), r.optString("msg"));
		return new WechatPayOrder(true, r.optString("msg"), r.optString("out_trade_no"), r.optString("appid"),
				r.optString("noncestr"), r.optString("package"), r.optString("partnerid"), r.optString("prepayid"),
				r.optString("timestamp"), r.optString("sign"));
	}

	/** Places the order paid with points. */
	public ExpressOrder submitExpressOrder(String url, List<NameValuePair> params) throws Exception {
		return result(post(url, params));
	}

	/** The signed-in user's phone and points; null when nobody is signed in. */
	public AccessInfo getAccessInfo(String url) throws Exception {
		JSONObject r = get(url);
		JSONObject info = r == null ? null : r.optJSONObject("user_info");
		return info == null ? null : new AccessInfo(info.optString("rp_phone"), info.optString("user_integral"));
	}
}
