/*
 * Courier application screen with a back button, two photo slots, a phone field and an upload
 * button, each wired to a listener built with this activity. showPhotoDialog builds a three-option
 * chooser whose option listeners also receive this activity. Views are bound before listeners are
 * attached, since attaching needs the views already found. The helper is created at the end of
 * bindViews, so it exists before any listener can fire.
 */
package com.selravel.expressman.aaxj;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

import manager.CourierApplyHelper;

/**
 * 注册成为快递员
 */
public class CourierApplyActivity extends BasicActivity {

	// VIEW
	private ImageView backView = null;
	private ImageView photoView1 = null;
	private ImageView photoView2 = null;
	/**
	 * phoneEdit, token, applyHelper and photoDialog are package-private, so same-package listeners
	 * can read or change them.
	 */
	EditText phoneEdit = null;
	private TextView submitView = null;
	private TextView uploadView = null;
	
	// 快递员申请相关
	String token = null;
	CourierApplyHelper applyHelper = null;
	AlertDialog photoDialog = null;
	private TextView photoOption1 = null;
	private TextView photoOption2 = null;
	private TextView photoOption3 = null;
	
	// onCreate =========================================================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courier_apply);
		bindViews();
		bindListeners();
	}

	// bindListeners
	private void bindListeners() {
		backView.setOnClickListener(new CourierApplyBackListener(this));
		photoView1.setOnClickListener(new CourierApplyPhotoListener(this));
		photoView2.setOnClickListener(new CourierApplyPhotoListener2(this));
		uploadView.setOnClickListener(new CourierApplySubmitListener(this));
	}

	// bindViews
	private void bindViews() {
		backView = (ImageView) findViewById(R.id.left);
		photoView1 = (ImageView) findViewById(R.id.iv0);
		photoView2 = (ImageView) findViewById(R.id.iv1);
		
		phoneEdit = (EditText) findViewById(R.id.et0);
		submitView = (TextView) findViewById(R.id.tv4);
		uploadView = (TextView) findViewById(R.id.tv6);
		
		// other
		applyHelper = new CourierApplyHelper();
	}
	
	/**
	 * 展示 选择图片 的弹窗
	 */
	final void showPhotoDialog(){
		// A new dialog is created on every call and replaces the field, so photoDialog and the
		// three option fields always refer to the latest dialog.
		photoDialog = new AlertDialog.Builder(this).create();
		// The dialog is shown first so its window content exists; setContentView then swaps in the
		// custom layout, and the option views are looked up from that window afterwards.
		photoDialog.show();
		photoDialog.getWindow().setContentView(R.layout.photo_dialog);
		photoOption1 = (TextView)photoDialog.getWindow().findViewById(R.id.pd_tv1);
		photoOption2 = (TextView)photoDialog.getWindow().findViewById(R.id.pd_tv2);
		photoOption3 = (TextView)photoDialog.getWindow().findViewById(R.id.pd_tv3);
		photoOption1.setOnClickListener(new PhotoOption1Listener(this));
		photoOption2.setOnClickListener(new PhotoOption2Listener(this));
		photoOption3.setOnClickListener(new PhotoOption3Listener(this));
	}
	
}
