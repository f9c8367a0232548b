/*
 * Shows tracking entries for a shipment in a single-column XListView. onCreate reads the access
 * token, binds the views, starts a LoadTrackingRunnable on a new thread and then binds the clicks.
 * TrackingHandler is created at field initialisation, and the static getLoader lets classes in
 * this package read the private loader.
 */
package com.selravel.expressman.aazbc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;

import api.OrderApi;
import com.selravel.expressman.R;
import com.selravel.expressman.adapter.zbc.TrackingAdapter;
import com.selravel.expressman.myview.XListView;
import model.CompanyAdapterData;
import model.ExpressCompany;
import util.HttpHelper;

import java.util.List;

public class WuliuActivity extends Activity {
	private ImageView leftButton;
	ProgressBar progressBar;
	XListView listView;
	TrackingAdapter adapter;
	 private OrderApi loader;
	 List<ExpressCompany> items;
	 CompanyAdapterData detail;
	 private String expressNo;
	 private String company;
	 private HttpHelper session = new HttpHelper();
	 private String accessToken;
	Handler handler = new TrackingHandler(this);

	static OrderApi getLoader(WuliuActivity activity) {
		return activity.loader;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wuliu);
		// The token is read before the load thread starts.
		accessToken = session.getAccessToken(this);
		bindViews();
		loadTracking();
		bindClicks();
	}

	private void bindViews() {
		leftButton = (ImageView) findViewById(R.id.left);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		listView = (XListView) findViewById(R.id.list);
		listView.setColumnNumberV(1);
		// Pull-to-load is turned off, so the list shows one load.
		listView.setPullLoadEnable(false);
		listView.initView();
	}

	private void bindClicks() {
		leftButton.setOnClickListener(new WuliuBackClickListener(this));
		listView.setOnItemClickListener(new WuliuItemClickListener(this));
	}

	private void loadTracking() {
		 // The tracking request runs on its own thread, away from the main thread.
		 new Thread(new LoadTrackingRunnable(this)).start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
