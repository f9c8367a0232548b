/*
 * Shows contact entries for phone, weixin, qq and weibo, each with its own click listener, and
 * sizes the contact block from the screen width. onCreate measures the display before findViews,
 * because findViews computes the block height from screenWidth; listeners are bound last, once the
 * layouts are found.
 */
package com.selravel.expressman.aazbc;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selravel.expressman.R;

/**
 * 联系我们
 *
 */
public class ContactUsActivity extends Activity {

	private ImageView backButton;
	private LinearLayout contactBlock;
	
	private LinearLayout phoneLayout;
	private LinearLayout weixinLayout;
	private LinearLayout qqLayout;
	private LinearLayout weiboLayout;
	
	private int screenWidth = 0;
	private int screenHeight = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		// 获取屏幕的宽度和高度
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;
		findViews();
		bindListeners();
	}
	
	private void bindListeners() {
		
		backButton.setOnClickListener(new ContactBackClickListener(this));
		phoneLayout.setOnClickListener(new PhoneClickListener(this));
		weixinLayout.setOnClickListener(new WeixinClickListener(this));
		qqLayout.setOnClickListener(new QqClickListener(this));
		weiboLayout.setOnClickListener(new WeiboClickListener(this));
	}

	private void findViews() {
		backButton = (ImageView) findViewById(R.id.left);
		contactBlock = (LinearLayout) findViewById(R.id.contact);
		
		// 按屏幕宽度设定联系区域的高度
		LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(
				screenWidth / 2, screenWidth / 2);
		// Keeps the block at a 696:1080 height-to-width ratio, e.g. a 1080 px wide screen gives
		// 696 px and a 720 px one gives 720 * 696 / 1080 = 464 px.
		int height = screenWidth * 696 / 1080;
		LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, height);
		contactBlock.setLayoutParams(cp);
		
		// 获取各个布局的对象
		phoneLayout = (LinearLayout) findViewById(R.id.phone);
		weixinLayout = (LinearLayout) findViewById(R.id.weixin);
		qqLayout = (LinearLayout) findViewById(R.id.qq);
		weiboLayout = (LinearLayout) findViewById(R.id.weibo);
	}
}
