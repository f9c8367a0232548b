/*
 * Shows a courier's wallet as a paged list of account-book entries under a header with balance,
 * withdraw and record controls. onCreate reads the "isauth" flag, builds the list with its header
 * and adapter, then binds listeners that are built around this activity. onResume and
 * pull-to-refresh reset page to 1 and call fetchData(1002, 1001), which shows the loading state
 * and runs AccountBookLoadTask on a new thread. Load-more raises page by one unless the last
 * result says it was the last page. fetchAccountInfo, run by that worker, leaves its result in
 * accountBean or pathData, which the handler and listener classes also reach through this
 * activity.
 */
package com.selravel.expressman.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.XListView;

import app.ui.adapter.AccountBookAdapter;
import app.api.ApiClient;
import app.express.ApiConfig;
import app.express.LoadingHelper;
import helper.AccessTokenHelper;
import helper.AccountHelper;
import helper.ConfigHelper;
import model.AccountBean;
import model.AccountBookItem;

import java.util.ArrayList;
import java.util.List;

public class CourierAccountBookActivity extends BasicActivity
{

	private ImageView backButton = null;
	private ImageView infoIcon = null;
	ImageView emptyView = null;
	TextView balanceText = null;
	private TextView withdrawText = null;

	private RelativeLayout balanceLayout = null;
	private RelativeLayout recordLayout = null;

	XListView listView = null;
	ProgressBar progressBar = null;

	private ApiClient apiService = null;
	AccessTokenHelper tokenStore = null;
	AccountHelper accountHelper = null;

	String accessToken = null;

	List<AccountBookItem> items = null;
	List<AccountBookItem> cachedItems = null;
	AccountBookAdapter adapter = null;

	/**
	 * One-based page index passed to getPagedOrders: set to 1 on resume and on refresh, and raised
	 * by one for each load-more.
	 */
	int page = 1;

	ConfigHelper configHelper = null;

	float accountAmount = 0.0f;
	float frozenAmount = 0.0f;

	AccountBean accountBean = null;

	model.School pathData = null;

	/**
	 * Stays false when the intent carries no "isauth" extra.
	 */
	Boolean authenticated = false;

	/**
	 * Handler subclass that holds this activity; the annotation only silences the lint leak
	 * warning.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new AccountBookHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courier_account_book);

		readIntentExtras();
		initViews();
		bindListeners();
	}

	private void readIntentExtras()
	{
		authenticated = getIntent().getBooleanExtra("isauth", false);
	}

	/**
	 * Tells the user they are not verified and cannot withdraw; "取消" dismisses the dialog through
	 * AccountDialogDismissListener, and "去认证" goes through RealNameClickListener with the same
	 * dialog.
	 */
	final void showAuthDialog()
	{
		final Dialog authDialog = new Dialog(this, R.style.myDialogStyle);
		authDialog.show();
		authDialog.getWindow().setContentView(R.layout.mydialog_two);
		TextView tv0 = (TextView) authDialog.getWindow().findViewById(R.id.md_tv0), tv1 = (TextView) authDialog
				.getWindow().findViewById(R.id.md_tv1),
				tv2 = (TextView) authDialog.getWindow().findViewById(R.id.md_tv2),
				tv3 = (TextView) authDialog.getWindow().findViewById(R.id.md_tv3);
		tv0.setText("温馨提示");
		tv1.setText("\n您还不是认证用户，不能提现，请先认证！");
		tv2.setText("取消");
		tv3.setText("去认证");
		tv2.setOnClickListener(new AccountDialogDismissListener(this, authDialog));
		tv3.setOnClickListener(new RealNameClickListener(this, authDialog));
	}

	/**
	 * Type 1 explains frozen funds, and type 2 states the minimum cashout, so accountBean must
	 * already be loaded. For example, a minimum of "10" shows "…（10元）". Any other type leaves the
	 * layout's own text.
	 */
	final void showNoticeDialog(int type)
	{
		final Dialog noticeDialog = new Dialog(this, R.style.myDialogStyle);
		noticeDialog.show();
		noticeDialog.getWindow().setContentView(R.layout.mydialog_one);
		TextView tv1 = (TextView) noticeDialog.getWindow().findViewById(R.id.md_tv1),
				tv2 = (TextView) noticeDialog.getWindow().findViewById(R.id.md_tv2);

		switch (type)
		{
			case 1:
				tv1.setText("冻结资金为暂时不可用资金，一般提现中或购买中的资金会处在暂时冻结状态，系统处理完成后将会解冻。");
				break;

			case 2:
				tv1.setText("您的余额未达最低提现金额（" + accountBean.getMinCashout() + "元）");
				break;

			default:
				break;
		}

		tv2.setOnClickListener(new AccountDialogCancelListener(this, noticeDialog));
	}

