/*
 * Wraps a set of server endpoints for an order and delivery app. Each public method decorates a
 * relative path with device and location segments and sends it through a CachedHttpLoader as a GET
 * (fetch), form POST (postForm) or multipart POST (postFiles). It turns the returned stream into a
 * JSONObject with BitmapUtils.toJson and maps that into a result model. A missing loader or a null
 * stream gives a null result. Otherwise the top-level status flag picks between a success model
 * and a failure model, which usually holds msg and islogin.
 */
package app.api;

import android.app.Activity;
import android.content.Context;

import helper.AccessTokenHelper;
import helper.AccountHelper;

import app.express.SignUtil;
import app.express.BitmapUtils;

import entity.SubmitResult;

import model.AddressGroup;
import model.AddressItem;
import model.ChatInfo;
import model.CancelResult;
import model.CourierInfo;
import model.DefaultAddress;
import model.ExpressCompany;
import model.ExpressListResult;
import model.ExpressOrder;
import model.HelpImage;
import model.ListResult;
import model.Logistics;
import model.MessageAdapter;
import model.Order;
import model.OrderBean;
import model.OrderDetailItem;
import model.OrderDetailResult;
import model.OrderInfo;
import model.OrderPage;
import model.OrderResult;
import model.PriceInfo;
import model.ProfitRecord;
import model.ReturnsResult;
import model.TagInfo;
import model.TagListResult;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance serves many requests. The shared state is the loader, the device segment fixed at
 * construction and the location helper, which is read again for every URL.
 */
public class ApiClient2 {

	/**
	 * Set only when the constructor receives a non-null Activity. Every public method tests it
	 * first and returns null if it is unset, so buildUrl never runs on an unconstructed client.
	 */
	private CachedHttpLoader http = null;
	/**
	 * Device segment built once per client and appended to every request path. It stays null if
	 * encoding in the constructor throws.
	 */
	private String baseParams = null;

	/**
	 * Supplies latitude and longitude on each buildUrl call, so location is read fresh per request
	 * instead of being fixed with baseParams.
	 */
	private AccessTokenHelper locator = new AccessTokenHelper();
	/**
	 * Kept for the location lookups in buildUrl. It is null when the client was built with no
	 * context.
	 */
	private Activity activity = null;

	/**
	 * With a null context nothing is initialised, leaving http null so every request method
	 * short-circuits to null.
	 */
	public ApiClient2(Activity context) {
		super();
		if (context != null) {
			this.http = new CachedHttpLoader(context);
			AccountHelper deviceInfo = new AccountHelper();
			try {
				// The segments form slash-separated key/value pairs, e.g.
				// /appoid/<id>/osversion/<ver>/network/<type>/...; only the network type and phone
				// type pass through SignUtil.encode, the call that can throw
				// UnsupportedEncodingException.
				this.baseParams = "/appoid/" + deviceInfo.getAppId(context) + "/osversion/"
						+ deviceInfo.getOsVersion() + "/network/"
						+ SignUtil.encode(deviceInfo.getNetworkType(context))
						+ "/screenwidth/" + deviceInfo.getScreenWidth(context) + "/screenheight/"
						+ deviceInfo.getScreenHeight(context) + "/phonetype/"
						+ SignUtil.encode(deviceInfo.getPhoneType()) + "/channel/"
						+ deviceInfo.getChannel(context);
			} catch (UnsupportedEncodingException e) {
				// On encoding failure only the stack trace is printed. Construction continues and
				// activity is still assigned below.
				e.printStackTrace();
			}
			this.activity = context;
		}
	}

	/**
	 * @param path
	 * @return url
	 */
	private String buildUrl(String path) {
			// Appends the device segment and then the /lat/ and /lng/ values, in this fixed order.
			// For example, path "/order/list" becomes "/order/list" + baseParams +
			// "/lat/<lat>/lng/<lng>". A path ending in a slash would give a doubled slash, because
			// baseParams starts with one.
			StringBuilder sb = new StringBuilder();
			sb.append(path);
			sb.append(baseParams);
			sb.append("/lat/");
			sb.append(locator.getLatitude(activity));
			sb.append("/lng/");
			sb.append(locator.getLongitude(activity));
			return sb.toString();
			}
	
