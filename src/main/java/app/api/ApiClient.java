/*
 * Turns server endpoints into typed result objects for the app's screens. Every public method
 * except fetchRawResult passes its path through buildUrl, which adds a device-parameter suffix
 * built once in the constructor and a latitude and longitude read fresh on each call. The URL then
 * goes to CachedHttpLoader as a GET (fetch), a form POST (postForm) or a file POST (postFile), and
 * BitmapUtils parses the returned stream into JSON. Most methods branch on the reply's "status"
 * flag. On success they build a full result; otherwise they build a failure result with "msg" and
 * an "islogin" flag that defaults to true. A client built without an Activity has no loader, so
 * every public method returns null without sending a request.
 */
package app.api;

import android.app.Activity;
import android.content.Context;

import helper.AccessTokenHelper;
import helper.AccountHelper;

import app.express.ApiConfig;
import app.express.SignUtil;
import app.express.BitmapUtils;

import model.AdInfo;
import model.AddressItem;
import model.AddressList;
import ApiModels.OrderPreview;
import model.UserInfo;
import model.AccountBookItem;
import model.WechatPayOrder;
import ApiModels.WorkerInfo;
import model.OrderPage;
import ApiModels.OrderItemInfo;
import model.School;
import model.LoginResult;
import model.OrderListResult;
import model.OrderInfo;
import model.OrderDetail;
import model.IdCardResult;
import ApiModels.AccountBook;
import model.NearbyResult;
import model.LocationInfo;
import model.AppInfo;
import model.AccountBean;
import model.ApiResponse;
import model.AlipayOrder;
import model.BannerInfo;
import ApiModels.WalletInfo;
import ApiModels.SellerInfo;
import entity.SubmitResult;
import ApiModels.PicInfo;
import ApiModels.ExpressInfo;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Beyond the no-loader case, each method also returns null when the loader returns a null stream,
 * so callers must null-check a result before reading its flags. Several list methods also turn an
 * empty list into null, so null can mean either no reply or no items.
 */
public class ApiClient {

	/**
	 * buildUrl asks this helper for both coordinates on every request, so each URL carries the
	 * position known at the moment of the call.
	 */
	private AccessTokenHelper locator;
	/**
	 * This is the context given to the location helper, the installed-app check and the role
	 * store. It is non-null exactly when http is non-null, because the constructor sets both only
	 * in its non-null branch.
	 */
	private Activity activity;
	/**
	 * Every request goes through this loader. It is null when the constructor received no
	 * Activity, and that is what each method's http != null guard tests.
	 */
	private CachedHttpLoader http;
	/**
	 * This suffix of "/key/value" device segments is built once, starts with "/" and has no
	 * trailing slash. It stays null if the constructor's encoding step throws.
	 */
	private String commonParams;

	/**
	 * Fields are cleared first so that a null Activity leaves a client with no loader, no suffix
	 * and no activity, only the location helper.
	 */
	public ApiClient(Activity paramActivity) {
		this.http = null;
		this.commonParams = null;
		this.locator = new AccessTokenHelper();
		this.activity = null;
		if (paramActivity != null) {
			// The loader is created only when an Activity is given, which ties every later request
			// to that Activity.
			this.http = new CachedHttpLoader(paramActivity);
			AccountHelper helper = new AccountHelper();
			try {
				// Only the network type and the phone type go through SignUtil.encode; the app id,
				// OS version, screen size and channel are inserted as the helper returns them. The
				// result has the form
				// "/appoid/<id>/osversion/<v>/network/<n>/screenwidth/<w>/screenheight/<h>/phonetype/<p>/channel/<c>".
				this.commonParams = ("/appoid/"
						+ helper.getAppId((Context) paramActivity) + "/osversion/"
						+ helper.getOsVersion() + "/network/"
						+ SignUtil.encode(helper.getNetworkType(paramActivity))
						+ "/screenwidth/" + helper.getScreenWidth(paramActivity)
						+ "/screenheight/" + helper.getScreenHeight(paramActivity) + "/"
						+ "phonetype" + "/" 
						+ SignUtil.encode(helper.getPhoneType()) + "/channel/"
						+ helper.getChannel(paramActivity));
			} catch (UnsupportedEncodingException e) {
				// If SignUtil.encode throws, the stack trace is printed and commonParams keeps its
				// null. The activity is still assigned below, so the loader and the context both
				// remain set.
				e.printStackTrace();
			}
			this.activity = paramActivity;
		}
	}

	// Appends the common device parameters and the current location to the request path.
	private String buildUrl(String paramString) {
		// Location is appended last and read per call instead of being baked into commonParams, so
		// a device that moves reports its new position. Example: "order/list" becomes
		// "order/list/appoid/.../channel/<c>/lat/<lat>/lng/<lng>". This method is only reached
		// inside http != null branches, which guarantees the activity is set.
		return paramString + this.commonParams + "/lat/" + this.locator.getLatitude(this.activity) + "/lng/" + this.locator.getLongitude(this.activity);
	}

	/**
	 * On success the first flag is true and "isOpen" is passed through, defaulting to false. On
	 * failure the short constructor gets false, then true, then the server message.
	 */
	public AdInfo getAdvert() throws Exception {
		AdInfo adInfo = null;
		if (this.http != null) {
			InputStream inputStream = this.http.fetch(buildUrl(ApiConfig.bootImgUrl));
			if (inputStream != null) {
				JSONObject root = BitmapUtils.toJsonObject(inputStream);
				boolean status = root.optBoolean("status", false);
				if(status) {
					JSONObject data = root.optJSONObject("data");
					JSONObject imgUrl = data.optJSONObject("imgUrl");
					boolean isOpen = data.optBoolean("isOpen", false);
					String msg = root.optString("msg");
					String title = data.optString("title");
					// The image URL is the "720" entry of the imgUrl object. When status is true,
					// both data and imgUrl must be present, or reading their fields ends in an
					// exception to the caller.
					String logoUrl = imgUrl.optString("720");
					String clickUrl = data.optString("clickUrl");
					String appPackageName = data.optString("appPackageName");
					return new AdInfo(true, isOpen, msg, title, logoUrl, clickUrl, appPackageName);
				} else {
					return new AdInfo(false, true, root.optString("msg"));
				}
			}
		}
		return adInfo;
	}
	
