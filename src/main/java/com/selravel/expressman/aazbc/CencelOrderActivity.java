/*
 * Offers three cancellation options and a submit button for the order whose id arrives in the
 * order_id extra. onCreate reads that id, creates the OrderApi and reads the access token before
 * findViews and bindListeners, so the views exist before any listener is attached. The selection
 * counters, orderResult and the handler are fields held for the listener and handler objects built
 * with this activity.
 */
package com.selravel.expressman.aazbc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.expressman.R;

import api.OrderApi;
import util.HttpHelper;
import model.OrderState;

/**
 * 取消订单
 *
 */
public class CencelOrderActivity extends Activity {

	private ImageView backButton;
	private TextView submitButton;
	
	TextView option1View;
	TextView option2View;
	TextView option3View;	
	
	/**
	 * Counters start at 0, with a default option of 1 and a maximum of 3, one per option view.
	 */
	int selectedOption = 0;
	int checkedIndex = 0;
	int defaultOption = 1;
	int maxOption = 3;
	
	// 消息处理
	Handler handler = new CancelOrderHandler(this);
	
	private OrderApi orderApi;
	OrderState orderResult;
	String accessToken;
	String orderId;
	private HttpHelper locationUtil = new HttpHelper(); // 用于获取位置信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cencel_order);
		
		// 获取订单的ID
		Intent intent = getIntent();
		// Null when the starting intent has no order_id extra.
		orderId  = intent.getStringExtra("order_id");
		orderApi = new OrderApi(this);
		// Read once at creation; a later change to the stored token is not seen by this screen.
		accessToken =  locationUtil.getAccessToken(getApplicationContext());
		
		findViews();
		bindListeners();
	}

	private void bindListeners() {
		
		//为控制按钮添加事件监听器
		backButton.setOnClickListener(new CancelBackClickListener(this));
		option1View.setOnClickListener(new Option1ClickListener(this));
		option2View.setOnClickListener(new Option2ClickListener(this));
		option3View.setOnClickListener(new Option3ClickListener(this));
		submitButton.setOnClickListener(new CancelSubmitClickListener(this));
	}

	private void findViews() {
		
		backButton = (ImageView) findViewById(R.id.left);
		option1View = (TextView) findViewById(R.id.chose1);
		option2View = (TextView) findViewById(R.id.chose2);
		option3View = (TextView) findViewById(R.id.chose3);
		submitButton = (TextView) findViewById(R.id.submit);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
