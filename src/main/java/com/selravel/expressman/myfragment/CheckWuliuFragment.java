/*
 * Query screen where the user types or scans a tracking number and picks an express company from a
 * dialog list. Clicks are handled by separate listener classes built with this fragment. After the
 * activity is created, a CheckWuliuQueryTask is started on a new thread. saveRecord writes the
 * current number, company and receiver info to local history. Scan results arrive through
 * onActivityResult under result code 1003.
 */
package com.selravel.expressman.myfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.expressman.R;
import com.selravel.expressman.adapter.order.LogisticsAdapter;

import app.api.ApiClient2;
import app.database.ExpressDao;

import model.ExpressCompany;
import model.ExpressListResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CheckWuliuFragment extends BasicFragment{
	private View rootView;

	private ImageView scanImage, goImage;
	EditText sidEdit;
	TextView expressView;
	private TextView checkView;

	/**
	 * These fields are package-private, so the listener, handler and task classes in this package
	 * that are given this fragment can reach them.
	 */
	ApiClient2 dataHelper;
	List<ExpressCompany> expressList;
	ExpressListResult selectedExpress;
	String scanResult = "";
	String expressName = "";
	String expressCode = "";
	String receiverInfo = "";
	int expressIndex = 0;
	String remark = "";
	Boolean flag = false;
	private ExpressDao recordDao = null;

	Dialog dialog = null;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new CheckWuliuHandler(this);
	
	Activity activity = null;
	
	public CheckWuliuFragment(){}
	
	public CheckWuliuFragment(Activity activity){
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs after the fragment is attached, so getActivity() supplies the host when
		// the no-arg constructor was used.
		if (activity == null) {
			activity = getActivity();
		}
		
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {		
		
		if (rootView == null){
			rootView = inflater.inflate(R.layout.activity_cheak_wuliu, null);
			initViews();
		}
    	
    	ViewGroup p = (ViewGroup)rootView.getParent();
		if (p != null) {
			p.removeView(rootView);
		}
		return rootView;
	}
	
	private void initViews(){
		scanImage = (ImageView) rootView.findViewById(R.id.iv_saomiao);
		goImage = (ImageView) rootView.findViewById(R.id.go);
		sidEdit = (EditText) rootView.findViewById(R.id.et_sid);
		expressView = (TextView) rootView.findViewById(R.id.tv_express);
		checkView = (TextView) rootView.findViewById(R.id.tv_check);
		
		// 初始化请求接口
		dataHelper = new ApiClient2(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The views already exist here because onCreateView has run, so the worker and listeners
		// can use them before super.onActivityCreated.
		startWorker();
		setClickListeners();
		super.onActivityCreated(savedInstanceState);
	}
	
	private void startWorker(){
		Thread thread = new Thread(new CheckWuliuQueryTask(this));
		thread.start();
	}
	
	private void setClickListeners(){
		// 扫码事件
		scanImage.setOnClickListener(new CheckWuliuScanClickListener(this));
		// 选择物流类型
		expressView.setOnClickListener(new CheckWuliuSubmitClickListener(this));
		goImage.setOnClickListener(new CheckWuliuNextClickListener(this));
		checkView.setOnClickListener(new CheckWuliuTrackClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	} 
	
    public void showExpressDialog(){
    	// A new dialog is built on each call and kept in the dialog field, so code holding this
    	// fragment can dismiss it. Its content is set after show().
    	dialog = new Dialog(activity,R.style.myDialogStyle);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.mydialog_list);
		TextView title=(TextView) dialog.getWindow().findViewById(R.id.md_tv0);
		TextView close=(TextView) dialog.getWindow().findViewById(R.id.md_tv2);
		ListView lv = (ListView) dialog.getWindow()
				.findViewById(R.id.md_lv);
		// The adapter uses whatever expressList holds at call time.
		lv.setAdapter(new LogisticsAdapter(activity,expressList));
		title.setText("请选择快递物流");
		close.setOnClickListener(new CheckWuliuDismissClickListener(this));
		lv.setOnItemClickListener(new CheckWuliuItemClickListener(this));
	}
    
    @SuppressLint("SimpleDateFormat") 
	final void saveRecord(){
		// The save time is formatted to the second in the device's time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String tim = dateFormat.format(new Date(System.currentTimeMillis()));
		
		recordDao = new ExpressDao(activity);
		recordDao.findGuess(scanResult, expressCode);
		// The lookup key is the pair of tracking number and company code. The same number under
		// another company gets its own history entry, while a repeat of the same pair only updates
		// the stored row.
		if (recordDao.findGuess(scanResult, expressCode) != null){
			recordDao.updateGuess(scanResult, expressCode, expressName, receiverInfo, tim);
		} else {
			recordDao.addGuess(scanResult, expressCode, expressName, receiverInfo, tim);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The switch is on resultCode, not requestCode. For code 1003, data is expected to carry
		// extras with a "result" string.
		switch (resultCode) {
		case 1003:// 查询扫描结果
			Bundle b = data.getExtras();
			// An empty scan result only shows a toast, leaving scanResult and the edit text
			// unchanged.
			if ("".equals(b.getString("result"))) {
				Toast.makeText(activity, "请重新扫码...", Toast.LENGTH_SHORT).show();
			} else {
				scanResult = b.getString("result");
				sidEdit.setText(scanResult);
			}
			break;
		}
	}
}
