/*
 * Shows two tab fragments under a header that has a back button and a right-hand button, with a
 * tab bar pinned to the bottom. Both fragments are created up front and handed to the base class's
 * addTabFragments. The first one is also registered in AppSettings. The tab listeners receive this
 * activity, so they can switch pages through the fragments array and the index fields.
 */
package com.selravel.expressman.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import app.express.AppSettings;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicFragmentActivity;
import com.selravel.expressman.myfragment.ConvenientBring_Get_BenFragment;
import com.selravel.expressman.myfragment.ConvenientBring_Get_DaiFragment;

public class ConvenientBringActivity extends BasicFragmentActivity{
	
	private ImageView backButton;
	private TextView rightButton;
	private LinearLayout bottomLayout;
	private LayoutParams bottomParams;
	TextView benxiaoTab,daiTab;
	
	private ConvenientBring_Get_BenFragment benxiaoFragment;
	private ConvenientBring_Get_DaiFragment daiFragment;
	
	Fragment[] fragments;
	/**
	 * Not assigned here, so it starts at Java's default of 0.
	 */
	int tabIndex;
	int currentIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convenient_bring_get);
		initViews();
		initListeners();
	}
	
	private void initViews() {
		backButton=(ImageView) findViewById(R.id.left);
		rightButton=(TextView) findViewById(R.id.right);
		bottomLayout=(LinearLayout) findViewById(R.id.ll_bottom);
		benxiaoTab=(TextView) findViewById(R.id.tv_benxiao);
		daiTab=(TextView) findViewById(R.id.tv_dai);
		// The height is screenWidth*105/720 with integer division. For example, a 1080 px screen
		// gives 113400/720 = 157 px, with the .5 dropped.
		bottomParams=new LayoutParams(LayoutParams.FILL_PARENT,(AppSettings.getScreenWidth()*105)/720);
		// Anchors the bar to the bottom edge of its RelativeLayout parent, in addition to the
		// computed height.
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayout.setLayoutParams(bottomParams);
		initFragments();
	}

	private void initFragments() {
		benxiaoFragment=new ConvenientBring_Get_BenFragment(ConvenientBringActivity.this);
		daiFragment=new ConvenientBring_Get_DaiFragment(ConvenientBringActivity.this);
		AppSettings.setConvenientBringFragment(benxiaoFragment);
		// Array positions 0 and 1 match the tab order, and currentIndex 0 marks the first fragment
		// as the one showing.
		fragments=new Fragment[] { benxiaoFragment, daiFragment };
		addTabFragments(benxiaoFragment, daiFragment);
		currentIndex = 0;
	}
	
	private void initListeners() {
		backButton.setOnClickListener(new ConvenientBringCloseListener(this));
		rightButton.setOnClickListener(new ConvenientBringSetOpenListener(this));
		benxiaoTab.setOnClickListener(new ConvenientBringFirstTabListener(this));
		daiTab.setOnClickListener(new ConvenientBringSecondTabListener(this));
	}
	
}
