/*
 * Shows the personal center: a profile summary, a menu of rows that each have their own click
 * listener, and a settings button. On every onResume the activity decides whether the recommend
 * row is visible, then reloads the user profile on a worker thread. loadData starts that thread
 * with PersonalCenterLoadRunnable, which receives the success and exception codes. requestUserInfo
 * performs the synchronous fetch into userInfo. The back key switches the shared tab host to the
 * main tab instead of leaving the activity.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.EventTracker;
import app.api.ApiClient;
import app.api.AsyncImageLoader;
import helper.AccessTokenHelper;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import common.AppSession;
import common.ConfigConstants;
import app.express.LoadingHelper;
import model.UserInfo;

/**
 * @fileName:PersonalCenterActivity.java
 * @description:个人中心窗口
 */

public class PersonalCenterActivity extends BasicActivity{

	private RelativeLayout profileRow = null; //个人信息（头像、姓名、电话号码）
	private RelativeLayout row1 = null; //余额帐单
	private RelativeLayout row2 = null; //推荐人返利
	private RelativeLayout row3 = null; //签到与关于
	private RelativeLayout row4 = null; //密码修改
	private RelativeLayout row5 = null; //意见反馈
	private RelativeLayout row6 = null; //地址管理
	private RelativeLayout row7 = null;
	private RelativeLayout recommendRow = null;
	private ImageView rightButton = null; //设置按钮
	ImageView avatarImage = null; //头像
	ImageView vipImage = null; //VIP黄金用户图标
	TextView nameText = null; //姓名文本
	TextView phoneText = null; //电话号码文本
	TextView row1Text = null;
	TextView row2Text = null; //推荐人
	TextView row7Text = null;
	private ApiClient apiService = null;
	private AccessTokenHelper tokenHelper = null;
	AsyncImageLoader avatarService = null; //读取头像远程资源
	UserInfo userInfo = null;
	ProgressBar progressBar = null; //进度条
	/**
	 * Both flags are package-visible; onResume resets needsRefresh to false each time.
	 */
	Boolean needsRefresh = false; //是否需要刷新
	Boolean loading = false; //是否在加载中
	
	/**
	 * Built with this activity; the load runnable is given the same activity and the two result
	 * codes.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler =  new PersonalCenterHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		// initViews must run first because setListeners attaches to the fields it fills.
		initViews();
		setListeners();
	}
	
	/**
	 * 功能描述:设置事件监听器
	 */
	private void setListeners(){
		profileRow.setOnClickListener(new PersonalInfoClickListener(PersonalCenterActivity.this));
		row1.setOnClickListener(new PersonalCenterAccountBookListener(PersonalCenterActivity.this));
		row2.setOnClickListener(new PersonalCenterBroReturnsListener(PersonalCenterActivity.this));
		row3.setOnClickListener(new PersonalCenterCheckinAboutListener(PersonalCenterActivity.this));
		row4.setOnClickListener(new Row4ClickListener(PersonalCenterActivity.this));
		row5.setOnClickListener(new PersonalCenterFeedbackListener(PersonalCenterActivity.this));
		row6.setOnClickListener(new PersonalCenterAddressListener(PersonalCenterActivity.this));
		row7.setOnClickListener(new PersonalCenterRealNameListener(PersonalCenterActivity.this));
		rightButton.setOnClickListener(new SettingsClickListener(PersonalCenterActivity.this));
		recommendRow.setOnClickListener(new RecommendClickListener(
				PersonalCenterActivity.this));
	}

	/**
	 * 功能描述:初始化视图
	 */
	private void initViews() {
		profileRow = (RelativeLayout) findViewById(R.id.rl0);
		row1 = (RelativeLayout) findViewById(R.id.rl1);
		row2 = (RelativeLayout) findViewById(R.id.rl2_5);
		row3 = (RelativeLayout) findViewById(R.id.rl3);
		row4 = (RelativeLayout) findViewById(R.id.rl4);
		row5 = (RelativeLayout) findViewById(R.id.rl5);
		row6 = (RelativeLayout) findViewById(R.id.rl6);
		row7 = (RelativeLayout) findViewById(R.id.rl7);
		recommendRow = (RelativeLayout) findViewById(R.id.rl8);
		rightButton = (ImageView) findViewById(R.id.right);
		avatarImage = (ImageView) findViewById(R.id.rl0_img0);
		vipImage = (ImageView) findViewById(R.id.rl0_img1);
		nameText = (TextView) findViewById(R.id.rl0_tv0);
		phoneText = (TextView) findViewById(R.id.rl0_tv1);
		row1Text = (TextView) findViewById(R.id.rl1_tv2);
		row2Text = (TextView) findViewById(R.id.rl2_tv2);
		row7Text = (TextView) findViewById(R.id.rl7_tv0);
		progressBar = (ProgressBar) findViewById(R.id.pb);//引入进度条控件
		apiService = new ApiClient(this);
		tokenHelper = new AccessTokenHelper();
		avatarService = new AsyncImageLoader(this);
	}
	
	/**
	 * 功能描述:加载数据
	 * @param successCode-请求成功执行动作码
	 * @param exceptionCode-请求发生异常执行动作码
	 */
	private void loadData(int successCode,int exceptionCode) {
		// Shows the overlay on the UI thread, then runs the load on a new thread. From onResume
		// the runnable gets 1002 as the success code and 1001 as the exception code.
		progressBar.setVisibility(View.VISIBLE); //显示遮罩核心部分，即加载中
		LoadingHelper.show(PersonalCenterActivity.this); //显示加载中
		Thread thread = new Thread(new PersonalCenterLoadRunnable(PersonalCenterActivity.this, successCode,exceptionCode));
		thread.start();
	}
	
	/**
	 * 功能描述:自定义方法，加载任务params
	 * @param code-请求码
	 * @throws Exception
	 */
	final void requestUserInfo(int code) throws Exception {
		// The token is fetched on every call, even for codes the switch ignores.
		String accessToken = tokenHelper.getAccessToken(PersonalCenterActivity.this); //获取access_token
		String surl;
		// Only code 1002 makes a request; any other code leaves userInfo as it was. The call is
		// synchronous, so it has to run off the UI thread.
		switch (code) {
		case 1002: //下载用户信息URI
			surl = ConfigConstants.userInfoUrl + "/access_token/" + accessToken;
			userInfo = apiService.getUserProfile(surl); //同步读取服务器端用户信息存储信息
			break;
		}
	}

	/**
	 * 功能描述:界面恢复时刷新推荐入口并加载用户信息
	 */
	@Override
	public void onResume() {
		super.onResume();
		// A fresh resume starts with no pending refresh; the profile is then reloaded below
		// regardless.
		needsRefresh = false;
		EventTracker.onResume(PersonalCenterActivity.this);
		// Calling equals on the constant means a missing value (null) does not throw and is
		// treated as hidden. Only the exact string "1" shows the recommend row.
		if ("1".equals(EventTracker.getValue(PersonalCenterActivity.this,
				"app_recommend"))) {
			recommendRow.setVisibility(View.VISIBLE);
		} else {
			recommendRow.setVisibility(View.GONE);
		}
		// Reloads the profile on every resume, so returning from any row's screen shows current
		// data.
		loadData(1002,1001);
	}
	
	/**
	 * 功能描述:返回键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back is consumed by returning true: the tab bar selects radio_nine and the host shows
		// the "main" tab, so back does not finish this activity. Other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) { //判断用户是否点击返回按钮
			AppSession.getTabGroup().check(R.id.radio_nine); //选中radio_nine单选按钮
			AppSession.getTabHost().setCurrentTabByTag("main"); //切换至main标签页
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

}
