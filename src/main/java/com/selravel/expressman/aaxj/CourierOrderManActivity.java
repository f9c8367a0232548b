/*
 * Courier manager home with four text tabs. Each tab gets a listener carrying its index, and
 * selectTab colours the chosen tab with the main colour and the rest with the normal word colour.
 * bindViews fills the tab list before bindListeners walks it, and selects tab 0 at startup.
 */
package com.selravel.expressman.aaxj;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递管理员 主页面
 */
public class CourierOrderManActivity extends BasicFragmentActivity{

	// View
	private ImageView backView = null;
	private ImageView rightView = null;
	private List<TextView> tabViews = null;
	private TextView titleView = null;
	
	private ViewPager pager = null;
	
	// state
	int currentTab = 0;
	
	// onCreate =========================================================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_courier_order_man);
		bindViews();
		bindListeners();
	}
	
	// bindListeners
	private void bindListeners(){
		backView.setOnClickListener(new OrderManBackListener(this));
		// Tab i's listener is built with i, matching its position in tabViews.
		for(int i = 0; i < tabViews.size(); i ++){
			tabViews.get(i).setOnClickListener(new OrderManTabListener(this, i));
		}
	}
	
	// selectTab
	protected void selectTab(int index){
		// An index outside 0 to 3 matches no tab, so every tab gets the normal colour.
		for(int i = 0; i < tabViews.size(); i ++){
			if(i == index){
				tabViews.get(i).setTextColor(getResources().getColorStateList(R.color.main_color));
			}else{
				tabViews.get(i).setTextColor(getResources().getColorStateList(R.color.word_color_0));
			}
		}
	}
	
	// bindViews
	private void bindViews(){
		// The order of these adds fixes each tab's index: tv0 is 0 through tv3 is 3.
		tabViews = new ArrayList<TextView>();
		backView = (ImageView) findViewById(R.id.left);
		rightView = (ImageView) findViewById(R.id.right);
		tabViews.add((TextView) findViewById(R.id.tv0));
		tabViews.add((TextView) findViewById(R.id.tv1));
		tabViews.add((TextView) findViewById(R.id.tv2));
		tabViews.add((TextView) findViewById(R.id.tv3));
		titleView = (TextView) findViewById(R.id.title);
		pager = (ViewPager) findViewById(R.id.vPager);
		// 默认选中首个标签
		selectTab(currentTab);
	}
	
}
