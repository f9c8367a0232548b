// Stands in for the app's own server: the JDK's HTTP server on a loopback port, with in-memory
// accounts, addresses, schools, orders, wallet and tracking, answering in the JSON shapes the app parses,
// and sending the app's order pushes through the push service.
package server;

import app.express.ApiConfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.umeng.message.PushAgent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppServer {

	interface Route {
		Object run(Req q) throws Exception;
	}

	/** One request: path key/value segments, query and form fields in p, uploaded files in files. */
	static class Req {
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		String host;
		User user;

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v;
		}

		int i(String k, int def) {
			try {
				return Integer.parseInt(s(k).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		double d(String k) {
			try {
				return Double.parseDouble(s(k).trim());
			} catch (NumberFormatException e) {
				return -1;
			}
		}
	}

	static class User {
		String uid, phone, password, nick = "", sex = "1", realName = "", idCard = "", sid = "", referrer = "",
				deviceToken = "", alipay = "", easemob, easemobPassword;
		byte[] avatar;
		int points, runningDays, avatarVersion;
		String lastSignDay = "";
		double wallet, freeze, income;
		boolean courier, working = true;
		final List<String[]> addresses = new ArrayList<>(); // listid, name, phone, to_address, address
		String defaultAddress = "";
		final List<JSONObject> book = new ArrayList<>();
		final List<JSONObject> incomes = new ArrayList<>();
	}

	static class Order {
		String id, owner, courier, name = "", phone = "", address = "", toAddress = "", requiredTime = "",
				requiredAddress = "", helpInfo = "", kind = "", remark = "", expressCo = "", sid = "", payWay = "",
				tracking = "", comment = "", complaint = "", cancelReason = "";
		int type, state, taskNum = 1;
		double price, tip;
		boolean paid, official;
		long time = System.currentTimeMillis() / 1000, payTime, finishTime;
		JSONArray items = new JSONArray();
		final Set<String> grabbers = new HashSet<>(), checked = new HashSet<>();
	}

	static final String[] STATE_TEXT = new String[15];
	static {
		String[] t = { "0", "等待接单", "1", "已接单", "3", "待支付", "6", "配送中", "8", "待评价", "9", "已完成", "10", "已投诉",
				"12", "申请取消中", "13", "已取消", "14", "已送达" };
		for (int k = 0; k < t.length; k += 2)
			STATE_TEXT[Integer.parseInt(t[k])] = t[k + 1];
	}
	/** The names of the app's pay_way codes, as the order details show them. */
	static final Map<String, String> PAY_WAYS = new HashMap<>();
	static {
		String[] w = { "3", "支付宝支付", "4", "微信支付", "5", "现金支付", "6", "余额支付", "9", "积分支付", "integral", "积分支付" };
		for (int k = 0; k < w.length; k += 2)
			PAY_WAYS.put(w[k], w[k + 1]);
	}
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
	static final String KEYS = ApiConfig.appKey + ApiConfig.signKey;

	static AppServer current;
	/** Seconds an order waits for a courier before the server cancels it. */
	public static long waitLimit = 1800;
	/** The keys the app writes into request paths. */
	static final Set<String> PATH_KEYS = new HashSet<>(Arrays.asList(("access_token alipay_id appoid areaid attr authcode channel data devicetoken"
			+ " id idcard lat listid lng money name network nick order_id order_type osversion page password pay_way phone phonetype pinyin"
			+ " price reason_type referrer reward score screenheight screenwidth sid sid_arr timestamp token type").split(" ")));

	private HttpServer http;
	/** Scheme and host of the request being served, for the URLs in replies. */
	private String host;
	private final Map<String, Route> routes = new LinkedHashMap<>();
	private final Random random = new Random();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String> sessions = new LinkedHashMap<>();
	final Map<String, String> smsCodes = new HashMap<>();
	final Map<String, Long> timestamps = new HashMap<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	final Map<String, List<String>> tracks = new LinkedHashMap<>();
	final List<String[]> cities = new ArrayList<>(); // areaid, name, tag
	final List<String[]> schools = new ArrayList<>(); // sid, name, areaid, lat, lng, tag
	final List<String[]> companies = new ArrayList<>(); // id, code, name, tel
	final List<String[]> couriers = new ArrayList<>(); // sid, name, phone, company code
	final List<String[]> banners = new ArrayList<>(); // pic, click page
	final List<String[]> apps = new ArrayList<>(); // name, package, info
	final List<String[]> taskTypes = new ArrayList<>(); // id, name, label
	final List<String[]> prices = new ArrayList<>(); // pid, depict, price, integral
	final List<String[]> schoolApplications = new ArrayList<>();
	final List<String[]> courierApplications = new ArrayList<>();
	private int nextId = 1000;

	public static AppServer start(int port) throws Exception {
		AppServer s = new AppServer();
		s.seed();
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.http.createContext("/", s::handle);
		s.http.start();
		Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r);
			t.setDaemon(true);
			return t;
		}).scheduleWithFixedDelay(s::expire, 1, 1, TimeUnit.SECONDS);
		current = s;
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		if (current == this)
			current = null;
	}

	public static void main(String[] args) throws Exception {
		AppServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(s.port());
	}

	// ---- what a test reads and does in the courier's place ----

	/** The last SMS code sent to this phone, or null. */
	public static String lastSmsCode(String phone) {
		return current.smsCodes.get(phone);
	}

	/** Ids of the orders placed so far, oldest first. */
	public static List<String> orderIds() {
		return new ArrayList<>(current.orders.keySet());
	}

	public static int orderState(String id) {
		return current.orders.get(id).state;
	}

	public static double tip(String id) {
		return current.orders.get(id).tip;
	}

	/** A courier takes a placed order. */
	public static boolean takeOrder(String id) {
		return current.move(id, "take");
	}

	/** The courier picks the parcel up; the order then waits for payment unless already paid. */
	public static boolean pickUp(String id) {
		return current.move(id, "pickup");
	}

	/** The courier hands over a paid order. */
	public static boolean deliver(String id) {
		return current.move(id, "deliver");
	}

	/** The courier or the service cancels the order (grants a cancel request). */
	public static boolean cancelOrder(String id) {
		return current.move(id, "cancel");
	}

	/** The payment service reports the order as paid. */
	public static boolean paid(String id) {
		return current.move(id, "paid");
	}

	/** The user with this phone has placed an order of this type (in progress); returns its id. */
	public static synchronized String placeOrder(String phone, int type) {
		for (User u : current.users.values())
			if (u.phone.equals(phone)) {
				Order o = new Order();
				o.id = current.newId();
				o.type = type;
				o.owner = u.uid;
				o.sid = u.sid;
				current.orders.put(o.id, o);
				current.posted(o);
				return o.id;
			}
		return null;
	}

	synchronized boolean move(String id, String action) {
		Order o = orders.get(id);
		if (o == null)
			return false;
		switch (action) {
		case "take":
			if (o.state != 0)
				return false;
			o.courier = "courier";
			setState(o, 1);
			return true;
		case "pickup":
			if (o.state != 1)
				return false;
			if (o.type <= 1 && o.tracking.isEmpty()) {
				o.tracking = "EM" + o.id;
				tracks.put(o.tracking, new ArrayList<>());
			}
			setState(o, o.paid ? 6 : 3);
			return true;
		case "paid":
			if (o.paid || o.state == 13)
				return false;
			o.paid = true;
			o.payTime = now();
			if (o.state == 3)
				setState(o, 6);
			push(o, "order_payed");
			return true;
		case "deliver":
			if (o.state != 6)
				return false;
			o.finishTime = now();
			setState(o, 14);
			return true;
		case "cancel":
			if (o.state > 1 && o.state != 12 && o.state != 3)
				return false;
			refund(o);
			setState(o, 13);
			return true;
		}
		return false;
	}

	void setState(Order o, int state) {
		o.state = state;
		List<String> t = tracks.get(o.tracking);
		if (t != null)
			t.add(day("yyyy-MM-dd HH:mm") + " " + STATE_TEXT[state]);
		if (state == 1 || state == 13)
			push(o, state == 1 ? "order_robbed" : "order_cancel");
	}

	/** Cancels the orders no courier took in time. */
	synchronized void expire() {
		for (Order o : orders.values())
			if (o.state == 0 && !o.official && now() - o.time >= waitLimit) {
				refund(o);
				o.state = 13;
				push(o, "order_auto_cancel");
			}
	}

	static final Map<String, String> PUSH_TEXT = Map.of("order_robbed", "您的订单已被接", "order_cancel", "您的订单已取消",
			"order_auto_cancel", "您的订单已超时，已自动取消", "order_payed", "您的订单已支付", "new_order", "附近有新的任务");

	/** Sends the push of this change of the order to its owner's device. */
	void push(Order o, String type) {
		User u = users.get(o.owner);
		if (u != null)
			push(u.deviceToken, o, type);
	}

	void push(String device, Order o, String type) {
		PushAgent.send(device, "校园快递", PUSH_TEXT.get(type), Map.of("type", type, "order_id", o.id, "order_type", String.valueOf(o.type)));
	}

	/** A new help-me or bring-along task goes to the devices of the other signed-in users of its school. */
	void posted(Order o) {
		Set<String> devices = new HashSet<>();
		for (User u : users.values())
			if (o.type >= 2 && u.sid.equals(o.sid) && !u.uid.equals(o.owner))
				devices.add(u.deviceToken);
		for (String d : devices)
			push(d, o, "new_order");
	}

	void refund(Order o) {
		if (o.paid && "6".equals(o.payWay)) {
			User u = users.get(o.owner);
			u.wallet += o.price + o.tip;
			u.book.add(o("order_type", "退款", "money", money(o.price + o.tip), "add_time", day("yyyy-MM-dd"), "orderid", o.id));
		}
	}

	// ---- plumbing ----

	private void handle(HttpExchange ex) {
		byte[] out;
		String type = "application/json; charset=utf-8";
		int code = 200;
		try {
			Req q = new Req();
			q.host = "http://" + ex.getRequestHeaders().getFirst("Host");
			String path = ex.getRequestURI().getRawPath();
			String key = null;
			for (String r : routes.keySet())
				if ((path.equals(r) || path.startsWith(r + "/")) && (key == null || r.length() > key.length()))
					key = r;
			if (key == null) {
				code = 404;
				out = "{\"status\":false,\"msg\":\"no such page\"}".getBytes("UTF-8");
			} else {
				String[] seg = path.substring(key.length()).split("/", -1);
				for (int k = 1; k + 1 < seg.length; k += 2)
					if (PATH_KEYS.contains(seg[k]) && PATH_KEYS.contains(seg[k + 1]))
						q.p.put(seg[k--], ""); // the client's URI normalising drops an empty value's segment
					else
						q.p.put(dec(seg[k]), dec(seg[k + 1]));
				form(q, ex.getRequestURI().getRawQuery());
				byte[] body = read(ex.getRequestBody());
				String ct = ex.getRequestHeaders().getFirst("Content-Type");
				if (ct != null && ct.startsWith("multipart/form-data"))
					multipart(q, body, ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""));
				else if (body.length > 0)
					form(q, new String(body, "UTF-8"));
				Object r;
				synchronized (this) {
					host = q.host;
					q.user = users.get(sessions.get(q.s("access_token")));
					r = routes.get(key).run(q);
				}
				if (r instanceof byte[]) {
					type = "image/png";
					out = (byte[]) r;
				} else {
					if (r instanceof String)
						type = "text/html; charset=utf-8";
					out = String.valueOf(r).getBytes("UTF-8");
				}
			}
		} catch (Exception e) {
			code = 500;
			out = ("{\"status\":false,\"msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes();
		}
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(code, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			ex.close();
		}
	}

	static String dec(String s) throws Exception {
		return URLDecoder.decode(s, "UTF-8");
	}

	static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			b.write(buf, 0, n);
		return b.toByteArray();
	}

	static void form(Req q, String s) throws Exception {
		if (s == null || s.isEmpty())
			return;
		for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0)
				q.p.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
		}
	}

	static void multipart(Req q, byte[] body, String boundary) throws Exception {
		String text = new String(body, "ISO-8859-1");
		String mark = "--" + boundary;
		for (String part : text.split(java.util.regex.Pattern.quote(mark))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0)
				continue;
			String headers = part.substring(0, head);
			String value = part.substring(head + 4);
			if (value.endsWith("\r\n"))
				value = value.substring(0, value.length() - 2);
			String name = attr(headers, "name");
			if (name == null)
				continue;
			if (attr(headers, "filename") != null)
				q.files.put(name, value.getBytes("ISO-8859-1"));
			else
				q.p.put(name, new String(value.getBytes("ISO-8859-1"), "UTF-8"));
		}
	}

	static String attr(String headers, String a) {
		int k = headers.indexOf(" " + a + "=\"");
		if (k < 0)
			k = headers.indexOf(";" + a + "=\"");
		if (k < 0)
			return null;
		int from = k + a.length() + 3;
		return headers.substring(from, headers.indexOf('"', from));
	}

	static JSONObject o(Object... kv) {
		JSONObject j = new JSONObject();
		try {
			for (int k = 0; k + 1 < kv.length; k += 2)
				j.put((String) kv[k], kv[k + 1]);
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return j;
	}

	static JSONObject ok(String msg) throws Exception {
		return o("status", true, "msg", msg, "reason", msg, "islogin", true);
	}

	static JSONObject fail(String msg) throws Exception {
		return o("status", false, "msg", msg, "reason", msg, "islogin", true);
	}

	static JSONObject notLoggedIn() throws Exception {
		return o("status", false, "is_login", false, "islogin", false, "msg", "请先登录", "reason", "请先登录");
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static String day(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	static String money(double m) {
		return String.format("%.2f", m);
	}

	/** The app's own signing of a request. */
	static String sign(String raw) {
		return app.express.SignUtil.sign(raw);
	}

	/** True when the request carries a timestamp this server issued in the last ten minutes. */
	boolean fresh(String ts) {
		Long issued = timestamps.get(ts);
		return issued != null && System.currentTimeMillis() - issued < 600000;
	}

	/** The signature check: token must be the app's signature of raw, over a fresh timestamp. */
	boolean signed(Req q, String raw) {
		return fresh(q.s("timestamp")) && sign(raw).equals(q.s("token"));
	}

	/**
	 * Requests the app signs over its device id, which it does not send: only the form of the
	 * signature can be checked.
	 */
	static boolean deviceSigned(Req q) {
		return q.s("token").matches("[0-9a-f]{32}");
	}

	String newId() {
		return String.valueOf(++nextId);
	}

	static JSONObject page(List<JSONObject> rows, int page) throws Exception {
		int size = 10, total = rows.size(), pages = Math.max(1, (total + size - 1) / size);
		page = Math.max(1, page);
		JSONArray a = new JSONArray();
		for (int k = (page - 1) * size; k < Math.min(total, page * size); k++)
			a.put(rows.get(k));
		return o("status", true, "msg", "", "islogin", true, "data", a, "total", String.valueOf(total),
				"total_page", String.valueOf(pages), "is_end", page >= pages, "ie_end", page >= pages);
	}

	// ---- seed data ----

	void seed() {
		cities.add(new String[] { "1", "北京", "B" });
		cities.add(new String[] { "2", "上海", "S" });
		cities.add(new String[] { "3", "武汉", "W" });
		schools.add(new String[] { "11", "北京大学", "1", "39.9925", "116.3060", "B" });
		schools.add(new String[] { "12", "清华大学", "1", "40.0000", "116.3264", "Q" });
		schools.add(new String[] { "21", "复旦大学", "2", "31.2989", "121.5015", "F" });
		schools.add(new String[] { "31", "武汉大学", "3", "30.5360", "114.3643", "W" });
		companies.add(new String[] { "1", "shunfeng", "顺丰速运", "95338" });
		companies.add(new String[] { "2", "yuantong", "圆通速递", "95554" });
		companies.add(new String[] { "3", "zhongtong", "中通快递", "95311" });
		for (String[] s : schools) {
			couriers.add(new String[] { s[0], "张师傅", "1380000" + s[0] + "01", "shunfeng" });
			couriers.add(new String[] { s[0], "李师傅", "1380000" + s[0] + "02", "yuantong" });
		}
		banners.add(new String[] { "banner1", "/page/activity" });
		banners.add(new String[] { "banner2", "/page/about" });
		apps.add(new String[] { "校园地图", "com.example.campusmap", "找教室、找食堂" });
		apps.add(new String[] { "课程表", "com.example.timetable", "每天的课一目了然" });
		taskTypes.add(new String[] { "1", "代买", "买饭、零食、日用品", "f08c2e" });
		taskTypes.add(new String[] { "2", "代送", "送文件、送东西", "2e86f0" });
		taskTypes.add(new String[] { "3", "其他", "排队、占座等跑腿", "3cb371" });
		prices.add(new String[] { "1", "小件（2kg以内）", "2.00", "200" });
		prices.add(new String[] { "2", "中件（2-5kg）", "4.00", "400" });
		prices.add(new String[] { "3", "大件（5kg以上）", "6.00", "600" });
		User c = new User();
		c.uid = "courier";
		c.phone = "13800000000";
		c.password = "courier";
		c.nick = "校园快递员";
		c.courier = true;
		c.easemob = "ucourier";
		c.easemobPassword = "courier";
		c.sid = "31";
		users.put(c.uid, c);
		chatAccount(c);
		User student = new User();
		student.uid = "student";
		student.phone = "13900000001";
		student.password = "123456";
		student.nick = "小明";
		student.easemob = "ustudent";
		student.easemobPassword = "student";
		student.sid = "31";
		users.put(student.uid, student);
		chatAccount(student);
		for (String[] s : schools) {
			Order o = new Order();
			o.id = newId();
			o.official = true;
			o.type = 3;
			o.sid = s[0];
			o.kind = "问卷";
			o.helpInfo = "填写一份校园生活问卷";
			o.requiredAddress = s[1];
			o.requiredTime = "长期有效";
			o.price = 1;
			o.taskNum = 100;
			orders.put(o.id, o);
		}
		tracks.put("SF1000000001", new ArrayList<>(List.of("2015-09-01 08:00 已揽件", "2015-09-02 10:30 到达校园快递点")));
		routes();
	}

	// ---- the routing table ----

	void routes() {
		routes.put("/api/time", this::time);
		routes.put("/api/boot_img", this::bootImg);
		routes.put("/api/banners", this::banners);
		routes.put("/api/main_pic", this::mainPic);
		routes.put("/api/activity", this::activity);
		routes.put("/api/site", this::site);
		routes.put("/api/cities", this::cities);
		routes.put("/api/schools", this::schools);
		routes.put("/api/apps", this::apps);
		routes.put("/api/mall_url", q -> webUrl(q, "/page/mall"));
		routes.put("/api/shake_url", q -> webUrl(q, "/page/shake"));
		routes.put("/user/sms", this::sms);
		routes.put("/user/register", this::register);
		routes.put("/user/login", this::login);
		routes.put("/user/repass", this::repass);
		routes.put("/user/logout", this::logout);
		routes.put("/user/stop_others", this::stopOthers);
		routes.put("/user/devicetoken", this::deviceToken);
		routes.put("/user/info", this::userInfo);
		routes.put("/user/update", this::updateUser);
		routes.put("/user/avatar", this::avatar);
		routes.put("/user/realname", this::realName);
		routes.put("/user/auth_status", this::authStatus);
		routes.put("/user/income", this::income);
		routes.put("/address/list", this::addresses);
		routes.put("/address/add", this::saveAddress);
		routes.put("/address/edit", this::saveAddress);
		routes.put("/address/delete", this::addressAttr);
		routes.put("/address/default", this::addressAttr);
		routes.put("/signin/get", this::signinGet);
		routes.put("/signin/put", this::signinPut);
		routes.put("/wallet/book", this::walletBook);
		routes.put("/wallet/withdraw", this::withdraw);
		routes.put("/wallet/withdraw_v2", this::withdraw);
		routes.put("/pay/v2", this::pay);
		routes.put("/order/options", this::options);
		routes.put("/order/preview", this::preview);
		routes.put("/order/place", this::place);
		routes.put("/order/create", this::create);
		routes.put("/order/info", q -> detail(q, false));
		routes.put("/order/detail", q -> detail(q, true));
		routes.put("/order/pay_detail", this::payDetail);
		routes.put("/order/status", this::orderStatus);
		routes.put("/order/add_reward", this::addReward);
		routes.put("/order/cancel", this::cancel);
		routes.put("/order/apply_cancel", this::applyCancel);
		routes.put("/order/receipt", this::receipt);
		routes.put("/order/comment", this::comment);
		routes.put("/order/complain", this::complain);
		routes.put("/order/grab", this::grab);
		routes.put("/order/my_list", this::myList);
		routes.put("/order/official_list", this::officialList);
		routes.put("/order/official_info", this::officialInfo);
		routes.put("/order/upload_check", this::uploadCheck);
		routes.put("/order/task_types", this::taskTypes);
		routes.put("/order/help_open", q -> openList(q, 3));
		routes.put("/order/bring_open", q -> openList(q, 2));
		routes.put("/order/help_taken", q -> takenList(q, 3));
		routes.put("/order/bring_taken", q -> takenList(q, 2));
		routes.put("/chat/friends", this::friends);
		routes.put("/express/companies", this::companies);
		routes.put("/express/couriers", this::couriers);
		routes.put("/school/apply", this::applySchool);
		routes.put("/courier/orders", this::courierOrders);
		routes.put("/courier/info", this::courierInfo);
		routes.put("/courier/status", this::courierStatus);
		routes.put("/courier/stop", this::courierStop);
		routes.put("/courier/grab", this::courierGrab);
		routes.put("/courier/apply", this::courierApply);
		routes.put("/courier/move", q -> move(q.s("order_id"), q.s("action")) ? ok("ok") : fail("状态不允许"));
		routes.put("/img", this::img);
		for (String page : new String[] { "agreement", "about", "link", "message", "question", "points", "mall", "shake",
				"activity", "official", "track", "app" })
			routes.put("/page/" + page, q -> html(q, page));
	}

	// ---- start-up, home and places ----

	Object time(Req q) throws Exception {
		String ts = String.valueOf(now());
		timestamps.put(ts, System.currentTimeMillis());
		return o("status", true, "timestamp", ts);
	}

	Object bootImg(Req q) throws Exception {
		JSONObject img = o("720", q.host + "/img/name/splash");
		return o("status", true, "msg", "", "data", o("imgUrl", img, "isOpen", true, "title", "开学季寄件优惠",
				"clickUrl", q.host + "/page/activity", "appPackageName", ""));
	}

	Object banners(Req q) throws Exception {
		JSONArray a = new JSONArray();
		for (String[] b : banners)
			a.put(o("pic_url", q.host + "/img/name/" + b[0], "click_url", q.host + b[1], "status", "1"));
		return a;
	}

	Object mainPic(Req q) throws Exception {
		String pic = q.host + "/img/name/main";
		return o("status", true, "msg", "", "pic", pic, "pic_small", pic, "pic_medium", pic,
				"data", o("img1", pic, "img2", q.host + "/img/name/main2"));
	}

	Object activity(Req q) throws Exception {
		boolean open = false;
		for (String sid : q.s("sid_arr").split(","))
			open |= school(sid) != null;
		JSONArray data = new JSONArray().put(o("timestamp", String.valueOf(now()), "url", q.host + "/page/activity", "page", "1"));
		return open ? o("status", true, "msg", "", "is_open", "1", "data", data) : fail("本校暂无活动");
	}

	String[] school(String sid) {
		for (String[] s : schools)
			if (s[0].equals(sid))
				return s;
		return null;
	}

	Object site(Req q) throws Exception {
		double lat = q.d("lat"), lng = q.d("lng");
		if (lat == -1 || lng == -1 || (lat == 0 && lng == 0))
			return fail("定位失败");
		List<JSONObject> rows = new ArrayList<>();
		for (String[] s : schools) {
			double d = distance(lat, lng, Double.parseDouble(s[3]), Double.parseDouble(s[4]));
			if (d < 50000)
				rows.add(o("sid", s[0], "name", s[1], "lat", s[3], "lng", s[4], "areaid", s[2], "distance", String.valueOf((long) d),
						"formartDis", d < 1000 ? (long) d + "m" : String.format("%.1fkm", d / 1000)));
		}
		rows.sort((a, b) -> Long.compare(a.optLong("distance"), b.optLong("distance")));
		if (rows.isEmpty())
			return fail("附近没有开通的学校");
		if (q.user != null)
			q.user.sid = rows.get(0).optString("sid");
		return o("status", true, "msg", "", "data", new JSONArray(rows));
	}

	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
	}

	Object cities(Req q) throws Exception {
		Map<String, JSONArray> groups = new java.util.TreeMap<>();
		for (String[] c : cities)
			groups.computeIfAbsent(c[2], k -> new JSONArray()).put(o("name", c[1], "areaid", c[0]));
		return grouped(groups);
	}

	Object schools(Req q) throws Exception {
		Map<String, JSONArray> groups = new java.util.TreeMap<>();
		for (String[] s : schools)
			if (!q.p.containsKey("areaid") || s[2].equals(q.s("areaid")))
				groups.computeIfAbsent(s[5], k -> new JSONArray()).put(o("name", s[1], "sid", s[0], "lat", s[3], "lng", s[4]));
		return grouped(groups);
	}

	static Object grouped(Map<String, JSONArray> groups) throws Exception {
		JSONArray a = new JSONArray();
		for (Map.Entry<String, JSONArray> g : groups.entrySet())
			a.put(o("tag", g.getKey(), "data", g.getValue()));
		return groups.isEmpty() ? fail("暂无数据") : o("status", true, "msg", "", "data", a);
	}

	Object apps(Req q) throws Exception {
		JSONArray a = new JSONArray();
		for (String[] p : apps)
			a.put(o("appName", p[0], "appPackagename", p[1], "info", p[2], "url", q.host + "/page/app/pkg/" + p[1],
					"logo", q.host + "/img/name/" + p[1]));
		return o("status", true, "msg", "", "data", a);
	}

	Object webUrl(Req q, String page) throws Exception {
		if (q.user == null)
			return o("status", false, "islogin", "false", "msg", "请先登录");
		return o("status", true, "islogin", "true", "url", q.host + page + "/access_token/" + q.s("access_token"));
	}

	// ---- accounts ----

	User byPhone(String phone) {
		for (User u : users.values())
			if (u.phone.equals(phone))
				return u;
		return null;
	}

	Object sms(Req q) throws Exception {
		String phone = q.s("phone");
		if (!phone.matches("1\\d{10}"))
			return fail("手机号码格式不正确");
		if (!signed(q, "RP" + KEYS + phone + q.s("timestamp")))
			return fail("签名错误");
		// The code is only kept in smsCodes, where lastSmsCode reads it. No text message is sent,
		// although the reply says the code was sent, so the phone never receives it.
		String code = String.format("%04d", random.nextInt(10000));
		smsCodes.put(phone, code);
		return o("status", true, "reason", "验证码已发送");
	}

	String newSession(User u) {
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		sessions.put(token, u.uid);
		return token;
	}

	Object loginReply(User u, String reason) throws Exception {
		return o("status", true, "reason", reason, "rp_access_token", newSession(u), "rp_phone", u.phone, "rp_uid", u.uid,
				"rp_nick", u.nick, "rp_isexpress", u.courier ? "1" : "0");
	}

	boolean codeOk(Req q) {
		String code = smsCodes.get(q.s("phone"));
		return code != null && code.equals(q.s("authcode"));
	}

	Object register(Req q) throws Exception {
		String phone = q.s("phone"), password = q.s("password");
		if (!signed(q, "RP" + KEYS + phone + password + q.s("timestamp") + q.s("authcode")))
			return o("status", false, "reason", "签名错误");
		if (!codeOk(q))
			return o("status", false, "reason", "验证码错误");
		if (byPhone(phone) != null)
			return o("status", false, "reason", "该手机号已注册");
		if (password.length() < 6)
			return o("status", false, "reason", "密码至少6位");
		smsCodes.remove(phone);
		User u = new User();
		u.uid = newId();
		u.phone = phone;
		u.password = password;
		u.nick = "null".equals(q.s("nick")) ? "" : q.s("nick");
		u.easemob = "u" + u.uid;
		u.easemobPassword = Long.toHexString(random.nextLong());
		User ref = byPhone(q.s("referrer"));
		if (ref != null) {
			u.referrer = ref.uid;
			credit(ref, u, 2, "邀请注册");
		}
		users.put(u.uid, u);
		chatAccount(u);
		return loginReply(u, "注册成功");
	}

	void credit(User referrer, User from, double m, String type) throws Exception {
		referrer.wallet += m;
		referrer.income += m;
		referrer.incomes.add(o("rp_uid", from.uid, "type", type, "money", money(m), "name", from.nick.isEmpty() ? from.phone : from.nick));
		referrer.book.add(o("order_type", type, "money", money(m), "add_time", day("yyyy-MM-dd"), "orderid", ""));
	}

	Object login(Req q) throws Exception {
		String phone = q.s("phone"), password = q.s("password");
		if (!signed(q, "RP" + KEYS + phone + password + q.s("timestamp")))
			return o("status", false, "reason", "签名错误");
		User u = byPhone(phone);
		if (u == null || !u.password.equals(password))
			return o("status", false, "reason", "手机号或密码错误");
		return loginReply(u, "登录成功");
	}

	Object repass(Req q) throws Exception {
		String phone = q.s("phone"), password = q.s("password");
		if (!signed(q, "RP" + KEYS + phone + password + q.s("timestamp") + q.s("authcode")))
			return o("status", false, "reason", "签名错误");
		User u = byPhone(phone);
		if (u == null)
			return o("status", false, "reason", "该手机号未注册");
		if (!codeOk(q))
			return o("status", false, "reason", "验证码错误");
		if (password.length() < 6)
			return o("status", false, "reason", "密码至少6位");
		smsCodes.remove(phone);
		u.password = password;
		return loginReply(u, "密码已重置");
	}

	Object logout(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (!deviceSigned(q))
			return o("status", false, "reason", "签名错误");
		sessions.remove(q.s("access_token"));
		q.user.deviceToken = "";
		return o("status", true, "reason", "已退出登录");
	}

	/** Ends the user's other sessions, keeping the one given. */
	Object stopOthers(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		sessions.entrySet().removeIf(e -> e.getValue().equals(q.user.uid) && !e.getKey().equals(q.s("access_token")));
		return ok("其他设备已下线");
	}

	/** The push device token goes to the account last signed in on this device. */
	Object deviceToken(Req q) throws Exception {
		String dt = q.s("devicetoken");
		if (!deviceSigned(q))
			return o("status", false, "reason", "签名错误");
		User u = q.user;
		if (u == null && !sessions.isEmpty())
			u = users.get(new ArrayList<>(sessions.values()).get(sessions.size() - 1));
		if (u == null)
			return o("status", false, "reason", "未登录");
		u.deviceToken = dt;
		return o("status", true, "reason", "ok");
	}

	Order pending(User u) {
		Order last = null;
		for (Order o : orders.values())
			if (u.uid.equals(o.owner) && o.state != 13 && o.state != 9 && o.state != 10 && o.state != 8)
				last = o;
		return last;
	}

	Object userInfo(Req q) throws Exception {
		User u = q.user;
		if (u == null)
			return o("is_login", false, "status", false, "islogin", false, "msg", "未登录！");
		Order p = pending(u);
		JSONObject pend = p == null ? o("status", false) : o("status", true, "order_id", p.id, "order_type", String.valueOf(p.type));
		JSONObject info = o("rp_uid", u.uid, "rp_phone", u.phone, "rp_phonestatus", "1", "rp_coin", "0", "rp_isp", "",
				"rp_province", "", "rp_city", "", "rp_lastip", "127.0.0.1", "rp_ipaddr", "", "rp_isseller", "0", "rp_isagent", "0",
				"rp_isexpress", u.courier ? "1" : "0", "rp_realname", u.realName, "rp_idcard", u.idCard, "rp_nick", u.nick,
				"rp_referrer_uid", u.referrer, "rp_type", u.courier ? "2" : "1", "user_integral", String.valueOf(u.points),
				"last_order_time", p == null ? "0" : String.valueOf(p.time), "weibo_integral", "0", "weixin_integral", "0",
				"easemob_username", u.easemob, "easemob_password", u.easemobPassword, "wallet", money(u.wallet), "rp_sex", u.sex,
				"pending_order", pend, "sid", u.sid, "school_name", school(u.sid) == null ? "" : school(u.sid)[1]);
		return o("is_login", true, "status", true, "msg", "", "user_info", info, "user_avatar", o("pic", avatarUrl(q, u)));
	}

	String avatarUrl(Req q, User u) {
		return u.avatar == null ? "" : q.host + "/img/avatar/" + u.uid + "/v/" + u.avatarVersion;
	}

	Object updateUser(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (q.p.containsKey("sex"))
			q.user.sex = q.s("sex");
		if (q.p.containsKey("nick")) {
			if (q.s("nick").trim().isEmpty())
				return fail("昵称不能为空");
			q.user.nick = q.s("nick").trim();
		}
		return ok("修改成功");
	}

	Object avatar(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		byte[] img = q.files.get("upload");
		if (img == null || img.length == 0)
			return fail("请选择图片");
		q.user.avatar = img;
		q.user.avatarVersion++;
		return ok("头像已更新");
	}

	Object realName(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		String id = q.s("idcard").toUpperCase();
		if (!sign("rp" + q.s("sid") + q.s("idcard") + q.s("access_token")).equals(q.s("token")))
			return fail("签名错误");
		if (!id.matches("\\d{17}[\\dX]") || !q.s("name").matches("[A-Za-z0-9_=-]+"))
			return fail("身份证号码或姓名不正确");
		q.user.realName = new String(Base64.getUrlDecoder().decode(q.s("name")), "UTF-8");
		q.user.idCard = id;
		return ok("认证成功");
	}

	Object authStatus(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		boolean done = !q.user.idCard.isEmpty();
		return o("status", true, "msg", done ? "您已通过实名认证" : "未认证", "code", done ? "1" : "0", "name", q.user.realName,
				"idcard", done ? q.user.idCard.substring(0, 6) + "********" + q.user.idCard.substring(14) : "");
	}

	Object income(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		JSONObject r = page(q.user.incomes, q.i("page", 1));
		return r.put("total_income", money(q.user.income));
	}

	// ---- addresses ----

	Object addresses(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		JSONArray a = new JSONArray();
		for (String[] d : q.user.addresses)
			a.put(o("listid", d[0], "name", d[1], "phone", d[2], "to_address", d[3], "address", d[3], "is_default",
					d[0].equals(q.user.defaultAddress)));
		return o("status", true, "msg", "", "data", a);
	}

	Object saveAddress(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (q.s("name").isEmpty() || !q.s("phone").matches("1\\d{10}") || q.s("to_address").isEmpty())
			return fail("请填写完整的姓名、手机号和地址");
		String[] school = school(q.user.sid);
		String[] d = { null, q.s("name"), q.s("phone"), q.s("to_address"), school == null ? "" : school[1] };
		if (q.p.containsKey("listid")) {
			for (String[] old : q.user.addresses)
				if (old[0].equals(q.s("listid"))) {
					d[0] = old[0];
					System.arraycopy(d, 1, old, 1, 4);
				}
			if (d[0] == null)
				return fail("地址不存在");
			return ok("地址已修改");
		}
		d[0] = newId();
		q.user.addresses.add(d);
		if (q.user.defaultAddress.isEmpty())
			q.user.defaultAddress = d[0];
		return ok("地址已添加");
	}

	Object addressAttr(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		String id = q.s("listid"), attr = q.s("attr");
		if (!q.user.addresses.removeIf(d -> d[0].equals(id) && "delete".equals(attr))) {
			boolean found = false;
			for (String[] d : q.user.addresses)
				found |= d[0].equals(id);
			if (!found)
				return fail("地址不存在");
			if ("set".equals(attr))
				q.user.defaultAddress = id;
			else if ("reset".equals(attr) && id.equals(q.user.defaultAddress))
				q.user.defaultAddress = "";
			return ok("设置成功");
		}
		if (id.equals(q.user.defaultAddress))
			q.user.defaultAddress = q.user.addresses.isEmpty() ? "" : q.user.addresses.get(0)[0];
		return ok("地址已删除");
	}

	String[] defaultAddress(User u) {
		for (String[] d : u.addresses)
			if (d[0].equals(u.defaultAddress))
				return d;
		return null;
	}

	// ---- sign-in days and points ----

	int todayPoints(int days) {
		return Math.min(days, 7) * 5 + 5;
	}

	Object signinGet(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		User u = q.user;
		boolean today = day("yyyy-MM-dd").equals(u.lastSignDay);
		boolean yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)).equals(u.lastSignDay);
		int days = today || yesterday ? u.runningDays : 0;
		return o("status", true, "islogin", true, "msg", "", "data", o("today_is_signin", today, "running_days", String.valueOf(days),
				"today_integral", String.valueOf(todayPoints(today ? days : days + 1)), "tomorrow_integral",
				String.valueOf(todayPoints(today ? days + 1 : days + 2)), "user_integral", String.valueOf(u.points)));
	}

	Object signinPut(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (!signed(q, "RP" + KEYS + q.s("access_token") + q.s("timestamp")))
			return fail("签名错误");
		User u = q.user;
		if (day("yyyy-MM-dd").equals(u.lastSignDay))
			return o("status", true, "msg", "今天已签到", "data", o("today_is_signin", true, "today_add_integral", "0",
					"user_integral", String.valueOf(u.points), "today_is_signin_text", "今天已签到"));
		boolean yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)).equals(u.lastSignDay);
		u.runningDays = yesterday ? u.runningDays + 1 : 1;
		u.lastSignDay = day("yyyy-MM-dd");
		int add = todayPoints(u.runningDays);
		u.points += add;
		return o("status", true, "msg", "签到成功", "data", o("today_is_signin", false, "today_add_integral", String.valueOf(add),
				"user_integral", String.valueOf(u.points), "today_is_signin_text", "连续签到" + u.runningDays + "天"));
	}

	// ---- wallet ----

	Object walletBook(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		List<JSONObject> rows = new ArrayList<>(q.user.book);
		Collections.reverse(rows);
		JSONObject r = page(rows, q.i("page", 1));
		r.put("user_wallet_info", o("wallet", money(q.user.wallet), "alipay_id", q.user.alipay, "real_name", q.user.realName,
				"max_money", money(q.user.wallet)));
		return r;
	}

	Object withdraw(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (!signed(q, "RP" + KEYS + q.s("alipay_id") + q.s("money") + q.s("timestamp") + q.s("access_token")))
			return fail("签名错误");
		double m = q.d("money");
		if (q.user.idCard.isEmpty())
			return fail("请先完成实名认证");
		if (m <= 0 || m > q.user.wallet)
			return fail("提现金额不正确");
		// A withdrawal here only moves the amount from wallet into freeze and records the Alipay
		// account. Nothing pays the money out, and no route ever lowers freeze again.
		q.user.wallet -= m;
		q.user.freeze += m;
		q.user.alipay = q.s("alipay_id");
		q.user.book.add(o("order_type", "提现", "money", "-" + money(m), "add_time", day("yyyy-MM-dd"), "orderid", ""));
		return ok("提现申请已提交");
	}

	Object pay(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		String way = q.s("pay_way"), id = q.s("order_id"), head = "RP" + KEYS + id + way;
		String tail = q.s("timestamp") + q.s("access_token");
		if (!signed(q, head + tail) && !signed(q, head + q.s("price") + tail))
			return fail("签名错误");
		Order o = orders.get(id);
		boolean topUp = o == null;
		if (!topUp && (!q.user.uid.equals(o.owner) || o.paid || o.state == 13))
			return fail("订单不可支付");
		double amount = topUp ? q.d("price") : o.price + o.tip;
		if (amount <= 0)
			return fail("金额不正确");
		String trade = "T" + (topUp ? "U" + q.user.uid : id) + "_" + now();
		switch (way) {
		case "3":
		case "4":
			return payReply(q, way, amount, trade, topUp ? "钱包充值" : "订单" + id);
		case "5":
			if (topUp)
				return fail("充值不支持现金");
			o.payWay = "5";
			move(id, "paid");
			return ok("请当面付给快递员");
		case "9":
			int points = 0;
			for (int k = 0; !topUp && k < o.items.length(); k++)
				points += o.items.getJSONObject(k).optInt("integral");
			if (topUp || points == 0 || q.user.points < points)
				return fail("积分不足");
			q.user.points -= points;
			o.payWay = "9";
			move(id, "paid");
			return ok("支付成功");
		case "6":
			if (topUp || q.user.wallet < amount)
				return fail("余额不足");
			q.user.wallet -= amount;
			q.user.book.add(o("order_type", "支付订单", "money", "-" + money(amount), "add_time", day("yyyy-MM-dd"), "orderid", id));
			o.payWay = "6";
			move(id, "paid");
			return ok("支付成功");
		}
		return fail("不支持的支付方式");
	}

	JSONObject payReply(Req q, String way, double amount, String trade, String body) throws Exception {
		// No payment service is asked for this reply: partner, seller and prepay id are fixed or
		// built from the trade number. The order becomes paid only when paid(id) is called, and a
		// wallet top-up made this way never credits the wallet.
		if (way.equals("3"))
			return o("status", true, "msg", "", "total_fee", money(amount), "partner", "expressman", "seller_id", "expressman",
					"out_trade_no", trade, "body", body, "notify_url", q.host + "/pay/notify");
		return o("status", true, "msg", "", "out_trade_no", trade, "appid", ApiConfig.wechatAppId, "noncestr",
				Long.toHexString(random.nextLong()), "package", "Sign=WXPay", "packag", "Sign=WXPay", "partnerid", "expressman",
				"prepayid", "wx" + trade, "timestamp", String.valueOf(now()), "sign", sign(trade));
	}

	// ---- placing orders ----

	JSONArray timeSlots() throws Exception {
		JSONArray groups = new JSONArray();
		long dayStart = System.currentTimeMillis() / 86400000L * 86400L;
		String[] names = { "今天", "明天" };
		for (int d = 0; d < 2; d++) {
			JSONArray list = new JSONArray();
			for (int h = 9; h <= 21; h += 3) {
				long t = dayStart + d * 86400L + h * 3600L;
				if (t > now())
					list.put(o("timestamp", t, "date", String.format("%02d:00-%02d:00", h, h + 2)));
			}
			if (list.length() > 0)
				groups.put(o("date_info", names[d], "date_list", list));
		}
		return groups;
	}

	JSONObject addressJson(User u) throws Exception {
		String[] d = defaultAddress(u);
		return d == null ? new JSONObject() : o("name", d[1], "phone", d[2], "to_address", d[3]);
	}

	Object options(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		String type = q.s("order_type");
		if (!signed(q, "RP" + KEYS + q.s("sid") + type + q.s("timestamp") + q.s("access_token")))
			return fail("签名错误");
		JSONArray cos = new JSONArray();
		for (String[] c : companies)
			cos.put(o("expressCo_id", Integer.parseInt(c[0]), "code", c[1], "name", c[2]));
		return o("status", true, "msg", "", "data", o("islogin", true, "expressCoInfo", cos, "default_address", addressJson(q.user),
				"required_time", timeSlots()));
	}

	Object preview(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		boolean signedNew = signed(q, "RP" + KEYS + q.s("sid") + "0" + q.s("timestamp") + q.s("access_token"));
		if (q.p.containsKey("token") && !signedNew)
			return fail("签名错误");
		JSONArray ps = new JSONArray(), cos = new JSONArray();
		for (String[] p : prices)
			ps.put(o("pid", p[0], "depict", p[1], "price", p[2], "integral", p[3]));
		for (String[] c : companies)
			cos.put(o("express_id", c[0], "name", c[2]));
		String[] s = school(q.s("sid")), d = defaultAddress(q.user);
		return o("status", true, "msg", "", "data", o("required_time", timeSlots(), "prices", ps, "logisticsInfo", cos,
				"default_address", addressJson(q.user), "address", d == null ? "" : d[4] + d[3], "city", city(s), "user_integral",
				String.valueOf(q.user.points), "discountPrice", "0", "activityTip", "", "discountType", "0"));
	}

	String city(String[] school) {
		for (String[] c : cities)
			if (school != null && c[0].equals(school[2]))
				return c[1];
		return "";
	}

	Order newOrder(Req q, int type) {
		Order o = new Order();
		o.id = newId();
		o.type = type;
		o.owner = q.user.uid;
		o.sid = q.s("sid").isEmpty() ? q.user.sid : q.s("sid");
		o.name = q.s("name");
		o.phone = q.s("phone").isEmpty() ? q.user.phone : q.s("phone");
		o.toAddress = q.s("to_address");
		o.requiredTime = q.s("required_time");
		o.requiredAddress = q.s("required_address");
		o.helpInfo = q.s("helpInfo");
		o.remark = q.s("remark");
		o.address = q.p.containsKey("address") ? q.s("address") : o.toAddress;
		orders.put(o.id, o);
		posted(o);
		return o;
	}

	String[] price(String pid) {
		for (String[] p : prices)
			if (p[0].equals(pid))
				return p;
		return null;
	}

	/** Fetch-my-parcel orders: items from the preview's prices, paid after pickup. */
	Object place(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		String ts = q.s("timestamp"), at = q.s("access_token"), sid = q.s("sid");
		boolean ok = signed(q, "RP0" + KEYS + sid + ts + at + q.s("use_integral"))
				|| signed(q, "RP" + KEYS + q.s("phone") + q.s("pid") + q.s("pay_way") + sid + ts + at);
		if (!ok)
			return fail("签名错误");
		JSONArray items = q.p.containsKey("items") ? new JSONArray(dec(q.s("items")))
				: new JSONArray().put(o("pid", q.s("pid"), "express_id", "", "remark", q.s("remark")));
		if (items.length() == 0 || q.s("to_address").isEmpty())
			return fail("请填写完整的订单信息");
		double total = 0;
		int points = 0;
		for (int k = 0; k < items.length(); k++) {
			JSONObject it = items.getJSONObject(k);
			String[] p = price(it.optString("pid"));
			if (p == null)
				return fail("请选择包裹大小");
			total += Double.parseDouble(p[2]);
			points += Integer.parseInt(p[3]);
			it.put("price", p[2]).put("integral", p[3]).put("weight", p[1]).put("express_info", company(it.optString("express_id")))
					.put("post_id", it.optString("express_id"));
		}
		String way = q.s("pay_way");
		if (way.equals("9") && q.user.points < points)
			return fail("积分不足");
		boolean useIntegral = ("1".equals(q.s("use_integral")) || way.equals("9")) && q.user.points >= points;
		Order o = newOrder(q, 0);
		o.items = items;
		o.price = total;
		o.remark = q.s("remark");
		if (useIntegral) {
			q.user.points -= points;
			o.paid = true;
			o.payWay = "integral";
		}
		if (way.equals("3") || way.equals("4"))
			return payReply(q, way, total, "T" + o.id + "_" + now(), "订单" + o.id);
		return o("status", true, "msg", "下单成功", "data", o("is_free", o.paid, "order_id", o.id, "out_trade_no", "T" + o.id));
	}

	String company(String id) {
		for (String[] c : companies)
			if (c[0].equals(id) || c[1].equals(id))
				return c[2];
		return "";
	}

	/** Send-a-parcel (1), bring-along (2) and help-me (3) orders. */
	Object create(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		int type = q.i("order_type", -1);
		String base = KEYS + q.s("sid") + q.s("timestamp") + q.s("access_token");
		String raw = type == 1 ? "RP1" + base : "RP" + type + base + q.s("reward");
		if (type < 1 || type > 3 || !signed(q, raw))
			return fail("签名错误");
		if ((type != 3 && q.s("to_address").isEmpty()) || (type != 1 && q.s("helpInfo").isEmpty()))
			return fail("请填写完整的订单信息");
		Order o = newOrder(q, type);
		if (type == 1) {
			o.expressCo = company(q.s("expressCo_id"));
			o.price = Double.parseDouble(prices.get(0)[2]);
		} else {
			o.price = Math.max(0, q.d("reward"));
			o.kind = type == 3 ? q.s("kid") : "顺路带";
		}
		o.paid = o.price == 0 && type != 1;
		return o("status", true, "msg", "下单成功", "order_id", o.id, "data", o("is_free", o.paid, "order_id", o.id,
				"out_trade_no", "T" + o.id), "friend", new JSONArray());
	}

	// ---- one order ----

	Order mine(Req q) {
		Order o = orders.get(q.s("order_id"));
		if (o == null || q.user == null)
			return null;
		return q.user.uid.equals(o.owner) || q.user.uid.equals(o.courier) ? o : null;
	}

	boolean orderSigned(Req q) {
		return signed(q, "RP" + KEYS + q.s("order_id") + q.s("timestamp") + q.s("access_token"));
	}

	Object detail(Req q, boolean needSign) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (needSign && !orderSigned(q))
			return fail("签名错误");
		Order o = mine(q);
		if (o == null)
			return fail("订单不存在");
		User owner = users.get(o.owner), c = users.get(o.courier);
		JSONObject courier = c == null ? new JSONObject() : o("avatar", avatarUrl(q, c), "name", c.nick, "courie_id", c.uid,
				"sold", String.valueOf(solds(c)), "star", "5", "phone", c.phone, "easemob_name", c.easemob);
		JSONObject payInfo = o.paid || o.state == 3 ? o("order_price", money(o.price), "tip", money(o.tip), "use_integral",
				"integral".equals(o.payWay) ? "1" : "0", "pay_money", money(o.price + o.tip), "pay_way", PAY_WAYS.getOrDefault(o.payWay, o.payWay), "wallet",
				money(owner.wallet)) : new JSONObject();
		JSONObject d = row(o, q.user);
		d.put("user_easemob_name", owner.easemob).put("status", STATE_TEXT[o.state]).put("status_code", String.valueOf(o.state))
				.put("button", STATE_TEXT[o.state]).put("expressCo", o.expressCo).put("kind", o.kind).put("courier", courier)
				.put("payInfo", payInfo).put("tracking_no", o.tracking)
				// seconds left until the delivered order is confirmed by itself, and until an unpaid one must be paid
				.put("finish_time", o.state == 14 ? Math.max(0, o.finishTime + 86400 - now()) : 0)
				.put("pay_time", o.state == 3 ? Math.max(0, o.time + 7200 - now()) : 0);
		return o("status", true, "msg", "", "data", d);
	}

	int solds(User c) {
		int n = 0;
		for (Order o : orders.values())
			if (c.uid.equals(o.courier) && (o.state == 8 || o.state == 9))
				n++;
		return n;
	}

	/** An order as every list reads it. */
	JSONObject row(Order o, User viewer) throws Exception {
		User owner = users.get(o.owner);
		String avatar = owner == null || owner.avatar == null ? "" : host + "/img/avatar/" + owner.uid;
		return o("order_id", o.id, "order_type", String.valueOf(o.type), "order_category", o.official ? "official" : "user",
				"name", owner == null ? "校园快递" : owner.nick.isEmpty() ? o.name : owner.nick, "phone", o.phone, "avatar", avatar,
				"tag", o.kind, "kind_info", o.kind, "help_info", o.helpInfo, "required_time", o.requiredTime.matches("\\d{9,10}")
				? new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.parseLong(o.requiredTime) * 1000)) : o.requiredTime, "required_address",
				o.requiredAddress, "address", o.address, "to_address", o.toAddress, "remark", o.remark, "task_num",
				String.valueOf(o.taskNum), "price", money(o.price + o.tip), "is_grabbed", viewer != null
						&& (o.grabbers.contains(viewer.uid) || viewer.uid.equals(o.courier)) ? 1 : 0,
				"status", o.official ? "进行中" : STATE_TEXT[o.state], "status_code", String.valueOf(o.state), "time",
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.time * 1000)), "box_num", String.valueOf(o.items.length()),
				"express", o.expressCo, "items", o.items, "weight", "", "rest_time", 0);
	}

	Object payDetail(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		Order o = mine(q);
		if (o == null)
			return fail("订单不存在");
		int points = 0;
		for (int k = 0; k < o.items.length(); k++)
			points += o.items.getJSONObject(k).optInt("integral");
		return o("status", true, "msg", "", "data", o("order_id", o.id, "weight", o.items.length() + "件", "price", money(o.price + o.tip),
				"integral", String.valueOf(points), "user_integral", String.valueOf(q.user.points)));
	}

	Object orderStatus(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (!orderSigned(q))
			return fail("签名错误");
		Order o = mine(q);
		return o == null ? fail("订单不存在") : o("status", true, "msg", STATE_TEXT[o.state], "statusCode", o.state);
	}

	Object addReward(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (!signed(q, "RP" + KEYS + q.s("order_id") + q.s("reward") + q.s("timestamp") + q.s("access_token")))
			return fail("签名错误");
		Order o = mine(q);
		double r = q.d("reward");
		if (o == null || o.state != 0 || r <= 0)
			return fail("订单已被接，无法加价");
		o.tip = r;
		if (o.paid)
			o.paid = false;
		return o("status", true, "msg", "已加价" + money(r) + "元", "goPay", !o.paid && o.type != 0 && o.type != 1);
	}

	Object cancel(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		// the older screens send the reason they chose instead of a signature
		if (!orderSigned(q) && !q.p.containsKey("reason_type"))
			return fail("签名错误");
		Order o = mine(q);
		if (o == null || !q.user.uid.equals(o.owner))
			return fail("订单不存在");
		if (o.state != 0)
			return fail("快递员已接单，请申请取消");
		move(o.id, "cancel");
		return ok("订单已取消");
	}

	Object applyCancel(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (!signed(q, "RP" + KEYS + q.s("order_id") + q.s("reason_type") + q.s("timestamp") + q.s("access_token")))
			return fail("签名错误");
		Order o = mine(q);
		if (o == null || !q.user.uid.equals(o.owner))
			return fail("订单不存在");
		if (o.state == 0)
			return move(o.id, "cancel") ? ok("订单已取消") : fail("无法取消");
		if (o.state != 1 && o.state != 3)
			return fail("当前状态不能取消");
		o.cancelReason = q.s("reason_type");
		setState(o, 12);
		return ok("已申请取消，等待快递员确认");
	}

	Object receipt(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (!orderSigned(q))
			return fail("签名错误");
		Order o = mine(q);
		if (o == null || !q.user.uid.equals(o.owner) || o.state != 14)
			return fail("订单尚未送达");
		setState(o, 8);
		User c = users.get(o.courier), owner = users.get(o.owner);
		if (c != null && !"5".equals(o.payWay) && !"integral".equals(o.payWay)) {
			c.wallet += o.price + o.tip;
			c.book.add(o("order_type", "订单收入", "money", money(o.price + o.tip), "add_time", day("yyyy-MM-dd"), "orderid", o.id));
		}
		User ref = users.get(owner.referrer);
		if (ref != null)
			credit(ref, owner, 0.5, "好友下单");
		return o("status", true, "msg", "已确认收货", "goPay", false);
	}

	Object comment(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		Order o = mine(q);
		if (o == null || !q.user.uid.equals(o.owner) || o.state != 8)
			return fail("该订单不能评价");
		boolean old = q.p.containsKey("score");
		o.comment = q.s(old ? "score" : "serve_score") + "/" + q.s(old ? "score2" : "speed_score") + " " + q.s("comm");
		setState(o, 9);
		return ok("评价成功");
	}

	Object complain(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (!orderSigned(q))
			return fail("签名错误");
		Order o = mine(q);
		if (o == null || o.courier == null || o.state == 13)
			return fail("该订单不能投诉");
		if (q.s("reason").isEmpty())
			return fail("请填写投诉原因");
		o.complaint = dec(q.s("reason"));
		setState(o, 10);
		return ok("投诉已提交");
	}

	/**
	 * A refused grab has status false and the code the lists read: -1 void, -2 taken by another (or
	 * your own), -3 already taken by you, -4 real name needed.
	 */
	Object grab(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		String head = "RP" + KEYS + q.s("order_id"), tail = q.s("timestamp") + q.s("access_token");
		if (!signed(q, head + q.user.uid + tail) && !(fresh(q.s("timestamp")) && deviceSigned(q)))
			return o("status", false, "msg", "签名错误", "code", "-1", "islogin", true);
		Order o = orders.get(q.s("order_id"));
		if (o == null || o.state == 13)
			return o("status", false, "msg", "订单已失效", "code", "-1");
		if (q.user.idCard.isEmpty())
			return o("status", false, "msg", "请先实名认证", "code", "-4");
		if (q.user.uid.equals(o.owner))
			return o("status", false, "msg", "不能接自己的单", "code", "-2");
		if (o.grabbers.contains(q.user.uid) || q.user.uid.equals(o.courier))
			return o("status", false, "msg", "您已接过此单", "code", "-3", "order_id", o.id);
		if (o.official) {
			if (o.grabbers.size() >= o.taskNum)
				return o("status", false, "msg", "任务已领完", "code", "-2");
			o.grabbers.add(q.user.uid);
		} else {
			if (o.state != 0)
				return o("status", false, "msg", "订单已被抢", "code", "-2");
			o.courier = q.user.uid;
			setState(o, 1);
		}
		return o("status", true, "msg", "抢单成功", "code", "0", "order_id", o.id);
	}

	// ---- lists ----

	Object myList(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		int tab = q.i("type", 0);
		List<JSONObject> rows = new ArrayList<>();
		for (Order o : orders.values()) {
			int s = o.state, t = s == 13 ? 2 : s == 8 || s == 9 || s == 10 ? 1 : 0;
			if (q.user.uid.equals(o.owner) && t == tab)
				rows.add(0, row(o, q.user));
		}
		return page(rows, q.i("page", 1));
	}

	Object officialList(Req q) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (Order o : orders.values())
			if (o.official && (o.sid.equals(q.s("sid")) || q.s("sid").isEmpty()))
				rows.add(row(o, q.user));
		return page(rows, q.i("page", 1));
	}

	Object openList(Req q, int type) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		String sid = q.s("sid").isEmpty() ? q.user.sid : q.s("sid");
		List<JSONObject> rows = new ArrayList<>();
		for (Order o : orders.values())
			if (o.type == type && o.sid.equals(sid) && (o.official ? o.grabbers.size() < o.taskNum : o.state == 0))
				rows.add(0, row(o, q.user));
		return page(rows, q.i("page", 1));
	}

	Object takenList(Req q, int type) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		List<JSONObject> rows = new ArrayList<>();
		for (Order o : orders.values())
			if (o.type == type && (q.user.uid.equals(o.courier) || o.grabbers.contains(q.user.uid)))
				rows.add(0, row(o, q.user));
		return page(rows, q.i("page", 1));
	}

	Object officialInfo(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		Order o = orders.get(q.s("order_id"));
		if (o == null || !o.official)
			return fail("任务不存在");
		// the states the detail screen reads: -1 open to grab, -2 none left, 0 taken (proof to send), 1 in review
		boolean grabbed = o.grabbers.contains(q.user.uid), checking = o.checked.contains(q.user.uid),
				full = o.grabbers.size() >= o.taskNum;
		return o("status", true, "data", o("msg", "", "statusCode", checking ? "1" : grabbed ? "0" : full ? "-2" : "-1", "status",
				checking ? "审核中" : grabbed ? "已领取" : full ? "已领完" : "可领取", "price", money(o.price), "url", q.host + "/page/official/order_id/" + o.id,
				"text_info", new JSONArray().put(o.helpInfo).put("完成后上传截图"), "exampleNum", 1, "exampleUrl",
				new JSONArray().put(q.host + "/img/name/example"), "reason", "", "example_pic_note", "截图示例"));
	}

	Object uploadCheck(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		Order o = orders.get(q.s("order_id"));
		if (o == null || !o.grabbers.contains(q.user.uid))
			return o("status", false, "msg", "请先领取任务", "code", "-5");
		if (!q.files.isEmpty())
			return o("status", true, "msg", "图片已上传", "code", "0", "order_id", o.id);
		o.checked.add(q.user.uid);
		return o("status", true, "msg", "已提交审核", "code", "0", "order_id", o.id);
	}

	Object taskTypes(Req q) throws Exception {
		JSONArray a = new JSONArray();
		for (String[] t : taskTypes)
			a.put(o("id", t[0], "name", t[1], "label", t[2], "pic", q.host + "/img/name/task" + t[0]));
		return o("status", true, "msg", "", "data", a);
	}

	// ---- chat, couriers, companies, schools ----
	/** Opens the user's account on the chat service, as the real server does at sign-up. */
	static void chatAccount(User u) {
		try {
			com.easemob.chat.EMChatManager.getInstance().createAccountOnServer(u.easemob, u.easemobPassword);
		} catch (com.easemob.exceptions.EaseMobException e) {
			// already there
		}
	}


	JSONObject chatUser(User u) throws Exception {
		return o("username", u.easemob, "phone", u.phone, "head", u.avatar == null ? "" : host + "/img/avatar/" + u.uid,
				"nick", u.nick.isEmpty() ? u.phone : u.nick, "rp_realname", u.realName, "isexpress", u.courier ? "1" : "0");
	}

	Object friends(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		JSONArray a = new JSONArray();
		for (String name : q.s("data").split(","))
			for (User u : users.values())
				if (u.easemob.equals(name))
					a.put(chatUser(u));
		return chatUser(q.user).put("status", true).put("friend", a);
	}

	Object companies(Req q) throws Exception {
		JSONArray a = new JSONArray();
		for (String[] c : companies)
			a.put(o("code", c[1], "name", c[2], "tel", c[3], "phone", c[3], "expressName", c[2], "logo",
					q.host + "/img/name/" + c[1], "expressLogo", q.host + "/img/name/" + c[1]));
		return o("status", true, "msg", "", "data", a);
	}

	Object couriers(Req q) throws Exception {
		JSONArray a = new JSONArray();
		for (String[] c : couriers)
			if (c[0].equals(q.s("sid")))
				a.put(o("name", c[1], "phone", c[2], "tel", c[2], "code", c[3], "expressName", company(c[3]), "expressLogo",
						q.host + "/img/name/" + c[3], "logo", q.host + "/img/name/" + c[3]));
		return a.length() == 0 ? fail("本校暂无快递员") : o("status", true, "msg", "", "data", a);
	}

	Object applySchool(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (q.s("schoolName").isEmpty())
			return fail("请填写学校名称");
		// The application is only appended to schoolApplications. Nothing here reviews it or adds
		// the school to schools.
		schoolApplications.add(new String[] { q.user.uid, q.s("schoolName"), q.s("schoolZoon"), q.s("province"), q.s("city"),
				q.s("section"), q.s("lat"), q.s("lng") });
		return ok("申请已提交");
	}

	Object courierOrders(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		List<JSONObject> rows = new ArrayList<>();
		for (Order o : orders.values())
			if (!o.official && (o.state == 0 || q.user.uid.equals(o.courier)) && !q.user.uid.equals(o.owner))
				rows.add(0, row(o, q.user));
		return page(rows, q.i("page", 1));
	}

	Object courierInfo(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		int total = solds(q.user);
		return o("status", true, "msg", "", "data", o("day_order_count", String.valueOf(total), "month_order_count",
				String.valueOf(total), "total_order_count", String.valueOf(total), "rp_uid", q.user.uid, "rp_phone", q.user.phone,
				"sid", q.user.sid, "real_name", q.user.realName, "invite_code", q.user.phone, "is_working",
				q.user.working ? "1" : "0", "open_wallet", true));
	}

	Object courierStatus(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		return o("status", true, "msg", "", "statusCode", q.user.working ? 1 : 0);
	}

	Object courierGrab(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		Order o = orders.get(q.s("order_id"));
		if (!q.user.courier)
			return fail("您还不是快递员");
		if (o == null || o.official || o.state != 0 || q.user.uid.equals(o.owner))
			return fail("订单已被抢");
		o.courier = q.user.uid;
		setState(o, 1);
		return ok("抢单成功");
	}

	/** Applications to become a courier: uid, phone. Signed over the app's own clock. */
	Object courierApply(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		if (!sign("RP" + KEYS + q.s("phone") + q.s("timestamp") + q.s("access_token")).equals(q.s("token")))
			return fail("签名错误");
		if (q.user.courier)
			return fail("您已经是快递员了");
		// The application is only appended to courierApplications. No route reviews it or sets
		// User.courier, so only the seeded courier account can use courierGrab.
		courierApplications.add(new String[] { q.user.uid, q.s("phone") });
		return ok("申请已提交，请等待审核");
	}

	Object courierStop(Req q) throws Exception {
		if (q.user == null)
			return notLoggedIn();
		q.user.working = false;
		return ok("已停止接单");
	}

	// ---- web pages of the in-app browser ----

	Object img(Req q) throws Exception {
		User u = users.get(q.s("avatar"));
		if (u != null && u.avatar != null)
			return u.avatar;
		for (String[] t : taskTypes)
			if (q.s("name").equals("task" + t[0])) {
				// a plain square in the type's own colour
				java.awt.image.BufferedImage square = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
				for (int x = 0; x < 96; x++)
					for (int y = 0; y < 96; y++)
						square.setRGB(x, y, Integer.parseInt(t[3], 16));
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				javax.imageio.ImageIO.write(square, "png", png);
				return png.toByteArray();
			}
		return PNG;
	}

	String html(Req q, String name) throws Exception {
		StringBuilder b = new StringBuilder();
		switch (name) {
		case "track":
			List<String> t = tracks.get(q.s("id"));
			b.append("<h1>快递查询</h1><p>").append(esc(q.s("name"))).append(" ").append(esc(q.s("id"))).append("</p>");
			if (t == null)
				b.append("<p>暂无该单号的物流信息</p>");
			else
				for (String e : t)
					b.append("<p>").append(esc(e)).append("</p>");
			break;
		case "official":
			Order o = orders.get(q.s("order_id"));
			b.append("<h1>官方任务</h1><p>").append(o == null ? "任务不存在" : esc(o.helpInfo) + "，报酬" + money(o.price) + "元").append("</p>");
			break;
		case "mall":
		case "points":
			User u = q.user;
			b.append("<h1>积分商城</h1><p>").append(u == null ? "请先登录" : "我的积分：" + u.points).append("</p>");
			break;
		default:
			String[][] pages = { { "agreement", "用户协议", "使用本服务即表示同意本协议。" }, { "about", "关于我们", "校园快递，送到宿舍。" },
					{ "link", "联系我们", "客服电话 400-000-0000" }, { "message", "消息中心", "暂无新消息" },
					{ "question", "常见问题", "提现一般在3个工作日内到账。" }, { "shake", "摇一摇", "摇一摇赢积分" },
					{ "activity", "活动", "开学季寄件优惠" }, { "app", "应用下载", "" } };
			for (String[] p : pages)
				if (p[0].equals(name))
					b.append("<h1>").append(p[1]).append("</h1><p>").append(p[2]).append("</p>");
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>" + b + "</body></html>";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
