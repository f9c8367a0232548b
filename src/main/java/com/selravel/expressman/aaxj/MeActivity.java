/*
 * Profile screen whose header is filled from values stored in SessionStore. onCreate sets the
 * layout, looks up the views, creates the ApiClient and SessionStore, and attaches one listener
 * object per clickable view, each given this activity. Every onResume calls refreshUserInfo, which
 * picks the avatar, account text, title and right-button visibility from the stored role.
 * startRequest shows progress and starts a LoadDataThread. fetchAccessToken performs the request
 * for a method code synchronously and leaves the result in a field instead of returning it.
 */
package com.selravel.expressman.aaxj;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import model.ApiResponse;
import model.UserInfo;
import app.api.ApiClient;
import manager.SessionStore;
import storage.UtilHelper;
import util.ApiConfig;
import util.DialogHelper;
import util.SignHelper;

public class MeActivity extends BasicActivity {

	

	private ImageView leftButton = null;
	private ImageView avatarView = null;
	private TextView rightButton = null;
	private TextView titleView = null;
	private TextView accountView = null;
	private TextView nameView = null;
	private TextView orderCountView = null;
	private TextView balanceView = null;
	private TextView helpView = null;
	private TextView aboutView = null;

	private RelativeLayout titleBar = null;
	/**
	 * Role read in refreshUserInfo. Roles 0, 1 and 2 each get their own header, and any other
	 * value leaves the header views as they were.
	 */
	int userRole = 1;

	private String courierName = null;
	private String accountText = null;
	private String courierNumber = null;

	ProgressBar progressBar = null;

	private ApiClient apiClient = null;
	SessionStore sessionStore = null;
	UserInfo tokenResponse = null;
	private ApiResponse refreshResponse = null;

	private UtilHelper utilHelper = new UtilHelper();

	AlertDialog exitDialog = null;
	private TextView exitMessageView = null;
	private TextView exitYesView = null;
	private TextView exitNoView = null;

	@SuppressLint("HandlerLeak")
	Handler messageHandler = new MeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me);
		findViews();
		bindClickListeners();
	}

	/**
	 * Each call builds a new dialog and overwrites exitDialog. The custom layout is set after
	 * show(), and the three text views are then looked up on the dialog window, so mydialog_2 must
	 * contain md_tv1, md_tv2 and md_tv3.
	 */
	final void showExitDialog() {
		exitDialog = new AlertDialog.Builder(this).create();
		exitDialog.show();
		exitDialog.getWindow().setContentView(R.layout.mydialog_2);

		exitMessageView = (TextView) exitDialog.getWindow().findViewById(
				R.id.md_tv1);
		exitYesView = (TextView) exitDialog.getWindow().findViewById(R.id.md_tv2);
		exitNoView = (TextView) exitDialog.getWindow().findViewById(R.id.md_tv3);

		exitMessageView.setText("您确定要退出吗？\n记得下次取快递、发快递告诉我哟！");
		exitYesView.setOnClickListener(new ExitYesListener(this));
		exitNoView.setOnClickListener(new ExitNoListener(this));
	}

	/**
	 * Must run after findViews, since every field used here is still null before it.
	 */
	private void bindClickListeners() {
		leftButton.setOnClickListener(new BackClickListener(this));
		rightButton.setOnClickListener(new RightClickListener(this));
		avatarView.setOnClickListener(new AvatarClickListener(this));
		orderCountView.setOnClickListener(new OrderCountClickListener(this));
		balanceView.setOnClickListener(new BalanceClickListener(this));
		helpView.setOnClickListener(new HelpClickListener(this));
		aboutView.setOnClickListener(new AboutClickListener(this));
	}

	private void findViews() {
		titleBar = (RelativeLayout) findViewById(R.id.title_rl);

		leftButton = (ImageView) findViewById(R.id.left);
		rightButton = (TextView) findViewById(R.id.right);
		avatarView = (ImageView) findViewById(R.id.iv0);
		accountView = (TextView) findViewById(R.id.tv0);
		nameView = (TextView) findViewById(R.id.tv1);
		orderCountView = (TextView) findViewById(R.id.tv3);
		balanceView = (TextView) findViewById(R.id.tv4);
		helpView = (TextView) findViewById(R.id.tv5);
		aboutView = (TextView) findViewById(R.id.tv6);
		titleView = (TextView) findViewById(R.id.title);
		progressBar = (ProgressBar) findViewById(R.id.pb);

		apiClient = new ApiClient(this);
		sessionStore = new SessionStore();
	}

	final void refreshUserInfo() {
		userRole = Integer.valueOf(sessionStore.getRole(this));
		courierName = sessionStore.getUserName(this);
		courierNumber = sessionStore.getCourierNumber(this);

		// An empty or missing name falls back by role. With an empty stored name, role 1 shows 快递侠
		// and role 0 shows an empty string, while role 2 keeps whatever was read.
		if ((courierName == null) || (courierName.length() == 0)) {
			if (userRole == 0) {
				courierName = "";
			}
			if (userRole == 1) {
				courierName = "快递侠";
			}
		}

		accountText = sessionStore.getPhone(this);
		nameView.setText(courierName);
		if (userRole == 0) {
			rightButton.setVisibility(View.VISIBLE);
			avatarView.setImageResource(R.drawable.head_user);
			accountView.setText(accountText);
			titleView.setText("");
		} else if (userRole == 1) {
			rightButton.setVisibility(View.VISIBLE);
			avatarView.setImageResource(R.drawable.jiedan_img);
			accountView.setText(accountText);
			// For example, courier number 12 gives the title 快递侠编号：12.
			titleView.setText("快递侠编号：" + courierNumber);
		} else if (userRole == 2) {
			avatarView.setImageResource(R.drawable.but_login_img);
			accountView.setText("请登录！");
			rightButton.setVisibility(View.GONE);
			titleView.setText("");
		}
	}

	/**
	 * Shows the progress dialog and bar on the calling thread, then hands this activity, method
	 * and what to a LoadDataThread and returns at once.
	 */
	final void startRequest(final int method, final int what) {
		DialogHelper.showDialog(this);

		progressBar.setVisibility(View.VISIBLE);

		new Thread(new LoadDataThread(this, method, what)).start();
	}

	/**
	 * Codes other than 1011 and 1002 send nothing. Any exception from the signer or ApiClient goes
	 * to the caller.
	 */
	final void fetchAccessToken(int method) throws Exception {
		String token = sessionStore.getAccessToken(this);

		switch (method) {
		case 1011: {
			String xcxId = ApiConfig.CLIENT_ID;
			String secret = ApiConfig.CLIENT_SECRET;
			String deviceInfo = utilHelper.getDeviceId(this);
			// The signature covers "RP", client id, client secret, device id and token, joined in
			// that order. The request path carries both the token and this signature.
			String signToken = SignHelper.encrypt("RP" + xcxId + secret + deviceInfo
					+ token);
			String request = ApiConfig.LOGOUT_URL + "/access_token/" + token + "/token/"
					+ signToken;
			refreshResponse = apiClient.getReasonResult(request);
			break;
		}
		case 1002: {
			String request = ApiConfig.USER_INFO_URL + "/access_token/" + token;
			tokenResponse = apiClient.getUserProfile(request);
			break;
		}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUserInfo();
	}

}