	/**
	 * There is no status branch here: the School always gets "url", the "islogin" flag as a string
	 * ("true" unless the server sends false), and the "status" flag, which is false when missing.
	 */
	public School getUrlStatus(String paramString) throws Exception {
		School school = null;
		if (http != null) {
			InputStream is = http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jSONObject = BitmapUtils.toJsonObject(is);
				school = new School(jSONObject.optString("url"), 
						null, null, null, String.valueOf(jSONObject.optBoolean("islogin", true)), 
						Boolean.valueOf(jSONObject.optBoolean("status", false)), -1);
			}
		}
		return school;
	}

	public School getTimestampInfo(String paramString) throws Exception {
		School school = null;
		if (http != null) {
			InputStream is = http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jSONObject = BitmapUtils.toJsonObject(is);
				if (jSONObject.optBoolean("status", false)) {
					// Only the first element of the data array is read and later elements are
					// ignored. On failure the School carries only the message and a false status.
					JSONObject data = jSONObject.optJSONArray("data").optJSONObject(0);
					school = new School(data.optString("timestamp"), data.optString("url"), data.optString("page"), 
							jSONObject.optString("msg"), jSONObject.optString("is_open"), Boolean.valueOf(true), -1);
				} else
					school = new School(null, null, null, jSONObject.optString("msg"), null, Boolean.valueOf(false), -1);
			}
		}
		return school;
	}

	/**
	 * A false status also leaves the result null, so callers cannot tell a failed reply from no
	 * reply.
	 */
	public School getSplashImages(String paramString) throws Exception {
		School school = null;
		if (http != null) {
			InputStream is = http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jSONObject = BitmapUtils.toJsonObject(is);
				if (jSONObject.optBoolean("status", false)) {
					JSONObject data = jSONObject.optJSONObject("data");
					school = new School(data.optString("img1"), data.optString("img2"), null, null, -1);
				}
			}
		}
		return school;
	}
	
	/**
	 * On success the result holds the message and three sizes of the same picture: "pic",
	 * "pic_small" and "pic_medium". On failure it holds the login flag and the message.
	 */
	public PicInfo getPicInfo(String paramString) throws Exception {
		PicInfo picinfo = null;
		if (http != null) {
			InputStream is = http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jSONObject = BitmapUtils.toJsonObject(is);
				if (jSONObject.optBoolean("status", false)) {
					picinfo = new PicInfo(Boolean.valueOf(true), jSONObject.optString("msg"),
							jSONObject.optString("pic"), jSONObject.optString("pic_small"),
							jSONObject.optString("pic_medium"));
				} else
					picinfo = new PicInfo(Boolean.valueOf(false), 
								Boolean.valueOf(jSONObject.optBoolean("islogin", true)), 
								jSONObject.optString("msg"));
			}
		}
		return picinfo;
	}
	

	/**
	 * The file goes to postFile with no extra form fields (null). A successful reply sets both
	 * flags true, while a failed one carries false plus the server's "islogin" value.
	 */
	public ApiResponse uploadFile(String paramString, File paramFile)
			throws Exception {
		ApiResponse aR = null;
		if (this.http != null) {
			InputStream is = this.http.postFile(buildUrl(paramString),
					null, paramFile);
			if (is != null) {
				JSONObject jsonObj = BitmapUtils
						.toJsonObject(is);
				if (jsonObj.optBoolean("status", false))
					aR = new ApiResponse(jsonObj.optString("msg"),
							Boolean.valueOf(true), Boolean.valueOf(true));
				else
					aR = new ApiResponse(jsonObj.optString("msg"),
							Boolean.valueOf(false),
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)));
			}
		}
		return aR;
	}
	
	/**
	 * Unlike most list methods here, any parsed reply gives a non-null list, which is empty when
	 * status is false or no app qualifies. Null comes back only when there is no loader or no
	 * stream.
	 */
	public List<AppInfo> getAppList(String paramString) throws Exception {
		List<AppInfo> list = null;
		if (http != null) {
			InputStream is = http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				list = new ArrayList<>();
				if (jsonObj.optBoolean("status", false)) {
					JSONArray array = jsonObj.optJSONArray("data");
					int length = array.length();
					for (int i=0; i<length; i++) {
						JSONObject obj = array.optJSONObject(i);
						// Entries whose package is already installed are skipped, so the list
						// holds only apps not yet on the device. A missing "appPackagename" falls
						// back to "aa" both for the check and for the stored value.
						if (!SignUtil.isAppInstalled(activity, obj.optString("appPackagename", "aa")))
							list.add(new AppInfo(obj.optString("appName"), 
									obj.optString("url"),
									obj.optString("info"),
									obj.optString("logo"),
									obj.optString("appPackagename", "aa")));
					}
				}
			}
		}
		return list;
	}

	/**
	 * This flattens a two-level reply in which each group has a "tag" and its own "data" array of
	 * places, and each place becomes one School carrying its group's tag. Example: groups {tag A
	 * with 2 places} and {tag B with 1 place} give three Schools tagged A, A and B.
	 */
	public List<School> getGroupedAreas(String paramString) throws Exception {
		List<School> localArrayList = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				localArrayList = new ArrayList<>();
				School school = null;
				if (jsonObj.optBoolean("status", false)) {
					JSONArray array = jsonObj.optJSONArray("data");
					int length = array.length();
					for (int i = 0; i < length; i++) {
						JSONObject obj = array.optJSONObject(i);
						String str = obj.optString("tag");
						JSONArray localJSONArray2 = obj.optJSONArray("data");
						int k = localJSONArray2.length();
						for (int m = 0; m < k; m++) {
							JSONObject localJSONObject3 = localJSONArray2.optJSONObject(m);
							school = new School(
									localJSONObject3.optString("name"), str,
									localJSONObject3.optString("sid"),
									localJSONObject3.optString("lat"),
									localJSONObject3.optString("lng"), -1);
							localArrayList.add(school);
						}
					}
				}
				// school stays null when status is false or no group held any place, and in both
				// cases the method returns null instead of an empty list.
				if (school == null)
					localArrayList = null;
			}
		}
		return localArrayList;
	}

	/**
	 * This uses the same group flattening as getGroupedAreas, but each School keeps "areaid"
	 * instead of sid, lat and lng. Null is returned when there is no reply, a false status, or no
	 * places at all.
	 */
	public List<School> getAreas(String paramString) throws Exception {
		List<School> list = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject localJSONObject = BitmapUtils.toJsonObject(is);
				list = new ArrayList<>();
				School localSchool = null;
				if (localJSONObject.optBoolean("status", false)) {
					JSONArray localJSONArray = localJSONObject.optJSONArray("data");
					int i = localJSONArray.length();
					for (int j = 0; j < i; j++) {
						JSONObject localJSONObject2 = localJSONArray.optJSONObject(j);
						String str = localJSONObject2.optString("tag");
						JSONArray localJSONArray2 = localJSONObject2.optJSONArray("data");
						int k = localJSONArray2.length();
						for (int m = 0; m < k; m++) {
							JSONObject localJSONObject3 = localJSONArray2.optJSONObject(m);
							localSchool = new School(
									localJSONObject3.optString("name"), str,
									localJSONObject3.optString("areaid"),
									null, -1);
							list.add(localSchool);
						}
					}
				}
				if (localSchool == null)
					list = null;
			}
		}
		return list;
	}
	
	/**
	 * Order counts for the day, the month and in total arrive as strings and are passed on
	 * unparsed. "open_wallet" defaults to false when the server leaves it out.
	 */
	public WorkerInfo getWorkerInfo(String paramString) throws Exception {
		WorkerInfo workerInfo = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(is);
				if (jsonObject.optBoolean("status", false)) {
					JSONObject data = jsonObject.optJSONObject("data");
					workerInfo = new WorkerInfo(Boolean.valueOf(true), jsonObject.optString("msg"),
							data.optString("day_order_count"), data.optString("month_order_count"),
							data.optString("total_order_count"), data.optString("rp_uid"),
							data.optString("rp_phone"), data.optString("sid"),
							data.optString("real_name"), data.optString("invite_code"),
							data.optString("is_working"), Boolean.valueOf(data.optBoolean("open_wallet", false)));
				} else
					workerInfo = new WorkerInfo(Boolean.valueOf(false),
							Boolean.valueOf(jsonObject.optBoolean("islogin", true)),
							jsonObject.optString("msg"));
			}
		}
		return workerInfo;
	}
	
	/**
	 * Status is read with getBoolean and data with getJSONArray. A missing or mistyped field
	 * therefore throws JSONException to the caller instead of taking the failure branch.
	 */
	public OrderListResult getOrderList(String paramString) throws Exception {
		OrderListResult orderListResult = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(is);
				List<OrderInfo> list = new ArrayList<>();
				if (jsonObject.getBoolean("status")) {
					JSONArray array = jsonObject.getJSONArray("data");
					OrderInfo orderInfo = null;
					for (int i = 0; i < array.length(); i++) {
						JSONObject data = array.optJSONObject(i);
						orderInfo = new OrderInfo(
									data.optString("order_id"), 
									data.optString("order_category"),
									data.optString("avatar"), 
									data.optString("name"), 
									data.optString("tag"),
									data.optString("help_info"), 
									data.optString("kind_info"), 
									data.optString("required_time"),
									data.optString("required_address"), 
									data.optString("task_num"),
									data.optString("price"), 
									data.optString("is_grabbed"),
									data.optString("status"));
						list.add(orderInfo);
					}
					// Here an empty data array still yields an empty list, not null. A reply
					// without "is_end" counts as the last page, because the flag defaults to true.
					orderListResult = new OrderListResult(Boolean.valueOf(true),
								Boolean.valueOf(jsonObject.optBoolean("is_end", true)), 
								jsonObject.optString("msg"),
								jsonObject.optString("total"), jsonObject.optString("total_page"),
								list);
				} else
					orderListResult = new OrderListResult(Boolean.valueOf(false),
							Boolean.valueOf(jsonObject.optBoolean("islogin", true)),
							jsonObject.optString("msg"));
			}
		}
		return orderListResult;
	}

	/**
	 * On success, "is_free", "order_id" and "out_trade_no" come from the nested data object, which
	 * must then be present. The top-level "msg" is kept alongside them.
	 */
	public SubmitResult placeOrder(String paramString,
			List<NameValuePair> paramList) throws Exception {
		SubmitResult submitResult = null;
		if (this.http != null) {
			InputStream is = this.http.postForm(buildUrl(paramString),
					paramList);
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				if (jsonObj.optBoolean("status", false)) {
					JSONObject data = jsonObj.optJSONObject("data");
					submitResult = new SubmitResult(Boolean.valueOf(true),
							Boolean.valueOf(data.optBoolean("is_free")),
							jsonObj.optString("msg"), data.optString("order_id"),
							data.optString("out_trade_no"));
				} else {
					submitResult = new SubmitResult(Boolean.valueOf(false),
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)),
							jsonObj.optString("msg"));
				}
			}
		}
		return submitResult;
	}

	/**
	 * This always yields a single ApiResponse whatever the status is. A missing "msg" is replaced
	 * by a fixed default text, and a missing "status" counts as false.
	 */
	public ApiResponse submitForm(String paramString,
			List<NameValuePair> paramList) throws Exception {
		ApiResponse api = null;
		if (this.http != null) {
			InputStream is = this.http.postForm(buildUrl(paramString),
					paramList);
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				api = new ApiResponse(jsonObj
						.optString("msg", "无提示"), Boolean
						.valueOf(jsonObj.optBoolean("status", false)),
						Boolean.valueOf(jsonObj.optBoolean("islogin", true)));
			}
		}
		return api;
	}

	/**
	 * Status and data are read with the throwing getters, so a missing "status" or "data" raises
	 * JSONException instead of producing a failure result.
	 */
	public AddressList getAddressList(String paramString)
			throws Exception {
		AddressList addressList = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(is);
				List<AddressItem> list = new ArrayList<>();
				if (jsonObject.getBoolean("status")) {
					JSONArray array = jsonObject.getJSONArray("data");
					AddressItem addressItem = null;
					for (int i = 0; i < array.length(); i++) {
						JSONObject data = array.optJSONObject(i);
						addressItem = new AddressItem(data.optString("phone"), 
								data.optString("address"),
								data.optString("to_address"), data.optString("name"),
								data.optString("listid"), Boolean.valueOf(data.optBoolean("is_default")));
						list.add(addressItem);
					}
					// addressItem stays null only when the array was empty. A successful reply
					// with no addresses therefore still reports success but carries a null list.
					if (addressItem == null)
						list = null;
					addressList = new AddressList(jsonObject.optString("msg"),
							Boolean.valueOf(true), list);
				} else
					addressList = new AddressList(jsonObject.optString("msg"),
							Boolean.valueOf(false),
							Boolean.valueOf(jsonObject.optBoolean("islogin", true)));
			}
		}
		return addressList;
	}

	/**
	 * optBoolean without a default treats a missing "status" as false. On success, wallet
	 * availability comes from "open_wallet" inside data.
	 */
	public SellerInfo getSellerInfo(String paramString)
			throws Exception {
		SellerInfo sellerInfo = null;
		if (this.http != null) {
			InputStream localInputStream = this.http.fetch(buildUrl(paramString));
			if (localInputStream != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(localInputStream);
				if (jsonObject.optBoolean("status")) {
					JSONObject data = jsonObject.optJSONObject("data");
					sellerInfo = new SellerInfo(Boolean.valueOf(true),
							jsonObject.optString("msg"), data.optString("solds"),
							data.optString("rp_uid"), data.optString("rp_phone"),
							data.optString("sid"), data.optString("invite_code"),
							data.optString("business"), data.optString("is_working"),
							Boolean.valueOf(data.optBoolean("open_wallet")));
				} else
					sellerInfo = new SellerInfo(Boolean.valueOf(false),
							Boolean.valueOf(jsonObject.optBoolean("islogin", true)),
							jsonObject.optString("msg"));
			}
		}
		return sellerInfo;
	}

	/**
	 * A successful reply gives the order's weight, price and points as strings taken from data. A
	 * failed one keeps only the login flag and the message.
	 */
	public OrderDetail getOrderDetail(String paramString)
			throws Exception {
		OrderDetail orderDetail = null;
		if (this.http != null) {
			InputStream localInputStream = this.http.fetch(buildUrl(paramString));
			if (localInputStream != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(localInputStream);
				if (jsonObject.optBoolean("status")) {
					JSONObject data = jsonObject.optJSONObject("data");
					orderDetail = new OrderDetail(Boolean.valueOf(true),
							jsonObject.optString("msg"), 
							data.optString("order_id"),
							data.optString("weight"), data.optString("price"),
							data.optString("integral"), data.optString("user_integral"));
				} else
					orderDetail = new OrderDetail(Boolean.valueOf(false),
							Boolean.valueOf(jsonObject.optBoolean("islogin", true)),
							jsonObject.optString("msg"));
			}
		}
		return orderDetail;
	}

	/**
	 * This is the GET counterpart of submitForm, except that a missing "msg" becomes the empty
	 * string instead of the fixed default text.
	 */
	public ApiResponse checkResult(String paramString)
			throws Exception {
		ApiResponse api = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				api = new ApiResponse(jsonObj.optString("msg"),
						Boolean.valueOf(jsonObj.optBoolean("status", false)),
						Boolean.valueOf(jsonObj.optBoolean("islogin", true)));
			}
		}
		return api;
	}

	/**
	 * On success the message slot of the four-argument constructor is null and the server's "msg"
	 * goes in a later position next to the new "order_id". The failure branch uses the usual
	 * message, false, islogin order.
	 */
	public ApiResponse submitOrderResult(String paramString,
			List<NameValuePair> paramList) throws Exception {
		ApiResponse api = null;
		if (this.http != null) {
			InputStream is = this.http.postForm(buildUrl(paramString),
					paramList);
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				if (jsonObj.optBoolean("status")) {
					JSONObject data = jsonObj.optJSONObject("data");
					api = new ApiResponse(null, data.optString("order_id"),
							jsonObj.optString("msg"), Boolean.valueOf(true));
				} else
					api = new ApiResponse(jsonObj.optString("msg"),
							Boolean.valueOf(false),
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)));
			}
		}
		return api;
	}

	/**
	 * Payment fields are read from the top level of the reply, not from a data object.
	 * postPayParams builds the same result from a form POST.
	 */
	public AlipayOrder getPayParams(String paramString)
			throws Exception {
		AlipayOrder alipayOrder = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				if (jsonObj.optBoolean("status"))
					alipayOrder = new AlipayOrder(Boolean.valueOf(true),
							jsonObj.optString("msg"),
							jsonObj.optString("total_fee"),
							jsonObj.optString("partner"),
							jsonObj.optString("seller_id"),
							jsonObj.optString("out_trade_no"),
							jsonObj.optString("body"),
							jsonObj.optString("notify_url"));
				else
					alipayOrder = new AlipayOrder(Boolean.valueOf(false),
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)),
							jsonObj.optString("msg"));
			}
		}
		return alipayOrder;
	}

	/**
	 * This parses the reply exactly as getPayParams does; the only difference is that the request
	 * is a form POST carrying paramList.
	 */
	public AlipayOrder postPayParams(String paramString,
			List<NameValuePair> paramList) throws Exception {
		AlipayOrder alipayOrder = null;
		if (this.http != null) {
			InputStream is = this.http.postForm(buildUrl(paramString),
					paramList);
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				if (jsonObj.optBoolean("status"))
					alipayOrder = new AlipayOrder(Boolean.valueOf(true),
							jsonObj.optString("msg"),
							jsonObj.optString("total_fee"),
							jsonObj.optString("partner"),
							jsonObj.optString("seller_id"),
							jsonObj.optString("out_trade_no"),
							jsonObj.optString("body"),
							jsonObj.optString("notify_url"));
				else
					alipayOrder = new AlipayOrder(Boolean.valueOf(false),
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)),
							jsonObj.optString("msg"));
			}
		}
		return alipayOrder;
	}

	/**
	 * The signed payment fields (app id, nonce, package, partner id, prepay id, timestamp and
	 * sign) are copied as strings straight from the top level of the reply.
	 */
	public WechatPayOrder getWxPayParams(String paramString)
			throws Exception {
		WechatPayOrder wechatPayOrder = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				if (jsonObj.optBoolean("status"))
					wechatPayOrder = new WechatPayOrder(Boolean.valueOf(true),
							jsonObj.optString("msg"),
							jsonObj.optString("out_trade_no"),
							jsonObj.optString("appid"),
							jsonObj.optString("noncestr"),
							jsonObj.optString("package"),
							jsonObj.optString("partnerid"),
							jsonObj.optString("prepayid"),
							jsonObj.optString("timestamp"),
							jsonObj.optString("sign"));
				else
					wechatPayOrder = new WechatPayOrder(
							Boolean.valueOf(false),
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)),
							jsonObj.optString("msg"));
			}
		}
		return wechatPayOrder;
	}

	/**
	 * This reads the same top-level fields as getWxPayParams, but sends the request as a form POST
	 * with paramList.
	 */
	public WechatPayOrder postWxPayParams(String paramString,
			List<NameValuePair> paramList) throws Exception {
		WechatPayOrder wechatPayOrder = null;
		if (this.http != null) {
			InputStream is = this.http.postForm(buildUrl(paramString),
					paramList);
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				if (jsonObj.optBoolean("status"))
					wechatPayOrder = new WechatPayOrder(Boolean.valueOf(true),
							jsonObj.optString("msg"),
							jsonObj.optString("out_trade_no"),
							jsonObj.optString("appid"),
							jsonObj.optString("noncestr"),
							jsonObj.optString("packag"),
							jsonObj.optString("partnerid"),
							jsonObj.optString("prepayid"),
							jsonObj.optString("timestamp"),
							jsonObj.optString("sign"));
				else
					wechatPayOrder = new WechatPayOrder(
							Boolean.valueOf(false),
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)),
							jsonObj.optString("msg"));
			}
		}
		return wechatPayOrder;
	}
	
	/**
	 * From data, this builds three lists: selectable dates, price options and logistics companies.
	 * Each list becomes null when it ends up empty, so OrderPreview receives either items or null
	 * for each one.
	 */
	public OrderPreview getOrderPreview(String paramString)
			throws Exception {
		OrderPreview orderPreview = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				if (jsonObj.optBoolean("status")) {
					JSONObject data = jsonObj.optJSONObject("data");
					// "required_time" is an array here, and only its first element is used, both
					// for the date list and for "date_info". getAddressPreview reads the same key
					// as an object instead.
					JSONObject localJSONObject3 = data.optJSONArray("required_time").optJSONObject(0);
					JSONArray localJSONArray2 = localJSONObject3.optJSONArray("date_list");
					List<School> listSchool = new ArrayList<School>();
					School localSchool1 = null;
					for (int m = 0; m < localJSONArray2.length(); m++) {
						JSONObject localJSONObject4 = localJSONArray2.optJSONObject(m);
						localSchool1 = new School(
								localJSONObject4.optString("date"),
								localJSONObject4.optString("timestamp"),
								null, null, 0);
						listSchool.add(localSchool1);
					}
					// localSchool1 stays null only when "date_list" was empty, so no dates means a
					// null list rather than an empty one.
					if (localSchool1 == null)
						listSchool = null;
					JSONArray localJSONArray3 = data.optJSONArray("prices");
					List<School> localArrayList2 = new ArrayList<>();
					School localSchool2 = null;
					for (int n = 0; n < localJSONArray3.length(); n++) {
						JSONObject localJSONObject5 = localJSONArray3.optJSONObject(n);
						localSchool2 = new School(
								localJSONObject5.optString("depict"),
								localJSONObject5.optString("price"),
								localJSONObject5.optString("integral"),
								localJSONObject5.optString("pid"), 0);
						localArrayList2.add(localSchool2);
					}

					// In each School built from the prices array, the "depict" text sits in the
					// first slot and "pid" in the fourth.
					if (localSchool2 == null)
						localArrayList2 = null;
					// The logistics part uses the throwing getters, so a missing "logisticsInfo",
					// "name" or "express_id" raises JSONException. Its emptiness is tested by list
					// size rather than by a last-item variable.
					JSONArray localJSONArray4 = data.getJSONArray("logisticsInfo");
					List<School> localArrayList3 = new ArrayList<>();
					for (int i1 = 0; i1 < localJSONArray4.length(); i1++) {
						JSONObject localJSONObject6 = localJSONArray4.getJSONObject(i1);
						localArrayList3.add(new School(localJSONObject6.getString("name"),
								localJSONObject6.getString("express_id"), null,
								null, 0));
					}
					if (localArrayList3.size() == 0)
						localArrayList3 = null;
					// The phone, destination and contact name come from "default_address", which
					// must exist on success, while "address" and "user_integral" come from data
					// itself.
					JSONObject localJSONObject7 = data.optJSONObject("default_address");
					orderPreview = new OrderPreview(Boolean.valueOf(true),
							jsonObj.optString("msg"),
							data.optString("address"),
							localJSONObject7.optString("phone"),
							localJSONObject7.optString("to_address"),
							data.optString("user_integral"),
							localJSONObject7.optString("name"),
							listSchool,
							localArrayList2,
							localJSONObject3.optString("date_info"),
							localArrayList3,
							data.optString("discountPrice"),
							data.optString("activityTip"),
							data.optString("discountType"));
				} else {
					orderPreview = new OrderPreview(
							Boolean.valueOf(false),
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)),
							jsonObj.optString("msg"));
				}
			}
		}
		return orderPreview;
	}

	/**
	 * "required_time" is an object here, and its "date_list" becomes Schools of date and
	 * timestamp; an empty list is turned into null. Phone and address are read directly from data.
	 */
	public OrderPreview getAddressPreview(String paramString)
			throws Exception {
		OrderPreview orderPreview = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject localJSONObject = BitmapUtils.toJsonObject(is);
				if (localJSONObject.optBoolean("status")) {
					JSONObject data = localJSONObject.optJSONObject("data");
					JSONObject localJSONObject2 = data.optJSONObject("required_time");
					JSONArray localJSONArray = localJSONObject2.optJSONArray("date_list");
					List<School> list = new ArrayList<>();
					School localSchool = null;
					for (int i = 0; i < localJSONArray.length(); i++) {
						JSONObject localJSONObject3 = localJSONArray.optJSONObject(i);
						localSchool = new School(
								localJSONObject3.optString("date"),
								localJSONObject3.optString("timestamp"),
								null, null, 0);
						list.add(localSchool);
					}

					if (localSchool == null)
						list = null;
					orderPreview = new OrderPreview(Boolean.valueOf(true),
							localJSONObject.optString("msg"),
							data.optString("address"),
							data.optString("phone"),
							list,
							localJSONObject2.optString("date_info"));
				} else {
					orderPreview = new OrderPreview(
							Boolean.valueOf(false),
							Boolean.valueOf(localJSONObject.optBoolean("islogin", true)),
							localJSONObject.optString("msg"));
				}
			}
		}
		return orderPreview;
	}

	/**
	 * This branches on "is_login" rather than "status". "user_info", its nested "pending_order"
	 * and the top-level "user_avatar" must all be present on a logged-in reply.
	 */
	public UserInfo getUserProfile(String paramString)
			throws Exception {
		UserInfo userInfo = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				if (jsonObj.optBoolean("is_login")) {
					JSONObject jsonObj2 = jsonObj.optJSONObject("user_info");
					JSONObject pending_order = jsonObj2.optJSONObject("pending_order");
					JSONObject avatar = jsonObj.optJSONObject("user_avatar");
					
					// Fall back to a generated nickname when none is set
					String nick = jsonObj2.optString("rp_nick");
					// Example: an empty "rp_nick" with "rp_phone" "123" gives the nickname
					// "wtt123".
					if (nick == null || nick.length() == 0) {
						nick = "wtt" + jsonObj2.optString("rp_phone");
					}
					userInfo = new UserInfo(Boolean.valueOf(true),
							jsonObj2.optString("rp_uid"),
							jsonObj2.optString("rp_phone"),
							jsonObj2.optString("rp_phonestatus"),
							jsonObj2.optString("rp_coin"),
							jsonObj2.optString("rp_isp"),
							jsonObj2.optString("rp_province"),
							jsonObj2.optString("rp_city"),
							jsonObj2.optString("rp_lastip"),
							jsonObj2.optString("rp_ipaddr"),
							jsonObj2.optString("rp_isseller"),
							jsonObj2.optString("rp_isagent"),
							jsonObj2.optString("rp_isexpress"),
							jsonObj2.optString("rp_realname"),
							jsonObj2.optString("rp_idcard"),
							nick,
							jsonObj2.optString("rp_referrer_uid"),
							jsonObj2.optString("rp_type"),
							jsonObj2.optString("user_integral"),
							jsonObj2.optString("last_order_time"),
							jsonObj2.optString("weibo_integral"),
							jsonObj2.optString("weixin_integral"),
							jsonObj2.optString("easemob_username"),
							jsonObj2.optString("easemob_password"),
							avatar.optString("pic"),
							jsonObj2.optString("wallet"),
							jsonObj2.optString("rp_sex", "1"), 
							Boolean.valueOf(pending_order.optBoolean("status", false)),
							pending_order.optString("order_id"),
							pending_order.optString("order_type")
							);
					String sid = jsonObj2.optString("sid");
					// An empty "sid" is stored as null, so a missing session can be tested with a
					// null check.
					userInfo.setSessionId(sid.length() == 0 ? null : sid);
					userInfo.setSchoolName(jsonObj2.optString("school_name"));
					// the role as the courier screens count it (0 user, 1 courier) and the courier's number
					new manager.SessionStore().saveRole("1".equals(userInfo.getIsExpress()) ? "1" : "0", userInfo.getUserId(), activity);
				} else {
					// Every reply that is not logged in sets both flags to false. Other methods
					// instead default islogin to true.
					userInfo = new UserInfo(Boolean.valueOf(false),
							Boolean.valueOf(false),
							jsonObj.optString("msg", "未登录！"));
				}
			}
		}
		return userInfo;
	}

	/**
	 * This is the same as submitForm, except that a missing "msg" becomes the empty string instead
	 * of the fixed default text.
	 */
	public ApiResponse postAction(String paramString,
			List<NameValuePair> paramList) throws Exception {
		ApiResponse api = null;
		if (this.http != null) {
			InputStream is = this.http.postForm(buildUrl(paramString),
					paramList);
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				api = new ApiResponse(jsonObj.optString("msg"),
						Boolean.valueOf(jsonObj.optBoolean("status", false)),
						Boolean.valueOf(jsonObj.optBoolean("islogin", true)));
			}
		}
		return api;
	}

	/**
	 * Status is read with getBoolean and boxed, so a missing flag throws JSONException. A false
	 * status gives a null list together with the server message.
	 */
	public NearbyResult getNearbyWorkers(String paramString)
			throws Exception {
		NearbyResult nearbyResult = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				List<LocationInfo> list = new ArrayList<>();
				Boolean status = jsonObj.getBoolean("status");
				String msg = jsonObj.optString("msg");
				if (status) {
					JSONArray array = jsonObj.getJSONArray("data");
					LocationInfo location = null;
					for (int i = 0; i < array.length(); i++) {
						JSONObject data = array.optJSONObject(i);
						location = new LocationInfo(data.optString("sid"),
								data.optString("name"), data.optString("lng"),
								data.optString("lat"), data.optString("areaid"),
								data.optString("distance"),
								data.optString("formartDis"));
						list.add(location);
					}
					// location stays null only when the array was empty, so success with no nearby
					// entries carries a null list.
					if (location == null)
						list = null;
					nearbyResult = new NearbyResult(status, list, msg);
				} else {
					nearbyResult = new NearbyResult(status, null, msg);
				}
			}
		}
		return nearbyResult;
	}
	
	public OrderPage getPendingOrders(String paramString) throws Exception {
		OrderPage orderPage = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				if (jsonObj.optBoolean("status", false)) {
					JSONArray array = jsonObj.optJSONArray("data");
					List<OrderItemInfo> list = new ArrayList<>();
					OrderItemInfo orderItem = null;
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);
						// "rest_time" is read as a long and "is_required_courier" as an int, both
						// 0 when missing. Each order's express entries come from
						// parseExpressItems.
						orderItem = new OrderItemInfo(obj.optString("order_id"), 
								obj.optString("order_type"), obj.optString("address"), 
								obj.optString("to_address"), obj.optString("time"), 
								obj.optString("weight"), obj.optString("required_time"), 
								obj.optString("phone"), obj.optString("remark"), 
								obj.optLong("rest_time"), obj.optInt("is_required_courier"),
								parseExpressItems(obj));
						list.add(orderItem);
					}
					// Only an empty data array leaves orderItem null, and then the page holds a
					// null list.
					if (orderItem == null)
						list = null;
					orderPage = new OrderPage(Boolean.valueOf(true), Boolean.valueOf(jsonObj.optBoolean("is_end")),
							jsonObj.optString("total"), jsonObj.optString("total_page"), list);
				} else
					orderPage = new OrderPage(Boolean.valueOf(false), 
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)), 
							jsonObj.optString("msg"));
			}
		}
		return orderPage;
	}
	
	/**
	 * This needs an "items" array on every order object. It returns null when the array is empty,
	 * otherwise one entry per item with its "express_info", "weight" and "price".
	 */
	private List<ExpressInfo> parseExpressItems(JSONObject obj) {
		List<ExpressInfo> list = new ArrayList<>();
		JSONArray array = obj.optJSONArray("items");
		ExpressInfo expItem = null;
		for (int i=0; i<array.length(); i++) {
			JSONObject obj1 = array.optJSONObject(i);
			expItem = new ExpressInfo(obj1.optString("express_info"), 
					obj1.optString("weight"), obj1.optString("price"));
			list.add(expItem);
		}
		if (expItem == null) {
			list = null;
		}
		return list;
	}
	
	/**
	 * "today_is_signin" defaults to true when missing, while "islogin" is taken from the top level
	 * of the reply even on success.
	 */
	public AccountBean getSignInStatus(String paramString)
			throws Exception {
		AccountBean accountBean = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				if (jsonObj.optBoolean("status")) {
					JSONObject data = jsonObj.optJSONObject("data");
					accountBean = new AccountBean(Boolean.valueOf(true),
							Boolean.valueOf(data.optBoolean("today_is_signin", true)),
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)),
							data.optString("today_add_integral"), jsonObj.optString("msg"),
							data.optString("user_integral"), data.optString("today_is_signin_text"));
				} else {
					accountBean = new AccountBean(Boolean.valueOf(false),
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)),
							jsonObj.optString("msg"));
				}
			}
		}
		return accountBean;
	}
	
	/**
	 * This uses the same branching as getSignInStatus, but the success result carries the running
	 * day count and the points for tomorrow and for today.
	 */
	public AccountBean getSignInDetail(String paramString)
			throws Exception {
		AccountBean accountBean = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				if (jsonObj.optBoolean("status")) {
					JSONObject data = jsonObj.optJSONObject("data");
					accountBean = new AccountBean(Boolean.valueOf(true),
							Boolean.valueOf(data.optBoolean("today_is_signin", true)),
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)),
							data.optString("running_days"), data.optString("tomorrow_integral"),
							data.optString("today_integral"), jsonObj.optString("msg"),
							data.optString("user_integral"));
				} else {
					accountBean = new AccountBean(Boolean.valueOf(false),
							Boolean.valueOf(jsonObj.optBoolean("islogin", true)),
							jsonObj.optString("msg"));
				}
			}
		}
		return accountBean;
	}
	
	/**
	 * The message is taken from "reason" rather than "msg", with the fixed default text when it is
	 * missing.
	 */
	public ApiResponse getReasonResult(String paramString)
			throws Exception {
		ApiResponse api = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObj = BitmapUtils.toJsonObject(is);
				api = new ApiResponse(jsonObj
						.optString("reason", "无提示"), Boolean
						.valueOf(jsonObj.optBoolean("status", false)),
						Boolean.valueOf(jsonObj.optBoolean("islogin", true)));
			}
		}
		return api;
	}
	
	/**
	 * On success, each missing field gets its own default: a fixed text for "msg", another for
	 * "idcard" and "name", and "0" for "code".
	 */
	public IdCardResult getIdCardVerify(String paramString)
			throws Exception {
		IdCardResult idCardResult = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(is);
				if (jsonObject.optBoolean("status", false)) {
					idCardResult = new IdCardResult(Boolean.valueOf(true), jsonObject.optString("msg", "无提示"),
							jsonObject.optString("idcard", "错误"),
							jsonObject.optString("name", "错误"), jsonObject.optString("code", "0"));
				} else 
					idCardResult = new IdCardResult(Boolean.valueOf(false),
							Boolean.valueOf(jsonObject.optBoolean("islogin", true)),
							jsonObject.optString("msg", "无提示"));
			}
		}
		return idCardResult;
	}
	
	/**
	 * This builds the same ApiResponse as submitForm from a GET reply, with the fixed default text
	 * for a missing "msg".
	 */
	public ApiResponse getMessageResult(String paramString)
			throws Exception {
		ApiResponse message = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(is);
				message = new ApiResponse(jsonObject.optString("msg", "无提示"),
						Boolean.valueOf(jsonObject.optBoolean("status", false)),
						Boolean.valueOf(jsonObject.optBoolean("islogin", true)));
			}
		}
		return message;
	}
	
	// Requests the given URL as is, without the common parameters
	public ApiResponse fetchRawResult(String paramString)
			throws Exception {
		// buildUrl is skipped, so the caller must pass a complete URL. The reply is then read like
		// getMessageResult's.
		ApiResponse message = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(paramString);
			if (is != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(is);
				message = new ApiResponse(jsonObject.optString("msg", "无提示"),
						Boolean.valueOf(jsonObject.optBoolean("status", false)),
						Boolean.valueOf(jsonObject.optBoolean("islogin", true)));
			}
		}
		return message;
	}

	/**
	 * The wallet amounts and the payout limit ("max_money") are read from data as strings. The
	 * success flag sits between "real_name" and "max_money" in the constructor call.
	 */
	public WalletInfo getWalletInfo(String paramString)
			throws Exception {
		WalletInfo walletInfo = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(is);
				if (jsonObject.optBoolean("status", false)) {
					JSONObject data = jsonObject.optJSONObject("data");
					walletInfo = new WalletInfo(jsonObject.optString("msg"),
							data.optString("freeze_money"), data.optString("total_money"),
							data.optString("alipay_id"), data.optString("real_name"), Boolean.valueOf(true),
							data.optString("max_money"));
				} else {
					walletInfo = new WalletInfo(jsonObject.optString("msg"), Boolean.valueOf(false),
						Boolean.valueOf(jsonObject.optBoolean("islogin", true)));
				}
			}
		}
		return walletInfo;
	}

	/**
	 * "status" is not read at all here; the result carries only the message and the login flag.
	 */
	public ApiResponse getSimpleResult(String paramString)
			throws Exception {
		ApiResponse message = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(is);
				message = new ApiResponse(jsonObject.optString("msg", "无提示"),
						Boolean.valueOf(jsonObject.optBoolean("islogin", true)));
			}
		}
		return message;
	}
	
	/**
	 * The reply is a top-level JSON array parsed with toJsonArray. Every banner gets the fixed
	 * type "1", and an empty array gives null.
	 */
	public List<BannerInfo> getBanners(String paramString) throws Exception {
		List<BannerInfo> list = null;
		if (this.http != null) {
			InputStream inputStream = this.http.fetch(buildUrl(paramString));
			if (inputStream != null) {
				JSONArray root = BitmapUtils.toJsonArray(inputStream);
				list = new ArrayList<BannerInfo>();
				BannerInfo ad = null;
				int length = root.length();
				for (int i=0; i<length; i++) {
					JSONObject obj = root.optJSONObject(i);
					ad = new BannerInfo(obj.optString("pic_url"), "1", obj.optString("click_url"));
					list.add(ad);
				}
				if (ad==null)
					list = null;
			}
		}
		return list;
	}
	
	/**
	 * This is like getBanners, but each entry's own "status" fills the second field and no click
	 * URL is kept.
	 */
	public List<BannerInfo> getAdList(String paramString) throws Exception {
		List<BannerInfo> list = null;
		if (this.http != null) {
			InputStream inputStream = this.http.fetch(buildUrl(paramString));
			if (inputStream != null) {
				JSONArray root = BitmapUtils.toJsonArray(inputStream);
				list = new ArrayList<BannerInfo>();
				BannerInfo ad = null;
				int length = root.length();
				for (int i=0; i<length; i++) {
					JSONObject obj = root.optJSONObject(i);
					ad = new BannerInfo(obj.optString("pic_url"), obj.optString("status"));
					list.add(ad);
				}
				if (ad==null)
					list = null;
			}
		}
		return list;
	}

	public ApiResponse getStatusResult(String paramString) throws Exception {
		ApiResponse response = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(is);
				// getBoolean makes a missing "status" throw JSONException, and the message comes
				// from "reason".
				response = new ApiResponse(jsonObject.optString("reason", "无提示"), Boolean.valueOf(jsonObject.getBoolean("status")));
			}
		}
		return response;
	}

	public String getTimestamp(String paramString) throws Exception {
		String timestamp = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(is);
				// The fallback is null, so a reply without "timestamp" returns the same null as no
				// reply.
				timestamp = jsonObject.optString("timestamp", null);
			}
		}
		return timestamp;
	}

	public LoginResult getLoginResult(String paramString) throws Exception {
		LoginResult loginResult = null;
		if (this.http != null) {
			InputStream is = this.http.fetch(buildUrl(paramString));
			if (is != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(is);
				// Status is read with getBoolean, so a reply without it throws instead of yielding
				// a failure result. The message comes from "reason" in both branches.
				if (jsonObject.getBoolean("status")) {
					String nick = jsonObject.optString("rp_nick");
					if (nick == null || nick.length() == 0) {
						nick = "wtt" + jsonObject.optString("rp_phone");
					}
					loginResult = new LoginResult(jsonObject.optString("reason"), jsonObject.optString("rp_access_token"),
							jsonObject.optString("rp_phone"), jsonObject.optString("rp_uid"),
							Boolean.valueOf(jsonObject.getBoolean("status")), nick, jsonObject.optString("rp_isexpress"));
					// The reply does not repeat the password; it is the request's "/password/" segment.
					String[] parts = paramString.split("/");
					// The loop stops one short of the end so that parts[i + 1] always exists. A
					// later "password" segment overrides an earlier one, and a trailing one sets
					// nothing. The split runs on paramString before buildUrl, so the device suffix
					// is never searched. Example: "user/login/phone/123/password/abc" has
					// "password" at index 4 and stores "abc".
					for (int i = 0; i + 1 < parts.length; i++) {
						if ("password".equals(parts[i])) {
							loginResult.setPassword(parts[i + 1]);
						}
					}
				} else {
					loginResult = new LoginResult(jsonObject.optString("reason"), Boolean.valueOf(jsonObject.getBoolean("status")));
				}
			}
		}
		return loginResult;
	}

	public AccountBook getPagedOrders(String paramString, int paramInt) throws Exception {
		AccountBook accountBook = null;
		if (this.http != null) {
			// The page segment is added after buildUrl, so it follows the location. Example: page
			// 2 gives ".../lng/<lng>/page/2".
			InputStream is = this.http.fetch(buildUrl(paramString) + "/page/" + paramInt);
			if (is != null) {
				JSONObject jsonObject = BitmapUtils.toJsonObject(is);
				if (jsonObject.optBoolean("status", false)) {
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					List<AccountBookItem> list = new ArrayList<AccountBookItem>();
					AccountBookItem item = null;
					int length = jsonArray.length();
					for (int i = 0; i<length; i++) {
						JSONObject jsonObject2 = jsonArray.optJSONObject(i);
						item = new AccountBookItem(jsonObject2.optString("order_type"), 
								jsonObject2.optString("money"),
								jsonObject2.optString("add_time"), jsonObject2
								.optString("orderid"));
						list.add(item);
					}
					// An empty page leaves item null, and the book then carries a null list while
					// still reporting success.
					if (item == null) {
						list = null;
					}
					accountBook = new AccountBook(Boolean.valueOf(true),
							Boolean.valueOf(jsonObject.optBoolean("is_end")),
							jsonObject.optString("msg"),
							jsonObject.optString("total"),
							jsonObject.optString("total_page"), list);
					// The first page also carries the user's wallet details
					if (paramInt == 1) {
						// On page 1, "user_wallet_info" must be present. Later pages skip this
						// block, so their wallet fields are never set by this method.
						JSONObject jsonObject2 = jsonObject.optJSONObject("user_wallet_info");
						String money = jsonObject2.optString("wallet");
						String alipay_id = jsonObject2.optString("alipay_id");
						String real_name = jsonObject2.optString("real_name");
						String max_money = jsonObject2.optString("max_money");
						accountBook.setWallet(money);
						accountBook.setAlipayId(alipay_id);
						accountBook.setRealName(real_name);
						accountBook.setMaxMoney(max_money);
					}
				} else
					accountBook = new AccountBook(Boolean.valueOf(false),
							Boolean.valueOf(jsonObject.optBoolean("islogin", true)),
							jsonObject.optString("msg"));
			}
		}
		return accountBook;
	}

}
