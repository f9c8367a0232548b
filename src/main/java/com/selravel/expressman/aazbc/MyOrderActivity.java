/*
 * Shows three order lists as ViewPager pages under a PagerSlidingTabStrip. onCreate runs in a
 * fixed order. bindViews finds the views, and initTitles calls loadFragments to build three
 * OrderFragment pages whose URLs differ only in type 0, 1 or 2. setupPager then hands the
 * fragments and titles to MyViewPagerAdapter. Building the pager before the fragments would pass
 * it null lists.
 */
package com.selravel.expressman.aazbc;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.ImageView;

import api.OrderApi;
import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.MyViewPagerAdapter;
import com.selravel.expressman.myfragment.OrderFragment;
import com.selravel.expressman.myview.PagerSlidingTabStrip;
import common.ApiUrls;
import util.AppUtils;
import model.OrderDetail;
import util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends FragmentActivity {

	private ImageView leftButton;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager pager;
	private List<Fragment> fragments = null;
	private MyViewPagerAdapter pagerAdapter = null;
	private OrderDetail config;
	private String[] titles = null;
	private HttpHelper session = new HttpHelper();
	private OrderApi loader = null;
	private String accessToken;
	private String userId;
	private int screenWidth;

	/**
	 * An opaque ARGB colour for the tab indicator, applied in bindViews.
	 */
	private int indicatorColor = 0xFFFFAD00;
	private Drawable background = null;
	private boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorder);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// The screen width is stored in AppUtils, where other classes can read it.
		AppUtils.setScreenWidth(screenWidth);
		bindViews();
		initTitles();
		setupPager();
		bindClicks();
	}

	private void bindClicks() {
		leftButton.setOnClickListener(new MyOrderBackClickListener(this));
	}

	private void noop() {
	}

	private void initTitles() {
		String[] tabs = { "待处理", "已完成", "已关闭" };
		loadFragments(tabs);
	}

	private void loadFragments(String[] tabs) {
		// The token is read once and built into each page URL, so a later token change does not
		// reach pages that already exist.
		accessToken = session.getAccessToken(this);
		titles = tabs;
		fragments = new ArrayList<Fragment>();
		// The current tab in AppUtils is reset to -1 before any page is created.
		AppUtils.setCurrentTab(-1);

		// The URL has the form BASE_URL + "/access_token/" + token + "/type/0/page/"; the other
		// two pages use type 1 and type 2.
		fragments.add(new OrderFragment(ApiUrls.BASE_URL + "/access_token/"
				+ accessToken + "/type/0/page/", this, 3, 0));
		fragments.add(new OrderFragment(ApiUrls.BASE_URL + "/access_token/"
				+ accessToken + "/type/1/page/", this, 3, 1));
		fragments.add(new OrderFragment(ApiUrls.BASE_URL + "/access_token/"
				+ accessToken + "/type/2/page/", this, 3, 2));

	}

	private void bindViews() {

		leftButton = ((ImageView) findViewById(R.id.left));
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

		tabStrip.setIndicatorColor(indicatorColor);

		pager = (ViewPager) findViewById(R.id.pager);
	}

	private void setupPager() {
		pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(),
				fragments, titles);
		pager.setAdapter(pagerAdapter);

		// Converts 4 dp to pixels for the page gap; at density 2.0 this gives 8 px.
		final int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		// The tab strip is bound after the adapter is set and starts on page 0.
		tabStrip.setViewPager(pager, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
