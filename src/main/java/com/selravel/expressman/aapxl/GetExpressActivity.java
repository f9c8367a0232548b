/*
 * Drives an express pickup order form. It collects sender, recipient and remark fields, lets the
 * user pick one of three payment groups, and submits the order with an MD5 token. Each network
 * step goes through loadData, which shows the progress bar and starts an ExpressLoadRunnable
 * thread with a request code. fetchData then stores the server reply in a field and posts a
 * numbered message to the GetExpressHandler, so those fields are shared between the load thread
 * and the handler. Creation requests the city info, and every resume requests the access info.
 * Alipay orders are built as a quoted key=value string, RSA-signed and passed to an AlipayRunnable
 * thread.
 */
package com.selravel.expressman.aapxl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import adapter.CourierTimeAdapter;
import adapter.WeightListAdapter;
import network.AlipayApi;
import api.ExpressApi;
import network.PayApi;
import util.HttpHelper;
import util.ActivityUtil;
import util.ApiConstants;
import util.Md5Utils;
import util.RsaSignUtil;
import model.CourierItem;
import model.InquiryInfo;
import model.PayOrder;
import model.WxPayOrder;
import bean.AccessInfo;
import bean.AlipayOrderBean;
import bean.CourierTime;
import bean.ExpressInfo;
import model.ExpressOrder;
import bean.PayInfoBean;

public class GetExpressActivity extends BasicActivity {

	private static final int DEFAULT_COUNT = 2;

	EditText expressNumberEdit;
	EditText toAddressEdit;
	EditText addressEdit;
	EditText nameEdit;
	EditText remarkEdit;
	EditText courierPhoneEdit;
	ProgressBar progressBar;
	private ImageView backButton;
	private TextView callButton;
	private RadioGroup radioGroup1, radioGroup2, radioGroup3;

	String extraText, phone, address, toAddress, pointsText, name, remark,
			requiredCourier, serverTime;
	/**
	 * Payment mode sent as pay_way and mixed into the token, and the submit step picks its API
	 * call by it: 3 uses submitAlipayOrder, 4 uses submitPayInfoOrder and 9 uses
	 * submitExpressOrder. It starts at 3, the same value that checking the second radio group
	 * sets.
	 */
	private int payWay = 3;
	/**
	 * Fixed product id, sent as pid and also hashed into the token, so both uses must see the same
	 * value.
	 */
	String productId = "1";
	/**
	 * Guards PayTypeCheckListener against re-entry: the clearCheck calls it makes on the other
	 * groups fire the same listener again, and while this is true those nested calls return at
	 * once.
	 */
	private Boolean checking = false;

	RadioButton pointsRadio;
	WxPayOrder priceInfo;
	private PayOrder courierInfo;
	List<CourierItem> courierList;

	private String accessToken, sessionId;
	AccessInfo accessInfo = null;
	private AlipayApi expressService = null;
	private PayApi courierService = null;
	private ExpressApi orderService = null;
	private HttpHelper locationHelper = new HttpHelper();

	private List<String> optionList;
	private String[] options;
	private ArrayAdapter<String> spinnerAdapter;
	private Spinner spinner;
	IWXAPI wxApi;
	private InquiryInfo inquiryInfo;
	TextView weightText = null,timeText = null;
	ExpressInfo cityInfo = null;
	List<CourierTime> timeSlotList = null;
	List<CourierItem> weightList = null;

	AlertDialog dialog = null;
	private ListView dialogListView = null;
	private TextView dialogSecondText = null, dialogTitleText = null;
	private CourierTimeAdapter timeAdapter = null;
	private WeightListAdapter weightListAdapter = null;
	String requiredTime = null;

	/**
	 * Lowest points balance, compared against pointsText, that lets the third group select points
	 * payment. At 0, any parsed non-negative balance qualifies.
	 */
	int minPoints = 0;
	PayInfoBean payResultA = null;
	AlipayOrderBean orderInfo = null;// 支付宝支付
	ExpressOrder payResultB = null;// 账户支付

