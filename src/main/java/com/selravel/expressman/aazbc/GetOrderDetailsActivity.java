/*
 * Courier-side order detail screen. onCreate reads the intent extras, binds views and listeners,
 * then starts GetOrderDetailsLoadTask on a background thread. That task fetches the order and
 * posts the reply to handler, a GetOrderDetailsHandler, which hides the progress bar and calls
 * fillData. The package-private fields are shared: orderId, session, accessToken and handler with
 * the load task, and phone with the call listener.
 */
package com.selravel.expressman.aazbc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;

import model.OrderBean;
import util.HttpHelper;

/**
 * A courier's view of an order taken from the current orders: loaded from the server by its
 * "order_id"; with "expressFlag" and "expressLook" the customer can be called.
 */
public class GetOrderDetailsActivity extends Activity {

	/**
	 * Hidden until fillData runs, so a failed load leaves a blank screen with a toast.
	 */
	private RelativeLayout contentLayout;
	ProgressBar progressBar;
	private ImageView backButton;
	private ImageView phoneButton;
	private TextView phoneNumberView;
	private TextView pickAddressLabel;
	private TextView pickAddressView;
	private TextView deliverAddressView;
	private TextView time1Label;
	private TextView time2View;
	private TextView wordsView;
	private TextView orderTimeView;
	private LinearLayout addressLayout;
	private LinearLayout weightLayout;
	private TextView gocallView;

	/**
	 * Set from the "order_id" extra in onCreate and appended to the request URL by the load task.
	 */
	String orderId;
	/**
	 * Set by fillData and read by GetOrderDetailsCallListener to build the dial URI.
	 */
	String phone;
	/**
	 * Written by the load task on its background thread.
	 */
	String accessToken;
	/**
	 * Defaults to false when the extra is absent; the call buttons need both flags true.
	 */
	boolean expressFlag;
	boolean expressLook;
	/**
	 * Supplies the access token the load task puts into the URL.
	 */
	HttpHelper session = new HttpHelper();
	/**
	 * Receives the load task's 1002 and 1001 messages; the GetOrderDetailsHandler javadoc gives
	 * their meaning.
	 */
	Handler handler = new GetOrderDetailsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expressorder_detail);
		Intent intent = getIntent();
		orderId = intent.getStringExtra("order_id");
		expressFlag = intent.getBooleanExtra("expressFlag", false);
		expressLook = intent.getBooleanExtra("expressLook", false);
		findViews();
		bindListeners();
		// The load starts after findViews and bindListeners, so every view fillData touches
		// already exists.
		new Thread(new GetOrderDetailsLoadTask(this)).start();
	}

	private void findViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.relativeLayout01);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		// Progress shows and content hides until the handler receives a reply.
		progressBar.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		backButton = (ImageView) findViewById(R.id.left);
		phoneButton = (ImageView) findViewById(R.id.phone);
		phoneNumberView = (TextView) findViewById(R.id.phone_number);
		pickAddressLabel = (TextView) findViewById(R.id.pickadress);
		pickAddressView = (TextView) findViewById(R.id.adress1);
		addressLayout = (LinearLayout) findViewById(R.id.ll_adress);
		deliverAddressView = (TextView) findViewById(R.id.adress2);
		time1Label = (TextView) findViewById(R.id.time1);
		time2View = (TextView) findViewById(R.id.time2);
		weightLayout = (LinearLayout) findViewById(R.id.ll_weight);
		wordsView = (TextView) findViewById(R.id.words);
		orderTimeView = (TextView) findViewById(R.id.order_time);
		gocallView = (TextView) findViewById(R.id.gocall);
	}

	private void bindListeners() {
		backButton.setOnClickListener(new GetOrderDetailsBackListener(this));
		phoneButton.setOnClickListener(new GetOrderDetailsCallListener(this));
		// The phone icon and the text button get separate listener instances with the same dialing
		// behaviour.
		gocallView.setOnClickListener(new GetOrderDetailsCallListener(this));
	}

	/**
	 * Shows the loaded order: pickup address and time, the delivery address when there is one, the
	 * remark and the state. The call buttons show only to a courier allowed to look at the order.
	 */
	final void fillData(OrderBean order) {
		// Stored on the activity so the call listener dials the number shown on screen.
		phone = order.getPhone();
		phoneNumberView.setText("手机号码:" + phone);
		pickAddressLabel.setText("取件地址:");
		String start = order.getStartAddress();
		// Falls back to the order's plain address when the start address is null or empty.
		pickAddressView.setText(start == null || "".equals(start) ? order.getAddress() : start);
		String end = order.getEndAddress();
		// Without an end address the whole delivery row is hidden.
		if (end == null || "".equals(end)) {
			addressLayout.setVisibility(View.GONE);
		} else {
			addressLayout.setVisibility(View.VISIBLE);
			deliverAddressView.setText(end);
		}
		time1Label.setText("上门取件时间:");
		time2View.setText(order.getTime());
		// The weight row is hidden for every order on this screen.
		weightLayout.setVisibility(View.GONE);
		// A missing or empty remark leaves the words view with its layout text.
		if (order.getRemark() != null && !"".equals(order.getRemark())) {
			wordsView.setText(order.getRemark());
		}
		orderTimeView.setText("订单状态:" + order.getStatusText());
		// With expressFlag and expressLook both true but phone empty, call is GONE, so no call
		// button appears for an empty number.
		int call = expressFlag && expressLook && phone != null && !"".equals(phone) ? View.VISIBLE : View.GONE;
		phoneButton.setVisibility(call);
		gocallView.setVisibility(call);
		// Content becomes visible only here, after every field is set.
		contentLayout.setVisibility(View.VISIBLE);
	}
}
