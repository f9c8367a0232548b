/*
 * Lets the user enter or scan a tracking number and pick a logistics company before checking.
 * onCreate resolves views, starts a CompaniesLoadThread with this activity and then attaches click
 * listeners. showCompanyDialog lists the companies in a modal dialog, and onActivityResult takes
 * results from other screens: result code 1003 brings a scanned number, 1002 brings a chosen
 * company code and name.
 */
package com.selravel.expressman.aazbc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.expressman.R;
import com.selravel.expressman.adapter.zbc.CompanyListAdapter;
import com.selravel.expressman.myactivity.BasicActivity;

import java.util.List;

import api.OrderApi;
import util.HttpHelper;
import model.CompanyAdapterData;
import model.ExpressCompany;

/**
 * 查询物流Activity
 *
 */
public class CheckWuliuActivity extends BasicActivity {

	private ImageView backButton;
	private ImageView scanButton;
	private ImageView goButton;
	EditText expressIdInput;
	TextView expressView;
	private TextView checkView;
	/**
	 * Start empty and are replaced in onActivityResult; either becomes null if the returning
	 * intent lacks its extra.
	 */
	String expressCode = "";
	String logisticsCompany = "";
	private String remark;
	Boolean flag = false;
	int retryCount = 0;
	String lastResult = "";

	// 定义使用的相关对象
	List<ExpressCompany> companies;
	CompanyAdapterData companyAdapter;
	OrderApi orderApi;
	Dialog companyDialog = null;
	private HttpHelper locationUtil = new HttpHelper(); // 用于获取位置信息

	// 定义用于更新UI线程的消息对象
	Handler handler = new CheckWuliuHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cheak_wuliu);
		findViews();
		loadCompanies();
		bindListeners();
	}

	/**
	 * 用于更新物流公司列表
	 */
	private void loadCompanies() {
		// Runs on its own thread so onCreate returns without waiting for the list.
		new Thread(new CompaniesLoadThread(this)).start();
	}

	private void findViews() {

		backButton = (ImageView) findViewById(R.id.left);
		scanButton = (ImageView) findViewById(R.id.iv_saomiao);
		goButton = (ImageView) findViewById(R.id.go);
		expressIdInput = (EditText) findViewById(R.id.et_sid);
		expressView = (TextView) findViewById(R.id.tv_express);
		checkView = (TextView) findViewById(R.id.tv_check);
	}

	private void bindListeners() {

		// 为相关按钮添加事件监听器
		backButton.setOnClickListener(new CheckBackClickListener(this));
		scanButton.setOnClickListener(new ScanClickListener(this));
		expressView.setOnClickListener(new ExpressClickListener(this));
		goButton.setOnClickListener(new GoClickListener(this));
		checkView.setOnClickListener(new CheckClickListener(this));
	}

	/**
	 * 显示选取物流公司的模态对话框
	 */
	public void showCompanyDialog() {

		// Each call creates a new dialog and replaces the reference; the content view is set on
		// its window after show().
		companyDialog = new Dialog(this, R.style.myDialogStyle);
		companyDialog.show();
		companyDialog.getWindow().setContentView(R.layout.mydialog_list);

		// 获取标题对象
		TextView title = (TextView) companyDialog.getWindow().findViewById(R.id.md_tv0);
		// 获取确定对象
		TextView confirm = (TextView) companyDialog.getWindow().findViewById(R.id.md_tv2);
		// 获取listview对象
		ListView listview = (ListView) companyDialog.getWindow().findViewById(R.id.md_lv);
		listview.setAdapter(new CompanyListAdapter(this, companies));
		title.setText("请选择快递物流");
		confirm.setOnClickListener(new DialogConfirmClickListener(this));

		// 用于选择快递物流
		listview.setOnItemClickListener(new CompanyItemClickListener(this));
	}

	/**
	 * 获取扫描的结果和选择的物流公司
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Switches on resultCode, not requestCode; any other code is ignored.
		switch (resultCode) {
		// 表示扫描之后获得结果
		case 1003:
			Bundle bundle = data.getExtras();
			String result = bundle.getString("result");
			// A null result is not equal to the empty string, so it goes to setText, which shows
			// empty text; only an empty string shows the rescan toast.
			if (!"".equals(result)) {
				expressIdInput.setText(result);
			} else {
				Toast.makeText(getApplicationContext(), "请重新扫码...", Toast.LENGTH_LONG).show();
			}
			break;
		// 表示选择物流公司之后
		case 1002:
			// 获取物流公司的名称
			expressCode = data.getStringExtra("express_code");
			// Read under the key logistics_company_, so the returning screen must use that exact
			// key.
			logisticsCompany = data.getStringExtra("logistics_company_");
			if (!"".equals(logisticsCompany)) {
				expressView.setText(logisticsCompany);
			} else {
				Toast.makeText(getApplicationContext(), "请重新选择物流...", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
}
