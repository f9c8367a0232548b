/*
 * Album screen: it inflates its layout, looks up the back button, a two-column list and a progress
 * bar, and prepares the list. It then initialises the shared album data helper with this activity,
 * and only then attaches the back listener.
 */
package com.selravel.expressman.aaxj;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.XListView;

import java.util.List;

import bean.AlbumItem;
import manager.AlbumDataHelper;

/**
 * 相册展示
 */
public class AlbumActivity extends BasicActivity{
	
	// View
	private ImageView backButton = null;
	private XListView listView = null;
	private ProgressBar progressBar = null;
	
	// data
	private AlbumDataHelper dataManager = null;
	private List<AlbumItem> items = null;
	
	// onCreate =========================================================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		bindViews();
		bindListeners();
	}

	// bindListeners
	private void bindListeners(){
		backButton.setOnClickListener(new AlbumBackListener(this));
	}
	
	// bindViews
	private void bindViews(){
		backButton = (ImageView) findViewById(R.id.left);
		listView = (XListView) findViewById(R.id.lv);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		
		// 展示
		listView.setColumnNumberV(2);
		listView.init();
		
		// manager
		dataManager = AlbumDataHelper.getInstance();
		// getInstance returns a shared helper, and init gives it this activity as its context.
		dataManager.init(AlbumActivity.this);
	}
	
}