	 //获取订单状态
		public CancelResult getStatus(String url,Context context) throws Exception {
		// Success yields a two-argument CancelResult with status and msg. Failure adds islogin,
		// which defaults to true when absent, so only an explicit false from the server marks the
		// session as logged out.
		CancelResult result = null;
		if (http == null) {
			return null;
		}
		InputStream response = null;
			// A null stream from fetch counts as no response and maps to a null result, which is
			// distinct from a server reply with status false.
			response = http.fetch(buildUrl(url));
		if (response == null) {
			return null;
		}
		JSONObject data = BitmapUtils.toJson(response);
		if (data.optBoolean("status")) {
			result = new CancelResult(data.optBoolean("status"),data.optString("msg"));
		} else {
			result = new CancelResult(data.optBoolean("status"),
					data.optString("msg"), data.optBoolean("islogin",true));
		}
		return result;
		}
		//获取我的订单详情
		public OrderDetailResult getOrderDetail(String url,Context context) throws Exception {
			// Builds one OrderBean whose constructor overload depends on order_type. All the
			// fields below are read up front, but each type passes only some of them.
			OrderDetailResult result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			if (data.optBoolean("status",false)) {
				// getJSONObject throws JSONException if status is true but data is missing, and
				// the exception propagates to the caller.
				JSONObject datas = data.getJSONObject("data");
				String order_id=datas.optString("order_id");
				String user_easemob_name=datas.optString("user_easemob_name");
				String statusCode=datas.optString("status_code");
				int order_type=datas.optInt("order_type");
				String status=datas.optString("status");
				String button=datas.optString("button");
				String name=datas.optString("name");
				String phone=datas.optString("phone");
				String addresss=datas.optString("address");
				String requiredTime=datas.optString("required_time");
				String who=datas.optString("expressCo");
				String type=datas.optString("kind");
				String msg=datas.optString("help_info");
				String reau=datas.optString("required_address");
				String toAddress=datas.optString("to_address");
				String remark=datas.optString("remark");
				CourierInfo courierInfo=null;
				// A missing courier key and an empty {} object both leave courierInfo null, so
				// callers can test for null to see that no courier is attached.
				if(datas.optJSONObject("courier")==null||datas.optJSONObject("courier").length()==0){
						courierInfo=null;
				}else{
					// The courier id is read from the key courie_id exactly as spelled.
					courierInfo=new CourierInfo(
							datas.getJSONObject("courier").optString("avatar"), 
							datas.getJSONObject("courier").optString("name"),
							datas.getJSONObject("courier").optString("courie_id"),
							datas.getJSONObject("courier").optString("sold"),
							datas.getJSONObject("courier").optString("star"),
							datas.getJSONObject("courier").optString("phone"),
							datas.getJSONObject("courier").optString("easemob_name")
							);
				}
				PriceInfo priceInfo=null;
				JSONObject payInfo=datas.optJSONObject("payInfo");
				// Same rule as for courier: an absent or empty payInfo yields a null priceInfo.
				// Within payInfo, wallet alone falls back to the string "0" when missing.
				if(payInfo==null||payInfo.length()==0){
					priceInfo=null;
				}else{
					priceInfo=new PriceInfo(payInfo.optString("order_price"), 
							payInfo.optString("tip"), 
							payInfo.optString("use_integral"), 
							payInfo.optString("pay_money"), 
							payInfo.optString("pay_way"), 
							payInfo.optString("wallet", "0"));
				}
				// optLong returns 0 when a timestamp key is absent, so an order without one
				// carries 0 here.
				long finish_time=datas.optLong("finish_time");
				long pay_time=datas.optLong("pay_time");
				OrderBean order=null;
				List<OrderDetailItem> itemsList=null;
				// optInt gives 0 for a missing order_type, which selects case 0 and parses items.
				// Any value outside 0 to 3 leaves order null while the result still reports
				// success.
				switch(order_type){

				//全能
				case 0:
					// Only case 0 reads the items array; the other cases never touch it.
					itemsList=parseItems(datas);
					order=new OrderBean(order_id, user_easemob_name, statusCode, order_type, status, button, name, phone, addresss, requiredTime, itemsList, priceInfo, courierInfo, finish_time, pay_time);
					break;
				//快递
				case 1:
					// Case 1 passes expressCo as who plus remark, and no item list.
					order=new OrderBean(order_id, user_easemob_name, statusCode, order_type, status, button, name, phone, addresss, who, requiredTime, remark, priceInfo, courierInfo, finish_time, pay_time);
					break;
				//代办
				case 2:
					// Case 2 passes help_info, required_address and to_address in place of
					// address.
					order=new OrderBean(order_id, user_easemob_name, statusCode, order_type, status, button, name, phone, msg, reau, toAddress, requiredTime, remark, priceInfo, courierInfo, finish_time, pay_time);
					break;
				//装修
				case 3:
					// Case 3 omits name and address and passes kind as the final argument.
					order=new OrderBean(order_id, user_easemob_name, statusCode, order_type, status, button, phone, msg, reau, requiredTime, remark, priceInfo, courierInfo, finish_time, pay_time,type);
					break;
					default:
						order=null;
						break;
				}
				result = new OrderDetailResult(data.optBoolean("status"),data.optString("msg"),order);
			} else {
				result = new OrderDetailResult(data.optBoolean("status"),
						data.optString("msg"), data.optBoolean("islogin",true));
			}
			return result;
			}
		
		
		//获取全能订单详情
		private List<OrderDetailItem> parseItems(JSONObject data) {
			// Returns null instead of an empty list when the items array has no elements, because
			// bean is assigned only inside the loop. For example, two items give a list of size 2,
			// zero items give null.
			List<OrderDetailItem> items = null;
			List<OrderDetailItem> item = new ArrayList<OrderDetailItem>();
			OrderDetailItem bean = null;
			JSONArray lists_json = data.optJSONArray("items");
			// Each element becomes one OrderDetailItem, in array order, with every field read as a
			// string.
			for (int i = 0; i < lists_json.length(); i++) {
				JSONObject list_json = lists_json.optJSONObject(i);
				bean = new OrderDetailItem( list_json.optString("express_info"),
						list_json.optString("pid"),
						list_json.optString("weight"),
						list_json.optString("integral"),
						list_json.optString("post_id"), 
						list_json.optString("price"),
						list_json.optString("remark")
						);
				item.add(bean);
			}

			if (bean != null) {
				items = item;
			}
			return items;
		}
	
		
		
