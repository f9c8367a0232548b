/*
 * Payment-method screen for one order. onCreate reads the order id, and onResume requests the
 * order details. startRequest runs doRequest on a worker thread, which stores results in fields
 * and posts a message code to handler. The radio group sets payWay to 4, 3 or 9 (the default is
 * 4), falling back to 3 when the points balance is short or details are missing. Request 3000
 * needs the timestamp from request 1008 first. pay builds, signs and encodes the Alipay order
 * string and hands it to AlipayTask on another thread.
 */
package com.selravel.expressman.aaxj;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.api.ApiClient;
import model.AlipayOrder;
import model.OrderDetail;
import model.WechatPayOrder;
import model.ApiResponse;
import manager.SessionStore;
import util.ApiConfig;
import util.DialogHelper;
import util.RsaSignUtil;
import util.ScreenUtil;
import util.SignHelper;

/**
 * 选择 支付订单方式
 */
public class GetTopayActivity extends BasicActivity {

	// View
	TextView titleView = null;
	private TextView sureButton = null;
	private ImageView backButton = null;
	private RadioGroup payGroup = null;
	ProgressBar progressBar = null;
	RadioButton balanceRadio = null;
	
	// data & item & config
	private int payWay = 4;  // 支付方式
	private ApiClient orderApi = null;
	private SessionStore userApi = new SessionStore();
	private String accessToken;
	String orderId;
	/**
	 * Filled by request 1008 and read by request 3000, so 1008 must finish before paying.
	 */
	String timestamp;
	/**
	 * Null until request 1002 returns; the points option is refused while it is null.
	 */
	OrderDetail orderDetail = null;
	AlipayOrder alipayInfo = null;
	WechatPayOrder payInfo;
	ApiResponse payResult = null;
	IWXAPI wxApi ;
	
    private static final int payTypeCode = 2;
    