	/**
	 * Target of every message fetchData posts after a load: codes 0, 1, 4, 5, 1002 and 1008.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new GetExpressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_express);
		initViews();
		bindClicks();
		// Request 0 fetches the city info, whose name the time dialog title reads later; onResume
		// adds a 1002 access info request right after this.
		loadData(0);
	}

	/**
	 * Creates the three API clients before any load thread can use them, then binds the form views
	 * and puts a separate PayTypeCheckListener on each radio group.
	 */
	private void initViews() {
		expressService = new AlipayApi(this);
		orderService = new ExpressApi(this);
		courierService = new PayApi(this);
		expressNumberEdit = (EditText) findViewById(R.id.number_express);
		toAddressEdit = (EditText) findViewById(R.id.to_adress);
		addressEdit = (EditText) findViewById(R.id.adress);
		nameEdit = (EditText) findViewById(R.id.name);
		remarkEdit = (EditText) findViewById(R.id.warnings);
		courierPhoneEdit = (EditText) findViewById(R.id.courier_phone);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		backButton = (ImageView) findViewById(R.id.left);
		callButton = (TextView) findViewById(R.id.gocall);
		pointsRadio = (RadioButton) findViewById(R.id.radioBtn3);
		radioGroup1 = (RadioGroup) findViewById(R.id.radio1);
		radioGroup2 = (RadioGroup) findViewById(R.id.radio2);
		radioGroup3 = (RadioGroup) findViewById(R.id.radio3);
		radioGroup1.setOnCheckedChangeListener(new PayTypeCheckListener());
		radioGroup2.setOnCheckedChangeListener(new PayTypeCheckListener());
		radioGroup3.setOnCheckedChangeListener(new PayTypeCheckListener());
		weightText = (TextView) findViewById(R.id.weight_tv);
		timeText = (TextView) findViewById(R.id.time);
	}

	AlertDialog addressDialog = null;
	private TextView addressTitleText = null, addressSwitchText = null,
			addressConfirmText = null;

	/**
	 * Asks the user to confirm the location name HttpHelper has stored. The custom layout is set
	 * on the window after show(), because the dialog builds its default content while showing and
	 * would otherwise replace it.
	 */
	final void showAddressDialog() {
		addressDialog = new AlertDialog.Builder(this).create();
		addressDialog.show();
		addressDialog.getWindow().setContentView(R.layout.mydialog_2);
		addressTitleText = (TextView) addressDialog.getWindow().findViewById(
				R.id.md_tv1);
		addressSwitchText = (TextView) addressDialog.getWindow().findViewById(
				R.id.md_tv2);
		addressConfirmText = (TextView) addressDialog.getWindow().findViewById(
				R.id.md_tv3);
		addressTitleText.setText("您的所在地为 "
				+ locationHelper.getLocationName(GetExpressActivity.this) + "吗？");
		addressSwitchText.setText("切换所在地");
		addressConfirmText.setText("确定");
		addressSwitchText.setOnClickListener(new AddressSwitchClickListener(
				this));
		addressConfirmText.setOnClickListener(new AddressConfirmClickListener(
				this));
	}