		//获取支付通道是否通畅
		/*
		 * @param url
		 * @return OrderResult
		 */
		
			public OrderResult getPayCheck(String url,Context context) throws Exception {
				// The whole reply maps to one OrderResult with no status branch. goPay defaults to
				// false and islogin to true when absent.
				OrderResult result = null;
				if (http == null) {
					return null;
				}
				InputStream response = null;
					response = http.fetch(buildUrl(url));
				if (response == null) {
					return null;
				}
				JSONObject data = BitmapUtils.toJson(response);
				result = new OrderResult(data.optBoolean("status"),data.optString("msg"),data.optBoolean("islogin",true),data.optBoolean("goPay",false));
				return result;
				}
		
		
		// 用户获取快递公司列 表
		public ExpressListResult getExpressCompanies(String url,Context context,int type)
				throws Exception {
			// type 0 and any other type read different key sets. type 0 uses name, phone,
			// expressName and expressLogo; the others use code, name, tel, expressName and logo.
			ExpressListResult result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			// getBoolean throws JSONException when status is absent or not a boolean. The other
			// methods use optBoolean, which falls back to false instead.
			if (data.getBoolean("status")) {
				ArrayList<ExpressCompany> expressList = null;
				ExpressCompany express = null;
				ArrayList<ExpressCompany> item_list = new ArrayList<ExpressCompany>();
				JSONArray array_json = data.getJSONArray("data");
				JSONObject data_json = null;
				// type selects the ExpressCompany constructor: 0 takes four fields, any other
				// value takes five.
				if (type == 0) {
					for (int i = 0; i < array_json.length(); i++) {
						data_json = array_json.getJSONObject(i);
						express = new ExpressCompany(data_json.optString("name"),
								data_json.optString("phone"),
								data_json.optString("expressName"),
								data_json.optString("expressLogo"));
						item_list.add(express);
					}
				} else {
					for (int i = 0; i < array_json.length(); i++) {
						data_json = array_json.getJSONObject(i);
						express = new ExpressCompany(data_json.optString("code"),
								data_json.optString("name"),
								data_json.optString("tel"),
								data_json.optString("expressName"),
								data_json.optString("logo"));
						item_list.add(express);
					}
				}
				// express stays null only when data is an empty array, so an empty company list is
				// reported as null.
				if (express != null) {
					expressList = item_list;
				}
				result = new ExpressListResult(data.getBoolean("status"), data.optString("msg"),
						expressList);
			} else {
				// The failure result carries status and msg but no islogin flag.
				result = new ExpressListResult(data.getBoolean("status"),
						data.optString("msg"));
			}
			return result;
		}

