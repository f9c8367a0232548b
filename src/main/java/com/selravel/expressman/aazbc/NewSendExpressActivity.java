/*
 * Shows a list of express companies loaded on a worker thread. onCreate binds the views and click
 * listeners, then loadItems shows the progress layout, hides the empty image and starts a
 * LoadItemsRunnable holding this activity. ExpressHandler is created at field initialisation, and
 * the static getLoader lets classes in this package read the private loader.
 */
package com.selravel.expressman.aazbc;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.OrderApi;
import com.selravel.expressman.R;
import com.selravel.expressman.adapter.zbc.ExpressAdapter;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.XListView;
import model.CompanyAdapterData;
import model.ExpressCompany;
import util.HttpHelper;

import java.util.List;

public class NewSendExpressActivity extends BasicActivity {
	private TextView titleView;
	private TextView subtitleView;
	private TextView countView;
	private ImageView leftButton;
	private ImageView addButton;
	private ImageView searchButton;
	XListView listView;
	ImageView emptyImage;
	LinearLayout progressLayout;
	String accessToken;
	List<ExpressCompany> items;
	CompanyAdapterData detail;
	ExpressAdapter adapter;
	private OrderApi loader;
	HttpHelper session = new HttpHelper();
	private String keyword = "";
	private int pageIndex = 0;
	private int pageSize = 1;
	/**
	 * Created before onCreate runs, with this activity passed in.
	 */
	Handler handler = new ExpressHandler(this);

	static OrderApi getLoader(NewSendExpressActivity activity) {
		return activity.loader;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_express);
		bindViews();
		bindClicks();
		loadItems();
	}

	private void bindViews() {
		leftButton = (ImageView) findViewById(R.id.left);
		listView = (XListView) findViewById(R.id.xlv);
		emptyImage = (ImageView) findViewById(R.id.no_order);
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		listView.setColumnNumberV(1);
		listView.initView();
		// Pull-to-load is turned off after initView, so the list shows a single load.
		listView.setPullLoadEnable(false);
	}
	private void loadItems() {
		// 发送请求前显示提示信息
		progressLayout.setVisibility(View.VISIBLE);
		emptyImage.setVisibility(View.GONE);
		// The request runs on its own thread so the main thread stays free.
		new Thread(new LoadItemsRunnable(this)).start();
	}
	private void bindClicks() {
		leftButton.setOnClickListener(new SendExpressBackClickListener(this));
		listView.setXListViewListener(new SendExpressRefreshListener(this));
	}
}