    // onCreate =========================================================================================================
  	@Override
  	protected void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		setContentView(R.layout.activity_get_topay);
  		bindViews();
  		// The id is read after bindViews and before listeners are attached, so it is set before
  		// any click.
  		readOrderId();
  		bindListeners();
  	}
  	
  	// bindListeners
  	private void bindListeners(){
  		sureButton.setOnClickListener(new GetTopaySureListener(this));
  		backButton.setOnClickListener(new GetTopayBackListener(this));
  	}
  	
  	// 读取 上个页面传递过来的订单id
  	private void readOrderId(){
  		orderId = getIntent().getStringExtra("order_id");
		// The same id is also handed to ScreenUtil.
		ScreenUtil.setOrderId(orderId);
  	}
  	
  	// bindViews
  	private void bindViews(){
  		titleView = (TextView) findViewById(R.id.tv);
  		payGroup = (RadioGroup) findViewById(R.id.rg);
  		payGroup.setOnCheckedChangeListener(new PayWayChangeListener());  // 监听支付方式
  		progressBar = (ProgressBar) findViewById(R.id.pb);
  		sureButton = (TextView) findViewById(R.id.sure);
  		balanceRadio = (RadioButton) findViewById(R.id.radioBtn3);
  		orderApi = new ApiClient(GetTopayActivity.this);
  		backButton = (ImageView) findViewById(R.id.left);
  	}
  	
  	/**
     * 后台请求数据
     * @param requestCode  请求任务的 编号
     */
    void startRequest(int requestCode){
    	// 显示加载动画
		DialogHelper.showDialog(GetTopayActivity.this);  // 显示对话框
		// The network work runs off the main thread; PayRequestTask is given the request code.
		progressBar.setVisibility(View.VISIBLE);
		
		new Thread(new PayRequestTask(this, requestCode)).start(); // 单开线程去连接服务器
    }
  	
    /**
     * 具体请求数据的代码
     * @param requestCode
     * @throws Exception
     */
  	void doRequest(int requestCode) throws Exception{
  		// GET访问需要access_token
  		accessToken = userApi.getAccessToken(getApplicationContext());
  		// 1002 and 1008 reply with their own code, while 3000 replies with 1, 4 or 9 depending on
  		// payWay.
  		switch(requestCode){
		case 1002:
			// 获取订单内容详情
			String orderUrl = ApiConfig.ORDER_DETAIL_URL + "/order_id/" + orderId + "/access_token/" + accessToken;
			orderDetail = orderApi.getOrderDetail(orderUrl);
			handler.sendMessage(handler.obtainMessage(requestCode));
			break;
		case 1008:
			// 获取服务器端时间戳
			timestamp = orderApi.getTimestamp(ApiConfig.TIMESTAMP_URL);
			handler.sendMessage(handler.obtainMessage(requestCode));
			break;
		case 3000:
			// 支付
			String input = "RP" + ApiConfig.CLIENT_ID + ApiConfig.CLIENT_SECRET + orderId
					+ payWay + timestamp + accessToken;
				// 生成请求 token
				String sign = SignHelper.encrypt(input);
				// The signature covers RP followed by client id, secret, order id, payWay,
				// timestamp and token with no separators. The URL then carries the signature and
				// the same values as path segments.
				String url = ApiConfig.PAY_URL + "/token/" + sign
						+ "/timestamp/" + timestamp + "/access_token/"
						+ accessToken + "/pay_way/" + payWay
						+ "/order_id/" + orderId;
				// A payWay other than 3, 4 or 9 sends no message.
				if (payWay == 3) {
					// 支付宝支付
					alipayInfo = orderApi.getPayParams(url);
					handler.sendMessage(handler.obtainMessage(1));
				} else if (payWay == 4) {
					// 微信支付
					payInfo = orderApi.getWxPayParams(url);
					handler.sendMessage(handler.obtainMessage(4));
				} else if (payWay == 9) {
					// 积分支付
					payResult = orderApi.checkResult(url);
					handler.sendMessage(handler.obtainMessage(9));
				}
			break;
	}
  	}
  	
    // pay 支付宝 支付
	public void pay(AlipayOrder aliPay) {
  		String orderInfo = buildOrderInfo(aliPay);
  		String sign = signOrder(orderInfo);
  		// If encoding throws, the unencoded signature is kept and still appended.
  		try {
  			// 仅需对sign 做URL编码
  			sign = URLEncoder.encode(sign, "UTF-8");
  		} catch (UnsupportedEncodingException e) {
  			e.printStackTrace();
  		}
  		// The final string is orderInfo, then the quoted signature, then the sign type pair,
  		// joined by ampersands.
  		String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
  				+ getSignType();
  		// start the pay.
  		AlipayTask payTask1 = new AlipayTask(this, payInfo);
  		// 异步调用
  		Thread payThread1 = new Thread(payTask1);
  		// AlipayTask runs on its own thread so the main thread stays free.
  		payThread1.start();
  	}
  	
	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String buildOrderInfo(AlipayOrder alipayInfo) {
		// 签约合作者身份ID
		StringBuilder orderInfo = new StringBuilder();
		// Every value is wrapped in double quotes and pairs are joined by ampersands, for example
		// partner="x"&seller_id="y".
		orderInfo.append("partner=");
		orderInfo.append("\"").append(alipayInfo.getPartner()).append("\"");
		// 签约卖家支付宝账号
		orderInfo.append("&seller_id=");
		orderInfo.append("\"").append(alipayInfo.getSellerId()).append("\"");
		// 商户网站唯一订单号
		orderInfo.append("&out_trade_no=");
		orderInfo.append("\"").append(alipayInfo.getOutTradeNo()).append("\"");
		// 商品名称
		orderInfo.append("&subject=");
		orderInfo.append("\"").append(alipayInfo.getSubject()).append("\"");
		// 商品详情
		orderInfo.append("&body=");
		orderInfo.append("\"").append(alipayInfo.getSubject()).append("\"");
		// 商品金额
		orderInfo.append("&total_fee=");
		orderInfo.append("\"").append(alipayInfo.getTotalFee()).append("\"");
		// 服务器 异步通知页面路径
		orderInfo.append("&notify_url=");
		// The one-argument URLEncoder.encode uses the platform default charset.
		orderInfo.append("\"").append(URLEncoder.encode(alipayInfo.getNotifyUrl())).append("\"");
		// 服务接口名称， 固定值
		orderInfo.append("&service=");
		orderInfo.append("\"mobile.securitypay.pay\"");
		// 支付类型， 固定值
		orderInfo.append("&payment_type=");
		orderInfo.append("\"1\"");
		// 参数编码， 固定值
		orderInfo.append("&_input_charset=");
		orderInfo.append("\"utf-8\"");
		// 设置未付款交易的超时时间
		orderInfo.append("&it_b_pay=");
		orderInfo.append("\"1m\"");
		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo.append("&return_url=");
		orderInfo.append("\"").append(URLEncoder.encode("http://m.alipay.com")).append("\"");
		return new String(orderInfo);
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String signOrder(String content) {
		// The content is signed by RsaSignUtil with the key string passed here.
		return RsaSignUtil.sign(content, "RSA_PRIVATE_KEY_PLACEHOLDER");
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
	
	/**
	 * payWay 变化 监听
	 */
	class PayWayChangeListener implements RadioGroup.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Unknown ids fall through without changing payWay.
			switch(checkedId){
			case R.id.radioBtn1:
				// 微信
				payWay = 4;
				break;
			case R.id.radioBtn2:
				// 支付宝
				payWay = 3;
				break;
			case R.id.radioBtn3:
				// 积分
				if (orderDetail == null) {
					// Without order details, the points choice is undone by checking radioBtn2,
					// which re-enters this listener and sets payWay to 3.
					payGroup.check(R.id.radioBtn2);
				} else if (Integer.valueOf(orderDetail.getIntegral()) > Integer
						.valueOf(orderDetail.getUserIntegral())) {
					// A short balance is refused the same way; for example, 500 required with 300
					// held moves the choice back to radioBtn2.
					showToast("您的积分不足！");
					payGroup.check(R.id.radioBtn2);
				} else {
					payWay = 9;
				}
				break;
			}
		}
	}
	
	// onResume
    @Override
    public void onResume() {
        super.onResume();
		// Order details are requested again on every resume.
		startRequest(1002);
    }
  	
	/**
	 * 处理各种异步或者耗时操作的handler
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PayResultHandler(this);
	
}
