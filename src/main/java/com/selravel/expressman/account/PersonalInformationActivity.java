/*
 * Shows and edits the user's profile: nickname, gender and avatar. Each onResume fetches the
 * profile with code 1012 on a worker thread, and code 1011 sends the current sex and nickname
 * fields to the server. Avatar changes go through a dialog offering camera or gallery. The chosen
 * image comes back in onActivityResult and is forwarded to CutImageActivity along with its source
 * and request code. PersonalInformationHandler and the request task are both built with this
 * activity.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.AsyncImageLoader;
import helper.AccessTokenHelper;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import common.ConfigConstants;
import app.express.LoadingHelper;
import app.express.SignUtil;
import model.BalancePayOrder;
import model.UserInfo;

import java.io.File;

/**
 * @fileName:PersonalInformationActivity.java
 * @description:个人信息窗口
 */

public class PersonalInformationActivity extends BasicActivity{

	/**
	 * Request codes checked in onActivityResult and forwarded to CutImageActivity as the
	 * requestCode extra.
	 */
	private final static int REQUEST_CAMERA = 2001; //相机拍摄请求码
	private final static int REQUEST_GALLERY = 2002; //相册图片请求码
	private TextView nicknameLabel = null; //昵称标签
	private TextView row1Label = null; //帐户标签
	TextView row2Label = null; //电话号码标签
	private TextView row3Label = null; //性别标签
	TextView row4Label = null;
	private TextView row5Label = null; //主人寄语标签
	TextView row6Label = null; //真实用户名
	ImageView avatarImage = null; //头像
	private ImageView backButton = null; //返回按钮
	/**
	 * Relative path built with the platform separator, for example
	 * ExpressManImgCache/expressman_user_head.jpg on Android. It is passed to CutImageActivity as
	 * originalUri in the camera case.
	 */
	String avatarPath = "ExpressManImgCache" + File.separator
			+ "expressman_user_head.jpg"; //头像资源路径
	UserInfo userInfo = null; //用户信息实体
	AsyncImageLoader profileService = null; //读取头像服务
	private AccessTokenHelper tokenHelper = null; //access_token获取工具
	private ApiClient apiService = null;
	ProgressBar progressBar = null; // 进度条
	/**
	 * sex and nickname are the values sent by update code 1011; they start at 1 and "user".
	 */
	int sex = 1; //性别
	String nickname = "user"; //昵称
	/**
	 * Holds the raw response of the 1011 update request.
	 */
	BalancePayOrder avatarResult = null;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new PersonalInformationHandler(PersonalInformationActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_information);
		// initViews must run before setListeners, which attaches to the labels it binds.
		initViews();
		setListeners();
	}

	/**
	 * 功能描述:设置事件监听器
	 */
	private void setListeners(){
		nicknameLabel.setOnClickListener(new PersonalInformationRefreshListener(PersonalInformationActivity.this));
		row1Label.setOnClickListener(new PersonalInformationOpenListener(PersonalInformationActivity.this));
		row3Label.setOnClickListener(new PersonalInformationGenderListener(PersonalInformationActivity.this));
		row5Label.setOnClickListener(new PersonalInformationNoOpListener(PersonalInformationActivity.this));
		backButton.setOnClickListener(new PersonalInformationBackListener(PersonalInformationActivity.this));
	}

	/**
	 * 功能描述:初始化视图
	 */
	private void initViews() {
		avatarImage = (ImageView) findViewById(R.id.iv0);
		backButton = (ImageView) findViewById(R.id.left);
		nicknameLabel = (TextView) findViewById(R.id.tv0);
		row1Label = (TextView) findViewById(R.id.tv1);
		row2Label = (TextView) findViewById(R.id.tv2);
		row3Label = (TextView) findViewById(R.id.tv3);
		row4Label = (TextView) findViewById(R.id.tv4);
		row5Label = (TextView) findViewById(R.id.tv5);
		row6Label = (TextView) findViewById(R.id.tv6);
		progressBar = (ProgressBar) findViewById(R.id.pb); // 引入进度条控件
		tokenHelper = new AccessTokenHelper();
		apiService = new ApiClient(this);
		profileService = new AsyncImageLoader(this);
	}
	
	/**
	 * 功能描述:图片选择弹窗
	 */
	final void showPhotoDialog() {
		// The dialog is shown before its content is set, and each of its three options gets a
		// listener that is handed the dialog.
		Dialog dialog = new Dialog(PersonalInformationActivity.this, R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_photo);
		TextView camera = (TextView) dialog.getWindow().findViewById(R.id.md_tv1);
		TextView gallery = (TextView) dialog.getWindow().findViewById(R.id.md_tv2);
		TextView cancel = (TextView) dialog.getWindow().findViewById(R.id.md_tv3);
		camera.setOnClickListener(new CameraOptionListener(PersonalInformationActivity.this, dialog));
		gallery.setOnClickListener(new GalleryOptionListener(PersonalInformationActivity.this, dialog));
		cancel.setOnClickListener(new PersonalInformationCancelListener(PersonalInformationActivity.this, dialog));
	}

	/**
	 * 功能描述:开始请求
	 * @param successCode-请求成功执行动作码
	 * @param exceptionCode-请求发生异常执行动作码
	 */
	final void startRequest(int successCode,int exceptionCode) {
		// The overlay is shown on the UI thread, then the task runs on a new thread with both
		// codes.
		LoadingHelper.show(PersonalInformationActivity.this); // 显示加载中
		progressBar.setVisibility(View.VISIBLE); // 显示遮罩核心部分，即加载中
		Thread thread = new Thread(new PersonalInformationTask(
				PersonalInformationActivity.this, successCode, exceptionCode));
		thread.start();
	}
	
	/**
	 * 功能描述:自定义方法，加载任务params
	 * @param code-请求码
	 * @throws Exception
	 */
	final void requestProfile(int code) throws Exception {
		// The token is read first because both URLs embed it.
		String accessToken = tokenHelper.getAccessToken(PersonalInformationActivity.this); // 获取access_token
		String surl;
		switch (code) {
		case 1011: //用户信息更新
			// The update puts sex and the nickname, encoded by SignUtil.encode, in the query
			// string. For example, sex 1 and nickname user give "?sex=1&nick=" followed by the
			// encoded "user".
			surl = ConfigConstants.updateUserInfoUrl + "/access_token/" + accessToken + "?sex=" + sex
					+ "&nick=" + SignUtil.encode(nickname);
			avatarResult = apiService.fetchRawResult(surl);
			break;
		// Synchronous fetch that replaces userInfo; a code other than 1011 or 1012 makes no
		// request.
		case 1012: //用户信息获取
			surl = ConfigConstants.userInfoUrl + "/access_token/" + accessToken;
			userInfo = apiService.getUserProfile(surl); // 同步读取服务器端用户信息存储信息
			break;
		}
	}

	/**
	 * 功能描述:Activity结果回调
	 * @param requestCode-请求码
	 * @param resultCode-结果码
	 * @param data-携带数据对象
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored; only RESULT_OK continues.
		if (resultCode == RESULT_OK) {
			Uri originalUri;
			switch (requestCode) {
			case REQUEST_CAMERA: //相机拍摄
				// The camera case sends the fixed avatarPath and never reads the returned data
				// Intent.
				Intent gotoCutIntent = new Intent(PersonalInformationActivity.this, CutImageActivity.class);
				gotoCutIntent.putExtra("originalUri", avatarPath);
				gotoCutIntent.putExtra("requestCode", REQUEST_CAMERA);
				startActivity(gotoCutIntent);
				break;
			case REQUEST_GALLERY: //相册图片
				// The gallery case expects data to carry a Uri, whose string form is passed on.
				originalUri = data.getData();
				gotoCutIntent = new Intent(PersonalInformationActivity.this,
						CutImageActivity.class);
				gotoCutIntent.putExtra("originalUri", originalUri.toString());
				gotoCutIntent.putExtra("requestCode", REQUEST_GALLERY);
				startActivity(gotoCutIntent);
				break;
			}
		}
	}
	
	/**
	 * 功能描述:更新昵称
	 */
	public void showNicknameDialog() {
		final Dialog dialog = new Dialog(PersonalInformationActivity.this, R.style.myDialogStyle);
		// Not cancelable, so back presses and outside taps do not close it.
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_edit2);
		TextView title = (TextView) dialog.getWindow().findViewById(R.id.md_tv0);
		TextView cancel = (TextView) dialog.getWindow().findViewById(R.id.md_tv2);
		TextView confirm = (TextView) dialog.getWindow().findViewById(R.id.md_tv3);
		EditText input = (EditText) dialog.getWindow().findViewById(R.id.md_et00);
		title.setText("修改昵称");
		// Prefills the current nickname, so userInfo must already be loaded by the 1012 request;
		// while it is null, this line throws.
		input.setText(userInfo.getNickname());
		input.setHint("请输入昵称");
		cancel.setOnClickListener(new PersonalInformationDismissListener(PersonalInformationActivity.this, dialog));
		confirm.setOnClickListener(new PersonalInformationNicknameListener(PersonalInformationActivity.this,input, dialog));
	}

	/**
	 * 功能描述:界面恢复时加载用户信息
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The task is given 1012 as both the success code and the exception code.
		startRequest(1012, 1012);
	}

}