	/**
	 * Lists the weightList entries. It shares dialog, dialogListView and dialogTitleText with
	 * showTimeDialog, so each call replaces whatever the other left in those fields.
	 */
	final void showWeightDialog() {
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_time);
		dialogTitleText = (TextView) dialog.getWindow().findViewById(
				R.id.md_tv0);
		dialogSecondText = (TextView) dialog.getWindow().findViewById(
				R.id.md_tv2);
		dialogListView = (ListView) dialog.getWindow().findViewById(R.id.md_lv);
		weightListAdapter = new WeightListAdapter(this, weightList);
		dialogListView.setAdapter(weightListAdapter);
		dialogTitleText.setText("请选择物品重量");
		dialogSecondText.setOnClickListener(new WeightDialogCancelListener(
				this));
		dialogListView.setOnItemClickListener(new WeightItemClickListener(this));
	}

	/**
	 * Lists timeSlotList in the shared dialog fields. The title reads cityInfo, so the request 0
	 * load must have filled it first.
	 */
	final void showTimeDialog() {
		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_time);
		dialogTitleText = (TextView) dialog.getWindow().findViewById(
				R.id.md_tv0);
		dialogSecondText = (TextView) dialog.getWindow().findViewById(
				R.id.md_tv2);
		dialogListView = (ListView) dialog.getWindow().findViewById(R.id.md_lv);
		timeAdapter = new CourierTimeAdapter(this, timeSlotList);
		dialogListView.setAdapter(timeAdapter);
		dialogTitleText.setText("请选择" + cityInfo
				.getName() + "的送货时间");
		dialogSecondText
				.setOnClickListener(new TimeDialogCancelListener(this));
		dialogListView.setOnItemClickListener(new TimeItemClickListener(this));
	}

	private AdapterView.OnItemSelectedListener itemSelectedListener = new WeightItemSelectedListener(
			this);

	/**
	 * Makes the three radio groups behave as one choice: the checked group sets payWay and clears
	 * the other two.
	 */
	class PayTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (!checking)
				checking = true;
			else
				return;
			// Example: checking a button in radioGroup1 sets payWay to 4 and clears groups 3 and
			// 2. Their listeners fire during clearCheck but return early, because checking is
			// still true.
			if (group == radioGroup1) {
				payWay = 4;
				radioGroup3.clearCheck();
				radioGroup2.clearCheck();
			} else if (group == radioGroup2) {
				payWay = 3;
				radioGroup1.clearCheck();
				radioGroup3.clearCheck();
			} else if (group == radioGroup3) {
				// Points payment is taken only when the balance text is non-empty and its value
				// reaches minPoints. With pointsText "120" and minPoints 100, payWay becomes 9.
				// With "80", the radio is unchecked, a toast asks for another method, and payWay
				// keeps its previous value.
				if (!pointsText.equals(""))
					if (Integer.valueOf(pointsText) >= minPoints) {
						payWay = 9;
						pointsRadio.setChecked(true);
						radioGroup1.clearCheck();
						radioGroup2.clearCheck();
					} else {
						pointsRadio.setChecked(false);
						showToast("您的积分不足，快选择其他付款方式吧");
					}
			}
			// Reset on every path past the guard, including an empty points text, so the next user
			// change is handled.
			checking = false;
		}

	}

	// 供同包中的线程类调用
	static void callLoadData(GetExpressActivity activity, int wh) {
		activity.loadData(wh);
	}

	/**
	 * Runs the network check first, then shows the progress bar and hands the request code wh to a
	 * new ExpressLoadRunnable thread.
	 */
	private void loadData(final int wh) {
		ActivityUtil.checkNetwork(this);
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new ExpressLoadRunnable(this, wh)).start();
	}

	// 供同包中的线程类调用
	static void callFetchData(GetExpressActivity activity, int wh) throws Exception {
		activity.fetchData(wh);
	}

	/**
	 * Throws any API error to its caller. The access token and session id are reread on every
	 * call, so each request uses the values stored at that moment.
	 */
	private void fetchData(int wh) throws Exception {
		accessToken = locationHelper.getAccessToken(getApplicationContext());
		sessionId = locationHelper.getSessionId(getApplicationContext());
		String url, token;
		List<NameValuePair> params;
		switch (wh) {
		case 0:// get city info
			url = ApiConstants.EXPRESS_INFO_URL + "/access_token/"
					+ accessToken + "/sid/" + sessionId;
			cityInfo = orderService.getExpressInfo(url);
			handler.sendMessage(handler.obtainMessage(0));
			break;
		// The token is the MD5 of a fixed prefix, the app key and secret, and the same phone, pid,
		// pay_way, sid, timestamp and access token sent below, so changing any of these after
		// hashing breaks the match. serverTime must come from a finished 1008 request before this
		// runs.
		case 3000:// send request
			token = Md5Utils.md5("RP"

					+ ApiConstants.APP_KEY
					+ ApiConstants.APP_SECRET
					+ phone
					+ productId
					+ payWay
					+ sessionId
					+ serverTime
					+ accessToken);
			url = ApiConstants.SUBMIT_ORDER_URL + "/access_token/" + accessToken;
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("timestamp", serverTime));
			params.add(new BasicNameValuePair("token", token));
			params.add(new BasicNameValuePair("name", name));
			params.add(new BasicNameValuePair("phone", phone));
			params.add(new BasicNameValuePair("address", address));
			params.add(new BasicNameValuePair("to_address", toAddress));
			params.add(new BasicNameValuePair("remark", remark));
			params.add(new BasicNameValuePair("pid", productId));
			params.add(new BasicNameValuePair("pay_way", String.valueOf(payWay)));
			params.add(new BasicNameValuePair("sid", sessionId));
			params.add(new BasicNameValuePair("required_time", requiredTime));
			params.add(new BasicNameValuePair("required_courier",
					requiredCourier));
			// Each pay way stores its reply in its own field and posts its own message code. A
			// payWay other than 3, 4 or 9 makes no call and posts nothing.
			switch (payWay) {
			case 3:
				orderInfo = orderService.submitAlipayOrder(url, params);
				handler.sendMessage(handler.obtainMessage(1));
				break;
			case 4:
				payResultA = orderService.submitPayInfoOrder(url,params);
				handler.sendMessage(handler.obtainMessage(4));
				break;
			case 9:
				payResultB = orderService.submitExpressOrder(url, params);
				handler.sendMessage(handler.obtainMessage(5));
				break;
			}
			break;
		case 1002:
			url = ApiConstants.ACCESS_INFO_URL + "/access_token/"+ accessToken;
			accessInfo = orderService.getAccessInfo(url);
			handler.sendMessage(handler.obtainMessage(1002));
			
			break;
		case 1008:
			serverTime = orderService.getServerTime(ApiConstants.SERVER_TIME_URL);
			// Uses the request code itself as the message code.
			handler.sendMessage(handler.obtainMessage(wh));
			break;
		}
	}

	
	private void bindClicks() {
		
		backButton.setOnClickListener(new BackClickListener(this));
		weightText.setOnClickListener(new WeightTextClickListener(this));
		timeText.setOnClickListener(new TimeTextClickListener(this));
		callButton.setOnClickListener(new CallClickListener(this));
	}

	// ==================================支付宝支付======================================
	public void payOrder(AlipayOrderBean info) {
		// 订单
		String orderInfo = buildOrderInfo(info);

		// 对订单做RSA 签名
		String sign = signOrder(orderInfo);
		// Java requires every platform to support UTF-8, so this catch is not expected to run; if
		// it did, the unencoded sign would be appended.
		try {
			sign = URLEncoder.encode(sign, "UTF-8");// sign转码
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignTypeParam();

		// The finished pay string goes to AlipayRunnable on a thread started here, so this method
		// returns at once.
		Runnable payRunnable = new AlipayRunnable(this, payInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignTypeParam() {
		// Appended last, making the final string order&sign="encoded sign"&sign_type="RSA".
		return "sign_type=\"RSA\"";
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String buildOrderInfo(AlipayOrderBean order) {

		// 签约合作者身份ID
		StringBuilder orderInfo = new StringBuilder();
		// Every value is wrapped in quotes: each append after the first closes the previous value
		// and opens the next key. Partner P and seller S give partner="P"&seller_id="S", and so
		// on, until the final append closes the last quote. The single-argument URLEncoder.encode
		// calls use the platform default charset.
		orderInfo.append("partner=\"");
		orderInfo.append(order.getPartner());

		// 签约卖家支付宝账号
		orderInfo.append("\"&seller_id=\"");
		orderInfo.append(order.getSellerId());

		// 商户网站唯一订单号
		orderInfo.append("\"&out_trade_no=\"");
		orderInfo.append(order.getOutTradeNo());

		// 商品名称
		orderInfo.append("\"&subject=\"");
		orderInfo.append(order.getSubject());

		// 商品详情
		orderInfo.append("\"&body=\"");
		orderInfo.append(order.getSubject());

		// 商品金额
		orderInfo.append("\"&total_fee=\"");
		orderInfo.append(order.getTotalFee());

		// 服务器异步通知页面路径
		orderInfo.append("\"&notify_url=\"");
		// 网址需要做URL编码
		orderInfo.append(URLEncoder.encode(order.getNotifyUrl()));

		// 服务接口名称， 固定值
		orderInfo.append("\"&service=\"mobile.securitypay.pay");

		// 支付类型， 固定值
		orderInfo.append("\"&payment_type=\"1");

		// 参数编码， 固定值
		orderInfo.append("\"&_input_charset=\"utf-8");

		// 设置未付款交易的超时时间
		orderInfo.append("\"&it_b_pay=\"1m");

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo.append("\"&return_url=\"");
		orderInfo.append(URLEncoder.encode("http://m.alipay.com"));

		orderInfo.append("\"");
		return new String(orderInfo);
	}

	// 商户私钥，pkcs8格式
	public String signOrder(String content) {
		// Signs the whole quoted order string with RsaSignUtil; payOrder URL-encodes the result
		// before appending it.
		return RsaSignUtil.sign(content, "YOUR_RSA_PRIVATE_KEY");
	}

	// ==================================支付宝支付结束======================================

	@Override
	public void onResume() {
		// Also runs right after onCreate, so the first display requests the access info as well as
		// the city info, and each return to this screen requests it again.
		super.onResume();
		this.loadData(1002);
	}
}