		// 获取快递订单列表
		public OrderPage getOrderList(String url,Context context) throws Exception {
			// Paged listing. On success the page carries the parsed orders plus total, total_page
			// and is_end; is_end is false when absent.
			OrderPage result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}

			JSONObject data = BitmapUtils.toJson(response);
			if (data.optBoolean("status")) {
				List<ExpressOrder> orders = null;
				ExpressOrder order = null;
				List<ExpressOrder> order_list = new ArrayList<ExpressOrder>();
				JSONArray data_json = data.getJSONArray("data");
				JSONObject order_json = null;
				for (int i = 0; i < data_json.length(); i++) {
					order_json = data_json.getJSONObject(i);
					// All eleven fields are read as strings, including order_type and box_num.
					order = new ExpressOrder(order_json.optString("order_id"),
							order_json.optString("order_type"),
							order_json.optString("time"),
							order_json.optString("status_code"),
							order_json.optString("status"),
							order_json.optString("required_time"),
							order_json.optString("required_address"),
							order_json.optString("help_info"),
							order_json.optString("box_num"),
							order_json.optString("express"),
							order_json.optString("address"));
					order_list.add(order);
				}
				// Zero orders give null instead of an empty list.
				if (order != null) {
					orders = order_list;
				}
				result = new OrderPage(data.optBoolean("status"),
						data.optString("msg"), orders, data.optString("total"),
						data.optString("total_page"),
						data.optBoolean("is_end"));
			} else {
				result = new OrderPage(data.optBoolean("status"),
						data.optString("msg"), data.optBoolean("islogin",true));
			}
			return result;
		}

		public OrderPage getGrabOrderList(String url,Context context,int type)
				throws Exception {
			// Same page shape as getOrderList, but type picks between two ExpressOrder
			// constructors for each element.
			OrderPage result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			if (data.optBoolean("status")) {
				List<ExpressOrder> orders = null;
				ExpressOrder order = null;
				List<ExpressOrder> order_list = new ArrayList<ExpressOrder>();
				JSONArray data_json = data.getJSONArray("data");
				JSONObject order_json = null;
				for (int i = 0; i < data_json.length(); i++) {
					order_json = data_json.getJSONObject(i);
					// type 1 reads status_code as an int. A missing key becomes an empty string
					// from optString, and Integer.parseInt then throws NumberFormatException.
					if (type == 1) {
						order = new ExpressOrder(order_json.optString("order_id"),
								order_json.optString("phone"),
								order_json.optString("name"),
								Integer.parseInt(order_json.optString("status_code")),
								// 状态介绍
								order_json.optString("status"),
								order_json.optString("required_time"),
								order_json.optString("required_address"),
								// 订单内容
								order_json.optString("help_info"),
								order_json.optString("address"),
								order_json.optString("avatar"),
								order_json.optString("price"));
					} else {
						// Other types carry is_grabbed as an int, 0 when absent, plus the status
						// text and no status_code.
						order = new ExpressOrder(order_json.optString("order_id"),
								order_json.optString("phone"),
								order_json.optString("name"),
								order_json.optString("required_time"),
								order_json.optString("required_address"),
								order_json.optString("help_info"),
								order_json.optString("address"),
								order_json.optString("avatar"),
								order_json.optString("price"),
								order_json.optInt("is_grabbed"),
								order_json.optString("status"));
					}

					order_list.add(order);
				}
				if (order != null) {
					orders = order_list;
				}
				result = new OrderPage(data.optBoolean("status"),
						data.optString("msg"), orders, data.optString("total"),
						data.optString("total_page"),
						data.optBoolean("is_end"));
			} else {
				result = new OrderPage(data.optBoolean("status"),
						data.optString("msg"), data.optBoolean("islogin",true));
			}
			return result;
		}

		// 任务中心
		public OrderPage getTaskOrderList(String url,Context context,int type)
				throws Exception {
			// Task listing with the same page shape as getGrabOrderList. Each order also carries
			// order_category, tag and task_num.
			OrderPage result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			if (data.optBoolean("status",false)) {
				List<ExpressOrder> orders = null;
				List<ExpressOrder> order_list = new ArrayList<ExpressOrder>();
				ExpressOrder order = null;
				JSONArray data_json = data.getJSONArray("data");
				JSONObject order_json = null;
				// type 1 includes status_code and status as strings. Other types drop status_code
				// and add is_grabbed.
				if (type == 1) {
					for (int i = 0; i < data_json.length(); i++) {
						order_json = data_json.getJSONObject(i);

						order = new ExpressOrder(
								order_json.optString("order_id"),
								order_json.optString("name"),
								order_json.optString("status_code"),
								order_json.optString("status"),
								order_json.optString("required_time"),
								order_json.optString("required_address"),
								order_json.optString("help_info"),
								order_json.optString("avatar"),
								order_json.optString("price"),
								order_json.optString("order_category"),
								order_json.optString("tag"),
								order_json.optString("task_num"));
						order_list.add(order);
					}
				} else {
					for (int i = 0; i < data_json.length(); i++) {
						order_json = data_json.getJSONObject(i);
						order = new ExpressOrder(
								order_json.optString("order_id"),
								order_json.optString("name"),
								order_json.optString("required_time"),
								order_json.optString("required_address"),
								order_json.optString("help_info"),
								order_json.optString("avatar"),
								order_json.optString("price"),
								order_json.optString("order_category"),
								order_json.optString("tag"),
								order_json.optString("task_num"),
								order_json.optInt("is_grabbed"),
								order_json.optString("status"));
						order_list.add(order);
					}
				}
				// order is null only when data is empty, and in that case orders stays null.
				if (order != null) {
					orders = order_list;
				}
				result = new OrderPage(data.optBoolean("status"),
						data.optString("msg"), orders, data.optString("total"),
						data.optString("total_page"),
						data.optBoolean("is_end"));
			} else {
				result = new OrderPage(data.optBoolean("status"),
						data.optString("msg"), data.optBoolean("islogin",true));
			}
			return result;
		}

		// 能否下单（单纯网络请求）
		public OrderResult getOrderResult(String url,Context context) throws Exception {
			// No status branch: the result always holds status, msg, code, islogin and order_id.
			// code and order_id are empty strings when absent.
			OrderResult result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			result = new OrderResult(data.optBoolean("status"),data.optString("msg"),data.optString("code"),data.optBoolean("islogin",true),data.optString("order_id"));
			return result;
		}

		public OrderResult postStatus(String url, List<NameValuePair> params,Context context)
				throws Exception {
			OrderResult result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				// params go in the form body, while the device and location segments still go in
				// the URL path.
				response = http.postForm(buildUrl(url), params);
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			// Only status, msg and islogin are kept from the reply.
			result = new OrderResult(data.optBoolean("status"),data.optString("msg"),data.optBoolean("islogin",true));
			return result;
		}

		
		//获取标签列表
		public TagListResult getTagList(String url,Context context) throws Exception {
			TagListResult result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			// On success each data element becomes a TagInfo of id, text and a choice flag.
			if (data.optBoolean("status")) {
				ArrayList<TagInfo> tags_list = null;
				TagInfo tag = null;
				ArrayList<TagInfo> tag_list = new ArrayList<TagInfo>();
				JSONArray data_json = data.getJSONArray("data");
				JSONObject tag_json = null;
				for (int i = 0; i < data_json.length(); i++) {
					tag_json = data_json.getJSONObject(i);
					// is_choose defaults to 0 when the key is missing.
					tag = new TagInfo(tag_json.optString("tagid"),
							tag_json.optString("taginfo"), 
							tag_json.optInt("is_choose",0));
					tag_list.add(tag);
				}

				// An empty data array yields a null tag list.
				if (tag != null) {
					tags_list = tag_list;
				}
				result =new TagListResult(data.optBoolean("status"),
						data.optString("msg"), tags_list);
			} else {
				result =new TagListResult(data.optBoolean("status"),
						data.optString("msg"), data.optBoolean("islogin",true));
			}
			return result;
		}

		
		/**
		 * Maps the reply into a status, msg, status-code and login-flag result, with no branch on
		 * status.
		 */
		public OrderResult getStatusCode(String url,Context context) throws Exception {
			OrderResult result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			// statusCode is read as an int and turned into text, so a missing or non-numeric value
			// becomes "0".
			result = new OrderResult(data.optBoolean("status"),data.optString("msg"),String.valueOf(data.optInt("statusCode",0)),data.optBoolean("islogin",true));
			return result;
		}

		public Order getOrderOptions(String url,int type) throws Exception {
			// type selects which parts of data are parsed. Only case 3 ends with break, so each
			// case runs on into the next: type 1 parses express companies, the default address and
			// time groups; type 2 the last two; type 3 only time groups.
			Order result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}
			JSONObject json_data = BitmapUtils.toJson(response);
			if (json_data.optBoolean("status")) {
				List<AddressGroup> date_group = new ArrayList<AddressGroup>();
				AddressGroup group = null;
				List<Logistics> logistic_list = new ArrayList<Logistics>();
				DefaultAddress defaultAddress = null;
				// islogin here is read from the nested data object, not the top level as
				// elsewhere.
				JSONObject data = json_data.optJSONObject("data");
				Boolean isLogin = true;
				isLogin = data.optBoolean("islogin",true);
				switch (type) {
					// 快递
				case 1:
					JSONArray logistic_json = data.optJSONArray("expressCoInfo");
					Logistics logistic = null;
					int expre_len = logistic_json.length();
					JSONObject logistics = null;
					for (int i = 0; i < expre_len; i++) {
						logistics = logistic_json.optJSONObject(i);
						int id = logistics.optInt("expressCo_id");
						String code = logistics.optString("code");
						String name = logistics.optString("name");
						logistic = new Logistics(id, code, name);
						logistic_list.add(logistic);
					}
					// An empty expressCoInfo array turns the logistics list into null. For types 2
					// and 3 it is never filled and stays an empty list.
					if (logistic == null) {
						logistic_list = null;
					}
					// 代办
				case 2:
					JSONObject addressInfo_json = data
							.optJSONObject("default_address");
					// default_address yields one DefaultAddress built from phone, to_address and
					// name.
					defaultAddress = new DefaultAddress(
							addressInfo_json.optString("phone"),
							addressInfo_json.optString("to_address"),
							addressInfo_json.optString("name"));
				// 装修
				case 3:
					JSONArray timeLists = data.optJSONArray("required_time");
					int length = timeLists.length();
					JSONObject json = null;
					for (int i = 0; i < length; i++) {
						json = timeLists.optJSONObject(i);
						String date_info = json.optString("date_info");
						// Each required_time entry becomes an AddressGroup labelled by date_info,
						// holding its parsed date_list.
						List<AddressItem> item = parseDates(json
								.getJSONArray("date_list"));
						group = new AddressGroup(date_info, item);
						date_group.add(group);
					}
					// No time groups gives null. A type outside 1 to 3 skips the switch entirely,
					// leaving an empty group list and a null defaultAddress.
					if (group == null) {
						date_group = null;
					}

					break;
				}
				// The success branch always passes true instead of echoing the status value.
				result = new Order(true, isLogin,
						json_data.optString("msg"), defaultAddress, date_group,
						logistic_list);
			} else {
				result = new Order(false, json_data.optBoolean("islogin",true),
						json_data.optString("msg"));
			}
			return result;
		}

		private List<AddressItem> parseDates(JSONArray dates) throws Exception {
			// Converts each date entry to an AddressItem made of timestamp (0 if missing) and the
			// date text. An empty array gives null.
			List<AddressItem> items = null;
			List<AddressItem> item = new ArrayList<AddressItem>();
			AddressItem bean = null;
			for (int i = 0; i < dates.length(); i++) {
				JSONObject list_json = dates.getJSONObject(i);
				bean = new AddressItem(list_json.optInt("timestamp"),
						list_json.optString("date"));
				item.add(bean);
			}
			if (bean != null) {
				items = item;
			}
			return items;
		}

		public ListResult getUserInfoPost(Context context,
				String url, List<NameValuePair> params) throws Exception {
			// POST twin of getUserInfo with identical parsing. On success the user's own profile
			// fields come from the top level, alongside a friend list.
			ListResult result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.postForm(buildUrl(url), params);
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			if (data.optBoolean("status")) {
				// getJSONArray throws JSONException if friend is absent, so a success reply must
				// include that key even when it is empty.
				List<ChatInfo> friend_list = parseFriends(data.getJSONArray("friend"));
				result = new ListResult(true, data.optString("username"), 
										data.optString("phone"), 
										data.optString("head"),
										data.optString("nick"),
										data.optString("rp_realname"),
										data.optString("isexpress"),
										friend_list);
			} else {
				result = new ListResult(false, data.optBoolean("islogin",true),
						data.optString("msg"));
			}
			return result;
		}
		public ListResult getUserInfo(Context context,
				String url) throws Exception {
			// GET variant of getUserInfoPost with the same success and failure mapping.
			ListResult result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			if (data.optBoolean("status")) {
				List<ChatInfo> friend_list = parseFriends(data.getJSONArray("friend"));
				result = new ListResult(true, data.optString("username"), 
										data.optString("phone"), 
										data.optString("head"),
										data.optString("nick"),
										data.optString("rp_realname"),
										data.optString("isexpress"),
										friend_list);
			} else {
				result = new ListResult(false, data.optBoolean("islogin",true),
						data.optString("msg"));
			}
			return result;
		}

		private List<ChatInfo> parseFriends(JSONArray dates) throws Exception {
			// Each friend maps to a ChatInfo with the same six keys as the profile fields. Zero
			// friends give null.
			List<ChatInfo> items = null;
			List<ChatInfo> item = new ArrayList<ChatInfo>();
			ChatInfo bean = null;
			for (int i = 0; i < dates.length(); i++) {
				JSONObject list_json = dates.getJSONObject(i);
				bean = new ChatInfo(list_json.optString("username"),
						list_json.optString("phone"),
						list_json.optString("head"),
						list_json.optString("nick"),
						list_json.optString("rp_realname"),
						list_json.optString("isexpress"));
				item.add(bean);
			}
			if (bean != null) {
				items = item;
			}
			return items;
		}

		public SubmitResult getPayInfo(Activity context,
				String url, List<NameValuePair> params) throws Exception {
			// On success, is_free, order_id and out_trade_no come from the nested data object,
			// while msg comes from the top level.
			SubmitResult result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
			
			// Sent as a form POST, so params travel in the request body.
			response = http.postForm(buildUrl(url), params);

			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			if (data.optBoolean("status",false)) {
				JSONObject data_json = data.optJSONObject("data");
				result = new SubmitResult(true,
										data_json.optBoolean("is_free"),
										data.optString("msg"),
										data_json.optString("order_id"),
										data_json.optString("out_trade_no"));
			} else {
				result = new SubmitResult(false, data.optBoolean("islogin",true),
						data.optString("msg"));
			}
			return result;
		}

		public MessageAdapter getCategories(Context context,
				String url) throws Exception {
			// On success each data element becomes a HelpImage of name, pic, label and id. The
			// failure result has only false and msg, with no islogin.
			MessageAdapter result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			if (data.optBoolean("status")) {
				ArrayList<HelpImage> images = null;
				HelpImage image = null;
				ArrayList<HelpImage> image_list = new ArrayList<HelpImage>();
				JSONArray data_jsons = data.optJSONArray("data");
				JSONObject data_json = null;
				for (int i = 0; i < data_jsons.length(); i++) {
					data_json = data_jsons.getJSONObject(i);
					image = new HelpImage(data_json.optString("name"),
							data_json.optString("pic"),
							data_json.optString("label"),
							data_json.optString("id"));
					image_list.add(image);
				}
				// An empty data array leaves images null.
				if (image != null) {
					images = image_list;
				}
				result = new MessageAdapter(true, data.optString("msg"),
						images);
			} else {
				result = new MessageAdapter(false, data.optString("msg"));
			}
			return result;
		}

		// 获取商品价格以及其他信息
		public OrderInfo getPriceDetail(String url,Context context) throws Exception {
			// On success every field, including msg, is taken from the nested data object.
			// exampleNum defaults to 0.
			OrderInfo result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			if (data.optBoolean("status")) {
				JSONObject data_json = data.getJSONObject("data");
				result = new OrderInfo(true, 
										data_json.optString("msg"),
										data_json.optString("statusCode"),
										data_json.optString("status"),
										data_json.optString("price"), 
										data_json.optString("url"),
										parseTextInfo(data_json), 
										data_json.optInt("exampleNum"),
										parseExampleUrls(data_json),
										data_json.optString("reason"),
										data_json.optString("example_pic_note"));
			} else {
				result = new OrderInfo(data.optBoolean("status"), 
						data.optString("msg"),
						data.optBoolean("islogin",true));
			}
			return result;
		}

		/**
		 * Returns an empty list, not null, when text_info is an empty array, unlike the other list
		 * helpers. getString turns each element into text.
		 */
		private List<String> parseTextInfo(JSONObject data) throws Exception {
			List<String> text_info = new ArrayList<String>();
			JSONArray array_json = data.optJSONArray("text_info");
			for (int i = 0; i < array_json.length(); i++) {
				text_info.add(array_json.getString(i));
			}

			return text_info;
		}

		/**
		 * Copies exampleUrl entries in order; an empty array gives an empty list.
		 */
		private List<String> parseExampleUrls(JSONObject data) throws Exception {
			List<String> urls = new ArrayList<String>();
			JSONArray content_arrays = data.optJSONArray("exampleUrl");
			for (int i = 0; i < content_arrays.length(); i++) {
				urls.add(content_arrays.getString(i));
			}
			return urls;
		}

		public OrderResult uploadFiles(String url,
				Map<String, String> params,Map<String, File> files) throws Exception {
			// Sends text fields and files together through postFiles. status defaults to false
			// here, so a reply without it counts as failure.
			OrderResult result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.postFiles(buildUrl(url), params,
						files);
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			result = new OrderResult(data.optBoolean("status",false),data.optString("msg"),data.optBoolean("islogin",true));
			return result;
		}
		public ReturnsResult getIncomeList(String url) throws Exception {
			// Records are parsed only when total reads as a number above 0. For example, total "3"
			// parses the data array, while total "0" gives a success result with a null record
			// list.
			ReturnsResult result = null;
			if (http == null) {
				return null;
			}
			InputStream response = null;
				response = http.fetch(buildUrl(url));
			if (response == null) {
				return null;
			}
			JSONObject data = BitmapUtils.toJson(response);
			if(data.optBoolean("status")){
				// Integer.valueOf throws NumberFormatException for an empty or non-numeric total,
				// and it propagates through throws Exception.
				if(data.optString("total")!=null&&Integer.valueOf(data.optString("total"))>0){
					ArrayList<ProfitRecord> records=null;
					ProfitRecord record = null;
					ArrayList<ProfitRecord> record_list = new ArrayList<ProfitRecord>();
					JSONArray data_json = data.optJSONArray("data");
					JSONObject date_json = null;
					for (int i = 0; i < data_json.length(); i++) {
						date_json = data_json.getJSONObject(i);
						record = new ProfitRecord(date_json.optString("rp_uid"),
								date_json.optString("type"),
								date_json.optString("money"),
								date_json.optString("name"));
						record_list.add(record);
					}

					// record stays null only if data is empty despite a positive total, leaving
					// records null.
					if (record != null) {
						records = record_list;
					}
					// Both success branches read the end-of-pages flag from the key ie_end as
					// spelled, so it is false whenever that key is absent.
					result = new ReturnsResult(data.optString("total_income"),
							true, 
							data.optString("total"),
							data.optString("total_page"),
							data.optBoolean("ie_end"),
							records);
				}else{
					result = new ReturnsResult(data.optString("total_income"),
							true, 
							data.optString("total"),
							data.optString("total_page"),
							data.optBoolean("ie_end"),
							null);
				}
			}else{
				// Failure keeps status, msg and islogin, which defaults to true.
				result = new ReturnsResult(data.optBoolean("status"),data.optString("msg"),data.optBoolean("islogin",true));
			}
			return result;
		}

}
