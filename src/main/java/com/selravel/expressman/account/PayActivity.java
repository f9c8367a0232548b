/*
 * Runs one payment screen for either a balance recharge or an order payment, chosen by the order
 * type read from the launching Intent. onCreate reads the OrderBean, binds the views, shows either
 * the recharge input or the price breakdown, and then wires the listeners. Network work runs on
 * worker threads through startPayRequest and doPayRequest. Each result is stored in a field and
 * the matching code is posted to PayHandler. The timestamp request (1008) must complete before the
 * pay request (3000), because the signature and the URL both include the timestamp. The radio
 * button the user selects sets payWay, which chooses the signature contents, the server call and
 * the result dialog title.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.api.ApiClient;
import helper.AccessTokenHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import common.ConfigConstants;
import app.express.LoadingHelper;
import app.express.SignUtil;
import model.AlipayOrder;
import model.BalancePayOrder;
import model.WechatPayOrder;
import model.OrderBean;
import model.PriceInfo;
import util.RsaSignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @fileName:PayActivity.java
 * @description:订单支付窗口(充值、下单支付)
 */

public class PayActivity extends BasicActivity{

	private final static  int DEFAULT_PAY_WAY = 2;
	
	private RadioGroup payWayGroup = null; //支付方式组
	EditText amountInput = null; //充值金额输入区域
	private TextView rechargeLabel = null; //充值标签文本
	private TextView basePriceLabel = null; //基础价格标签
	private TextView basePriceValue = null; //基础价格数值文本
	private TextView discountLabel = null; //打折标签
	private TextView discountValue = null; //打折价格数值文本
	private TextView addLabel = null; //加价标签
	private TextView addValue = null; //加价数值文本
	private TextView totalLabel = null; //总计价格标签
	private TextView totalValue = null; //总计价格数值文本
	TextView payAmountText = null; //支付的价格
	private TextView payButton = null; //支付按钮
	private ImageView balanceIcon = null; //余额图标
	private ImageView backButton = null; //返回按钮
	private View pricePanel = null,rechargePanel = null; //价格面板、充值面板
	ProgressBar progressBar = null; //进度条
	private RadioButton balanceRadio = null; //余额支付单选按钮
	/**
	 * Payment method code, set by PaymentTypeListener: 3 Alipay, 4 WeChat, 5 cash, 6 balance. It
	 * starts at 3, so with no selection the request goes out as an Alipay payment.
	 */
	private int payWay = 3; //默认选择“支付宝支付”
	private PriceInfo priceInfo = null; //订单价格信息
	private String orderId; //订单ID
	private ApiClient payService = null;
	private AccessTokenHelper tokenHelper = null;
	private String accessToken;
	OrderBean orderBean = null; //订单Bean对象
	AlipayOrder alipayOrder = null; //支付宝支付订单
	WechatPayOrder wechatPayOrder; //微信支付订单
	BalancePayOrder balancePayOrder = null; //现金|余额支付订单
	/**
	 * timestamp is filled by request 1008 and goes into both the signature and the pay URL. price
	 * is package-visible and only read within this class, in the recharge signature and the pay
	 * URL.
	 */
	String timestamp,price = null; //时间戳(用于生成唯一签名)、付款金额
	IWXAPI wxApi; //微信Api
	
	/**
	 * Built with this activity; doPayRequest posts it the code 1008, 1, 4 or 9 after storing the
	 * matching result in a field.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PayHandler(PayActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		// readIntent must run before refreshView, which dereferences orderBean and priceInfo, and
		// initViews must also run before it, since refreshView touches every view.
		readIntent();
		initViews();
		refreshView();
		setListeners();
	}

	/**
	 * 功能描述:设置事件监听器
	 */
	private void setListeners(){
		backButton.setOnClickListener(new PayCloseClickListener(PayActivity.this));
		payButton.setOnClickListener(new PayConfirmClickListener(PayActivity.this));
		amountInput.addTextChangedListener(new PriceTextWatcher(PayActivity.this));
	}

