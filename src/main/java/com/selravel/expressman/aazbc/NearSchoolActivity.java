/*
 * Loads the list of schools on a worker thread and shows it in a single-column XListView. onCreate
 * shows the progress bar and calls startLoading. That shows a loading indicator and starts a
 * LoadRunnable holding this activity and both codes. loadData is the network step: for code 1002
 * it reads the token, user id and user name, builds the school URL, and stores the OrderApi-style
 * fetch result in schoolList. The handler and several fields are package-visible for the helper
 * classes.
 */
package com.selravel.expressman.aazbc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import api.ExpressApi;
import com.selravel.expressman.R;
import app.ui.adapter.SchoolAdapter;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.XListView;
import util.ActivityUtil;
import util.ApiConstants;
import model.School;
import model.SchoolDetail;
import util.HttpHelper;

import java.util.List;

public class NearSchoolActivity extends BasicActivity {

	private ImageView leftButton;
	private TextView submitButton;
	ProgressBar progressBar;
	XListView listView;
	SchoolAdapter adapter;
	private ExpressApi loader;
	SchoolDetail schoolList;
	List<School> schools;
	private String accessToken;
	private String userId = null;
	private String userName = null;
	HttpHelper session = new HttpHelper();

	/**
	 * The lint warning about a non-static Handler is suppressed here.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new LoadHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearschool);
		bindViews();
		bindClicks();
		progressBar.setVisibility(View.VISIBLE);
		// The arguments are passed as code 1002 and loadingMessage 1001; loadData acts only when
		// it receives 1002.
		startLoading(1002,1001);
	}
	private void bindViews() {
		leftButton = (ImageView) findViewById(R.id.left);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		submitButton = (TextView) findViewById(R.id.submit);
		listView = (XListView) findViewById(R.id.list);
		listView.setColumnNumberV(1);
		// Loading more by pulling is turned off, so the list shows one result set.
		listView.setPullLoadEnable(false);
		listView.initView();
		loader= new ExpressApi(this);
	}

	private void bindClicks() {
		submitButton.setOnClickListener(new NearSchoolSubmitClickListener(this));
		leftButton.setOnClickListener(new NearSchoolBackClickListener(this));
		listView.setXListViewListener(new ListRefreshListener(this));
		listView.setOnItemClickListener(new NearSchoolItemClickListener(this));
	}

	/**
	 * The loading indicator is shown on the calling thread before the worker starts, so the
	 * request runs off the main thread.
	 */
	final void startLoading(int code, int loadingMessage) {
		ActivityUtil.showLoading(this);
		new Thread(new LoadRunnable(this,code,loadingMessage)).start();
	}
	/**
	 * Any exception from the session or the fetch propagates to the caller. Any code other than
	 * 1002 does nothing and leaves schoolList as it was.
	 */
	final void loadData(int loadingMessage)throws Exception {
		switch (loadingMessage) {
		case 1002:
			accessToken = session.getAccessToken(this);
			userId = session.getUserId(this);
			userName = session.getUserName(this);
			String	url = ApiConstants.SCHOOL_BASE_URL+"/access_token/"+accessToken+"/type/school";
			schoolList = loader.fetchSchoolDetail(url);
			
			break;
		default:
			break;
		}
	}

}