	private void bindListeners()
	{
		backButton.setOnClickListener(new AccountCloseClickListener(this));
		infoIcon.setOnClickListener(new AccountReloadClickListener(this));
		withdrawText.setOnClickListener(new AccountWebClickListener(this));

		// Header clicks are bound on views taken from headView, so initViews must run before this
		// method.
		listView.setOnItemClickListener(new AccountItemClickListener(this));

		balanceLayout.setOnClickListener(new CourierAccountBookCreditListener(this));
		recordLayout.setOnClickListener(new CashoutClickListener(this));
	}

	@SuppressLint("InflateParams")
	private void initViews()
	{
		backButton = (ImageView) findViewById(R.id.left);
		emptyView = (ImageView) findViewById(R.id.no_item);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		listView = (XListView) findViewById(R.id.lv);

		// Single column with load-more enabled; RefreshListener drives both pull-to-refresh and
		// paging.
		listView.setColumnNumberV(1);
		listView.initLoadMore();
		listView.setXListViewListener(new RefreshListener());

		// Inflated with no parent because addHeadView attaches it.
		View headView = getLayoutInflater().inflate(R.layout.courier_account_book_lv_head, null);

		balanceText = (TextView) headView.findViewById(R.id.tv1);
		withdrawText = (TextView) headView.findViewById(R.id.tv2);
		infoIcon = (ImageView) headView.findViewById(R.id.iv0);
		balanceLayout = (RelativeLayout) headView.findViewById(R.id.rl1_rl0);
		recordLayout = (RelativeLayout) headView.findViewById(R.id.rl1_rl1);

		listView.addHeadView(headView);

		// The adapter is given this list instance, so entries added to items are what the list
		// shows.
		items = new ArrayList<AccountBookItem>();
		adapter = new AccountBookAdapter(this, items);
		listView.setAdapter(adapter);

		// fetchAccountInfo needs apiService and tokenStore; onResume runs after onCreate, so they
		// exist before the first fetch.
		apiService = new ApiClient(this);
		tokenStore = new AccessTokenHelper();
		accountHelper = new AccountHelper();
	}

	private final class RefreshListener implements XListView.OnXListViewListener
	{
		@Override
		public void onRefresh()
		{
			page = 1;
			// Re-enables load-more, which onLoadMore turns off at the last page.
			listView.setPullLoadEnable(true);
			fetchData(1002, 1001);
		}

		@Override
		public void onLoadMore()
		{
			// A null accountBean (no page loaded yet) is handled like the last page, so paging
			// stops until a refresh succeeds.
			if (accountBean == null || accountBean.isLastPage())
			{
				listView.setPullLoadEnable(false);
			}
			else
			{
				page += 1;
				fetchData(1002, 1001);
			}
		}
	}

	/**
	 * what selects the request in fetchAccountInfo (1002 wallet page, 1012 mall page); failIndex
	 * is only handed to the task.
	 */
	final void fetchData(final int what, final int failIndex)
	{
		LoadingHelper.show(this);
		progressBar.setVisibility(View.VISIBLE);

		new Thread(new AccountBookLoadTask(this, what, failIndex)).start();
	}

	/**
	 * Called on the worker thread. 1002 replaces accountBean with the result for the current page,
	 * 1012 puts the user's mall page in pathData, and other codes do nothing.
	 */
	final void fetchAccountInfo(int what) throws Exception
	{
		// The token is read on each call, so a refreshed token is used for the next page.
		accessToken = tokenStore.getAccessToken(this);

		switch (what)
		{
			case 1002:
				accountBean = apiService.getPagedOrders(
						ApiConfig.walletInfoUrl + "/access_token/" + accessToken, page);
				break;

			case 1012:
				pathData = apiService.getUrlStatus(common.ConfigConstants.integralMallUrl + "/access_token/" + accessToken);
				break;

			default:
				break;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// onCreate does not fetch, so this is also the first load, and each return to the screen
		// reloads page 1.
		page = 1;
		listView.setPullLoadEnable(true);
		fetchData(1002, 1001);
	}

}