	/**
	 * 功能描述:刷新视图
	 */
	private void refreshView() {
		// Type 1 is a recharge, so only the amount input and recharge panel are shown. Any other
		// type is an order payment, which shows base price, surcharge, discount and total from
		// priceInfo.
		if (orderBean.getType() == 1) {
			rechargeLabel.setVisibility(View.VISIBLE);
			amountInput.setVisibility(View.VISIBLE);
			rechargePanel.setVisibility(View.VISIBLE);
			pricePanel.setVisibility(View.GONE);
			basePriceLabel.setVisibility(View.GONE);
			basePriceValue.setVisibility(View.GONE);
			discountLabel.setVisibility(View.GONE);
			discountValue.setVisibility(View.GONE);
			addLabel.setVisibility(View.GONE);
			addValue.setVisibility(View.GONE);
			totalLabel.setVisibility(View.GONE);
			totalValue.setVisibility(View.GONE);
		} else {
			rechargeLabel.setVisibility(View.GONE);
			amountInput.setVisibility(View.GONE);
			rechargePanel.setVisibility(View.GONE);
			pricePanel.setVisibility(View.VISIBLE);
			basePriceLabel.setVisibility(View.VISIBLE);
			basePriceValue.setVisibility(View.VISIBLE);
			discountLabel.setVisibility(View.VISIBLE);
			discountValue.setVisibility(View.VISIBLE);
			addLabel.setVisibility(View.VISIBLE);
			addValue.setVisibility(View.VISIBLE);
			totalLabel.setVisibility(View.VISIBLE);
			totalValue.setVisibility(View.VISIBLE);
			basePriceValue.setText("￥"+priceInfo.getBasePrice());
			addValue.setText("+￥"+priceInfo.getAddPrice());
			discountValue.setText("-￥"+priceInfo.getDiscount());
			totalValue.setText("￥"+priceInfo.getTotal());
			payAmountText.setText("￥"+priceInfo.getTotal());
			// The balance option is offered only when the balance covers the total. For example,
			// total 12.50 with balance 10.00 hides the radio button and its icon, while a balance
			// of exactly 12.50 shows them, since the test is strictly less-than.
			double totalPrice = Double.valueOf(priceInfo.getTotal());
			double balance = Double.valueOf(priceInfo.getBalance());
			if (balance < totalPrice) {
				balanceRadio.setVisibility(View.GONE);
				balanceIcon.setVisibility(View.GONE);
			} else {
				balanceRadio.setVisibility(View.VISIBLE);
				balanceIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 功能描述:读取Intent参数
	 */
	private void readIntent() {
		// Expects an OrderBean serialized under the key "bean". Without it getSerializableExtra
		// returns null and the next line throws a NullPointerException.
		orderBean = (OrderBean) getIntent().getSerializableExtra("bean");
		priceInfo = orderBean.getPriceInfo();
		orderId = orderBean.getOrderId();
	}

	/**
	 * 功能描述:初始化视图
	 */
	private void initViews() {
		payWayGroup = (RadioGroup) findViewById(R.id.rg);
		payWayGroup.setOnCheckedChangeListener(new PaymentTypeListener());
		rechargeLabel = (TextView) findViewById(R.id.tv20);
		amountInput = (EditText) findViewById(R.id.tv21);
		basePriceLabel = (TextView) findViewById(R.id.tv30);
		basePriceValue = (TextView) findViewById(R.id.tv31);
		discountLabel = (TextView) findViewById(R.id.tv40);
		discountValue = (TextView) findViewById(R.id.tv41);
		addLabel = (TextView) findViewById(R.id.tv50);
		addValue = (TextView) findViewById(R.id.tv51);
		totalLabel = (TextView) findViewById(R.id.tv60);
		totalValue = (TextView) findViewById(R.id.tv61);
		payAmountText = (TextView) findViewById(R.id.bt_tv1);
		payButton = (TextView) findViewById(R.id.bt_tv2);
		progressBar = (ProgressBar) findViewById(R.id.pb);//引入进度条控件
		balanceRadio = (RadioButton) findViewById(R.id.radioBtn4); //余额支付单选按钮
		balanceIcon = (ImageView) findViewById(R.id.iv3);
		backButton = (ImageView) findViewById(R.id.left);
		pricePanel = findViewById(R.id.view3);
		rechargePanel = findViewById(R.id.view4);
		payService = new ApiClient(this);
		tokenHelper = new AccessTokenHelper();
	}

	/**
	 * 功能描述:开始支付请求
	 * @param requestCode-请求码
	 */
	void startPayRequest(int requestCode) {
		// Shows the loading overlay on the UI thread first, then hands the request to a separate
		// thread so the network call does not block the UI.
		LoadingHelper.show(PayActivity.this); //显示加载中
		progressBar.setVisibility(View.VISIBLE); //显示遮罩核心部分，即加载中
		Thread loadThread = new Thread(new PayTaskRunnable(PayActivity.this,requestCode));
		loadThread.start();
	}

	/**
	 * 功能描述:自定义方法，加载任务params
	 * @param requestCode-请求码
	 * @throws Exception
	 */
	void doPayRequest(int requestCode) throws Exception {
		// The access token is fetched first because both the signature and the pay URL embed it.
		accessToken = tokenHelper.getAccessToken(getApplicationContext()); //获取access_token
		switch (requestCode) { //根据请求码的不同，执行不同的请求
		case 1008: //读取时间戳URI
			// Stores the server timestamp for the later 3000 request, then posts 1008 to the
			// handler.
			timestamp = payService.getTimestamp(ConfigConstants.timeUrl);
			handler.sendMessage(handler.obtainMessage(requestCode));
			break;
		case 3000: //支付处理URI
			String signStr;
			// The signed string concatenates, in this exact order, "RP", the app key, the sign
			// key, order id, payWay, the price (for recharges only), timestamp and access token.
			// For example, order 77 paid by Alipay signs
			// "RP"+appKey+signKey+"77"+"3"+timestamp+token. Any change to the order or the fields
			// changes the signature.
			if(orderBean.getType()==1){ //如果是充值，计算生成签名信息
				signStr = "RP"+ConfigConstants.appKey+ConfigConstants.signKey 
						+orderId+payWay+price+timestamp+accessToken;
			}else{ //如果是下单，计算生成签名信息
				signStr = "RP"+ConfigConstants.appKey+ConfigConstants.signKey 
						+orderId+payWay+timestamp+accessToken; //订单签名
			}
			String signCode = SignUtil.sign(signStr); //生成签名
			// The URL carries the same values as path segments, and the price segment is included
			// for both order types.
			String surl = ConfigConstants.payV2Url + "/token/"+signCode+"/timestamp/"+timestamp+"/access_token/"
					+accessToken+"/pay_way/"+payWay+"/order_id/"+orderId+"/price/"+price;
			// Each method stores its own response type and posts a distinct code: 1 for Alipay, 4
			// for WeChat, 9 for cash or balance. A payWay outside 3–6 sends no request and posts
			// no message.
			if (payWay == 3) { //支付宝支付
				alipayOrder = payService.getPayParams(surl);
				handler.sendMessage(handler.obtainMessage(1));
			} else if(payWay == 4){ //微信支付
				wechatPayOrder = payService.getWxPayParams(surl);
				handler.sendMessage(handler.obtainMessage(4));
			}else if(payWay == 5 || payWay ==6){ //现金支付或余额支付
				balancePayOrder = payService.checkResult(surl);
				handler.sendMessage(handler.obtainMessage(9));
			}
			break;
		}
	}

	/**
	 * 功能描述:支付状态通知弹窗
	 * @param message-通知内容信息
	 */
	public void showPayResult(String message) {
		// The dialog is shown before setContentView, and its views are then looked up from its
		// window.
		Dialog dialog = new Dialog(this,R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_one);
		TextView titleText = (TextView) dialog.getWindow().findViewById(R.id.md_tv0);
		TextView msgText = (TextView) dialog.getWindow().findViewById(R.id.md_tv1);
		TextView cancelText = (TextView) dialog.getWindow().findViewById(R.id.md_tv2);
		// Only codes 3, 5 and 6 set a title; for WeChat (4) the title keeps whatever the layout
		// defines.
		switch (payWay) {
		case 3:
			titleText.setText("支付宝支付结果");
			break;
		case 5:
			titleText.setText("现金支付结果");
			break;
		case 6:
			titleText.setText("余额支付结果");
			break;
		}
		msgText.setText(message);
		cancelText.setText("知道了");
		cancelText.setOnClickListener(new PayResultDialogClickListener(this, dialog, message));
	}

	/**
	 * 功能描述:支付宝支付函数
	 * @param alipayOrder 支付宝订单
	 */
	public void payWithAlipay(AlipayOrder alipayOrder) {
		// Builds the order string, RSA-signs it, URL-encodes the signature as UTF-8, and appends
		// sign="…" followed by the sign type. UTF-8 is a charset every Java platform must support,
		// so the catch path is not expected to run; if it did, the raw signature would be used.
		String orderInfo = buildOrderInfo(alipayOrder);
		String signature = signContent(orderInfo);
		try {
			signature = URLEncoder.encode(signature,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		final String payInfo = orderInfo + "&sign=\"" + signature + "\"&" + getSignType();
		// The assembled string goes to AlipayRunnable on its own thread, leaving the UI thread
		// free.
		final Runnable payRunnable = new AlipayRunnable(this, payInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 功能描述:生成支付宝订单
	 * @param alipayOrder 支付宝订单
	 * @return
	 */
	public String buildOrderInfo(AlipayOrder alipayOrder) {
		// Produces key="value" pairs joined by &, such as partner="P"&seller_id="S"&…. body
		// repeats the subject. Only notify_url and return_url are URL-encoded, using the
		// one-argument encode and therefore the platform default charset.
		StringBuilder builder = new StringBuilder();
		builder.append("partner=\"");
		builder.append(alipayOrder.getPartner()).append("\"&");
		builder.append("seller_id=\"");
		builder.append(alipayOrder.getSellerId()).append("\"&");
		builder.append("out_trade_no=\"");
		builder.append(alipayOrder.getOutTradeNo()).append("\"&");
		builder.append("subject=\"");
		builder.append(alipayOrder.getSubject()).append("\"&");
		builder.append("body=\"");
		builder.append(alipayOrder.getSubject()).append("\"&");
		builder.append("total_fee=\"");
		builder.append(alipayOrder.getTotalFee()).append("\"&");
		builder.append("notify_url=\"");
		builder.append(URLEncoder.encode(alipayOrder.getNotifyUrl())).append("\"&");
		// Fixed parameters follow: the mobile.securitypay.pay service, payment type 1, UTF-8 input
		// charset, it_b_pay 1m and return_url. Each append opens with the closing quote of the
		// previous value.
		builder.append("service=\"mobile.securitypay.pay");
		builder.append("\"&payment_type=\"1");
		builder.append("\"&_input_charset=\"utf-8");
		builder.append("\"&it_b_pay=\"1m");
		builder.append("\"&return_url=\"");
		builder.append(URLEncoder.encode("http://m.alipay.com")).append("\"");
		return new String(builder);
	}

	/**
	 * 功能描述:支付宝订单签名
	 * @param content 需签名内容
	 * @return
	 */
	public String signContent(String content) {
		// Returns the RSA signature of content as computed by RsaSignUtil with the key string
		// given here.
		String s = RsaSignUtil.sign(content, "YOUR_RSA_PRIVATE_KEY");
		return s;
	}

	/**
	 * 功能描述:返回支付宝签名类型
	 * @return
	 */
	public String getSignType() {
		// payWithAlipay appends this after the sign pair, so the final string ends with
		// sign_type="RSA".
		return "sign_type=\"RSA\"";
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * @fileName:PayActivity.java
	 * @description:支付方式单选按钮选中监听器
	 */
	class PaymentTypeListener implements RadioGroup.OnCheckedChangeListener{
		/**
		 * 功能描述:单选按钮选中监听触发事件处理函数
		 * @param group-按钮组实例对象
		 * @param checkedId-选中的按钮ID
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Maps each radio button to its payWay code; an unknown id leaves payWay unchanged.
			switch (checkedId) {
			case R.id.radioBtn1: //支付宝支付
				payWay = 3;
				break;
			case R.id.radioBtn2: //微信支付
				payWay = 4;
				break;
			case R.id.radioBtn3: //现金支付
				payWay = 5;
				break;
			case R.id.radioBtn4: //余额支付
				payWay = 6;
				break;
			}
		}
	}
	
}
