/*
 * Shows a list of recommended apps loaded from the server and offers to install one. initViews
 * sets up a single-column list with pull-to-load disabled and binds an adapter to the items list.
 * onResume starts a load with code 1002 unless the progress bar is already visible. doRequest puts
 * the fetched list in loadedItems, and showInstallDialog confirms before passing the chosen url to
 * its confirm listener.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.XListView;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.RecommendAdapter;
import app.api.ApiClient;
import app.express.ApiConfig;
import app.express.LoadingHelper;
import model.AppInfo;

/**
 * 推荐App界面
 * 
 *
 */
public class TuijianActivity extends BasicActivity {

	private ImageView backImage=null;
	XListView listView=null;//网络数据列表
	ProgressBar progressBar=null;//进度条
	LinearLayout noDataLayout=null;//无数据提示
	private ApiClient api=null;
	/**
	 * The adapter is built on this same list reference, so the list shown is whatever items holds
	 * when the adapter refreshes.
	 */
	List<AppInfo> items=null;//数据列表
	/**
	 * Filled on the worker thread by code 1002, separate from items.
	 */
	List<AppInfo> loadedItems=null;//加载数据列表
	RecommendAdapter adapter=null;//App列表适配器
	@SuppressLint("HandlerLeak")
	Handler handler=new TuijianHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuijian);
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		backImage.setOnClickListener(new TuijianBackListener(this));
		listView.setXListViewListener(new TuijianXListViewListener(this));
		listView.setOnItemClickListener(new TuijianItemClickListener(this));
	}

	private void initViews() {
		backImage=(ImageView) findViewById(R.id.left);
		listView=(XListView) findViewById(R.id.lv);
		listView.setColumnNumberV(1);
		listView.setupView();
		// Turns off loading more at the bottom. Only the listener set in bindListeners can start
		// another fetch.
		listView.setPullLoadEnable(false);
		progressBar=(ProgressBar) findViewById(R.id.pb);		
		noDataLayout=(LinearLayout) findViewById(R.id.nodata);	
		api=new ApiClient(this);
		items=new ArrayList<AppInfo>();
		adapter=new RecommendAdapter(this, items);
		listView.setAdapter(adapter);
	}

	void requestData(int successWhat,int failWhat) {
		LoadingHelper.show(this);
		progressBar.setVisibility(View.VISIBLE);
		Thread childThread=new Thread(new TuijianTask(this, successWhat, failWhat));
		childThread.start();	
	}

	final void doRequest(int actionWhat) throws Exception {
		switch (actionWhat) {
		case 1002:
			loadedItems=api.getAppList(ApiConfig.recommendListUrl);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// requestData makes the bar visible, so a resume while it is still shown starts no second
		// thread.
		if(progressBar.getVisibility()!=View.VISIBLE){
			requestData(1002,1001);
		}
	}
	
	final void showInstallDialog(String appName,final String url) {
		final Dialog dialog=new Dialog(this, R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_two);
		TextView topic=(TextView) dialog.getWindow().findViewById(R.id.md_tv0);
		TextView message=(TextView) dialog.getWindow().findViewById(R.id.md_tv1);
		TextView btn1=(TextView) dialog.getWindow().findViewById(R.id.md_tv2);
		TextView btn2=(TextView) dialog.getWindow().findViewById(R.id.md_tv3);
		// The app name appears in both title and message: for "Foo" the title reads "安装 Foo ?".
		topic.setText("安装 "+appName+" ?");
		message.setText("\n您确定要下载安装 "+appName+" 吗？");
		btn1.setText("取消");
		btn2.setText("确定");
		btn1.setOnClickListener(new TuijianCancelListener(this, dialog));
		// The url is used only by the confirm listener. The cancel listener gets just the dialog.
		btn2.setOnClickListener(new TuijianConfirmListener(this, dialog, url));
	}
	
}
