/*
 * Shows the details of one order passed in as a serialized OrderItem under the orderItemBean
 * extra. onCreate reads the order first, then findViews shows the progress bar and hides the
 * content, fillData writes the fields and swaps that visibility back, and bindListeners attaches
 * the back and call listeners. fillData needs both the order and the views, so it must follow
 * readOrderItem and findViews.
 */
package com.selravel.expressman.aazbc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;

import model.OrderItem;

/**
 * 快递，代取快递，帮邮快递的订单详情
 *
 */
public class ExpressOrderDetailActivity extends Activity {
	
	private RelativeLayout contentLayout;
	private ProgressBar progressBar;	
	private ImageView backButton;
	private ImageView phoneButton;
	private TextView headerView;
	private TextView phoneNumberView;
	private TextView pickAddressLabel;	  // 设定取件地址汉字标题
	private TextView pickAddressView;     // 设定取件地址
	private TextView deliverAddressView;  // 设定配送地址
	private TextView remarkView;
	private TextView weightView;
	private TextView time1Label;		   // 时间的标签
	private TextView time2View;
	private TextView wordsView;
	private TextView orderTimeView;
	private LinearLayout addressLayout;
	private LinearLayout weightLayout;
	private TextView gocallView;
	
	// 加载标识
	private boolean loaded = false;
	// 订单对象
	OrderItem orderItem;
	private String orderId;
	private String orderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expressorder_detail);

		readOrderItem();// 读取订单数据
		findViews();
		fillData();
		bindListeners();
	}

	private void fillData() {

		// 根据不同的类型填充数据
		phoneNumberView.setText("手机号码:" + orderItem.getPhone());
		
		// The message is written only when non-empty; otherwise the layout's own text stays.
		if(!"".equals(orderItem.getWords().toString())){//判断留言是否为空 
			wordsView.setText(orderItem.getWords());
		}
		orderTimeView.setText("下单时间:" + orderItem.getOrderTime());

		//根据服务类型的不同，设置不同的值
		if("1".equals(orderItem.getServiceType())){
			
			// 设置取件地址
			pickAddressLabel.setText("取件地址:");
			pickAddressView.setText(orderItem.getPickAddress());
			// 隐藏配送地址和重量选项
			addressLayout.setVisibility(View.GONE);
			time1Label.setText("上门取件时间:");
			
			time2View.setText(orderItem.getTime()); 
			weightLayout.setVisibility(View.GONE);
		}
		else{
			pickAddressLabel.setText("取货地址:");
			pickAddressView.setText(orderItem.getPickAddress());
			deliverAddressView.setText(orderItem.getDeliverAddress());
			
			addressLayout.setVisibility(View.VISIBLE);
			time1Label.setText("快递送达时间:");
		
			time2View.setText(orderItem.getTime());
			weightLayout.setVisibility(View.VISIBLE);
			weightView.setText(orderItem.getWeight());
		}

		// Content appears and the progress bar hides only after every field is set, reversing what
		// findViews did.
		contentLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	private void readOrderItem() {
		
		Intent intent = getIntent();
		orderItem = (OrderItem) intent
				.getSerializableExtra("orderItemBean");
		orderItem.getOrderNo();
	}

	private void findViews() {

		contentLayout = (RelativeLayout) findViewById(R.id.relativeLayout01);
		progressBar = (ProgressBar) findViewById(R.id.progress);

		// Content stays hidden until fillData has filled it.
		progressBar.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);

		backButton = (ImageView) findViewById(R.id.left);
		phoneButton = (ImageView) findViewById(R.id.phone);

		phoneNumberView = (TextView) findViewById(R.id.phone_number);
		pickAddressLabel = (TextView) findViewById(R.id.pickadress); // 取件地址汉字标题
		pickAddressView= (TextView) findViewById(R.id.adress1);
		
		addressLayout = (LinearLayout) findViewById(R.id.ll_adress);// 配送地址
		deliverAddressView = (TextView) findViewById(R.id.adress2);
		time1Label = (TextView) findViewById(R.id.time1);
		time2View = (TextView) findViewById(R.id.time2);
		weightLayout = (LinearLayout) findViewById(R.id.ll_weight); // 重量
		weightView = (TextView) findViewById(R.id.weight);
		wordsView = (TextView) findViewById(R.id.words);// 留言
		orderTimeView = (TextView) findViewById(R.id.order_time);

		gocallView = (TextView) findViewById(R.id.gocall);

	}

	private void bindListeners() {
		// 为控制按钮添加事件监听器
		backButton.setOnClickListener(new DetailBackClickListener(this));
		phoneButton.setOnClickListener(new CallPhoneClickListener(this));
	}
}
