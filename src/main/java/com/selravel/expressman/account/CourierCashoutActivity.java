/*
 * Withdrawal form for a courier: it reads an AccountBean from the "bean" extra, then shows the
 * cashout limits, the bound Alipay account and the verified name. fetchData starts
 * CourierCashoutTask on a new thread with a request code, and submitWithdraw handles that code.
 * 1008 stores the server timestamp. 1002 signs the request and sends it using alipayAccount,
 * moneyText and that timestamp, keeping the reply in response. The signature and URL include
 * timestamp, so a 1008 call must finish before 1002.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import app.api.ApiClient;
import app.express.ApiConfig;
import app.express.AppSettings;
import app.express.LoadingHelper;
import app.express.SignUtil;
import helper.AccessTokenHelper;
import model.AccountBean;
import model.BalancePayOrder;

public class CourierCashoutActivity extends BasicActivity
{
	private ImageView backButton = null;

	private TextView noticeText = null;
	private TextView submitText = null;
	private TextView nameText = null;

	EditText alipayEdit = null;
	EditText moneyEdit = null;

	String alipayAccount = null;
	String moneyText = null;

	float balance = 0;

	AccountBean accountBean = null;

	float maxCashout = 0f;
	float minCashout = 0f;

	private String noticeMessage = null;

	ProgressBar progressBar = null;

	String timestamp = null;

	private ApiClient apiService = null;
	BalancePayOrder response = null;
	private AccessTokenHelper tokenStore = null;

	private String accessToken = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new CourierCashoutHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courier_cashout);

		// Must come before initViews, which reads noticeMessage and accountBean.
		readIntentData();
		initViews();
		bindListeners();
	}

	private void readIntentData()
	{
		accountBean = (AccountBean) getIntent().getSerializableExtra("bean");
		// Float.valueOf throws if the extra is missing or a limit is not numeric.
		maxCashout = Float.valueOf(accountBean.getMaxCashout());
		minCashout = Float.valueOf(accountBean.getMinCashout());
		// Lists the withdrawal rules, ending with the minimum amount taken from the bean.
		noticeMessage = "注意事项：" + "\n1.支付宝的实名信息需要与您注册快捷通时的实名信息一致。"
				+ "\n2.当第一次提现成功后，会自动绑定您的支付宝账号。" + "\n3.提现金额会在审核后1-3个工作日到账。"
				+ "\n4.最低提现金额" + accountBean.getMinCashout() +"元。\n";
	}

	private void bindListeners()
	{
		backButton.setOnClickListener(new CourierCashoutCloseListener(this));
		submitText.setOnClickListener(new CourierCashoutSubmitListener(this));
		moneyEdit.addTextChangedListener(new CourierCashoutAmountWatcher(this));
	}

	private void initViews()
	{
		backButton = (ImageView) findViewById(R.id.left);
		noticeText = (TextView) findViewById(R.id.tv0);
		submitText = (TextView) findViewById(R.id.tv1);
		nameText = (TextView) findViewById(R.id.rl0_tv0);

		alipayEdit = (EditText) findViewById(R.id.et0);
		moneyEdit = (EditText) findViewById(R.id.et1);
		progressBar = (ProgressBar) findViewById(R.id.pb);

		tokenStore = new AccessTokenHelper();
		apiService = new ApiClient(this);

		noticeText.setText(noticeMessage);
		moneyEdit.setHint("本次最多提现" + accountBean.getMaxCashout() + "元");

		alipayAccount = accountBean.getAlipayAccount();
		// An already-bound account is shown as the hint and the field is made unfocusable, so that
		// value is what gets submitted.
		if (alipayAccount != null && alipayAccount.length() != 0)
		{
			alipayEdit.setHint(alipayAccount);
			alipayEdit.setFocusable(false);
		}
		nameText.setText("认证姓名:" + accountBean.getRealName());
	}

	final void fetchData(final int what, final int failIndex)
	{
		LoadingHelper.show(this);
		progressBar.setVisibility(View.VISIBLE);

		new Thread(new CourierCashoutTask(this, what, failIndex)).start();
	}

	final void submitWithdraw(int what) throws Exception
	{
		switch (what)
		{
		case 1002:
			accessToken = tokenStore.getAccessToken(this);
			// request signature over the withdraw parameters
			String sign = SignUtil
					.sign("RP" + ApiConfig.appKey + ApiConfig.signKey + alipayAccount
							+ moneyText + timestamp + accessToken);

			String baseUrl = null;
			if (AppSettings.getCurrentUser() != null)
			{
				// Types 1 and 2 use withdrawUrl; types 3 and 0, and every other type, use
				// withdrawV2Url.
				Integer withdrawType = Integer.valueOf(AppSettings.getCurrentUser().getType());

				switch (withdrawType.intValue())
				{
				case 1:
				case 2:
					baseUrl = ApiConfig.withdrawUrl;
					break;

				case 3:
				case 0:
					baseUrl = ApiConfig.withdrawV2Url;
					break;

				default:
					baseUrl = ApiConfig.withdrawV2Url;
					break;
				}
			}

			// Parameters are sent as path segments after the chosen base URL.
			String requestUrl = baseUrl + "/timestamp/" + timestamp + "/token/" + sign + "/access_token/"
					+ accessToken + "/alipay_id/" + alipayAccount + "/money/" + moneyText;

			response = apiService.getMessageResult(requestUrl);
			break;

		case 1008:
			// Kept for the next 1002 submission.
			timestamp = apiService.getTimestamp(ApiConfig.timeUrl);
			break;

		default:
			break;
		}
	}

}
