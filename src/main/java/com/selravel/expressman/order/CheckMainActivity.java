/*
 * Hosts two pages in a swipeable pager that starts on the second page, with a bottom bar of two
 * tabs and a back button. The activity builds the two fragments, registers the history fragment in
 * AppSettings, and hands the fragment list to a state pager adapter. The pager reads its pages
 * from that shared list. The click listeners receive the activity itself, so they can reach its
 * views and pager. The views must be looked up before initFragments runs, because initFragments
 * uses viewPager.
 */
package com.selravel.expressman.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicFragmentActivity;
import com.selravel.expressman.myfragment.CheckWlHistoryFragment;
import com.selravel.expressman.myfragment.CheckWuliuFragment;
import com.selravel.expressman.myview.MyViewPager;

import app.express.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class CheckMainActivity extends BasicFragmentActivity {
	
	private ImageView backButton = null;
	TextView checkButton,historyButton;
	MyViewPager viewPager;
	private LinearLayout bottomLayout;
	private LayoutParams bottomParams;
	
	/**
	 * Page order follows the order of insertion: index 0 is historyFragment and index 1 is
	 * wuliuFragment.
	 */
	private List<Fragment> fragments = null;
	private CheckWuliuFragment wuliuFragment;
	private CheckWlHistoryFragment historyFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkmain);
		initViews();
		initFragments();
		initListeners();
	}
	
	private void initViews(){
		backButton=(ImageView) findViewById(R.id.left);
		viewPager = (MyViewPager) findViewById(R.id.vpager);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		checkButton = (TextView) findViewById(R.id.tv_check);
		historyButton = (TextView) findViewById(R.id.tv_his);
		// The bar height scales with screen width at 106/720. For example, a 720 px wide screen
		// gives 106 px, and a 1080 px screen gives 114480/720 = 159 px, since integer division
		// drops any remainder.
		bottomParams=new LayoutParams(LayoutParams.FILL_PARENT,(AppSettings.getScreenWidth()*106)/720);
		bottomLayout.setLayoutParams(bottomParams);
		viewPager.setEnSideslip(true);
	}
	
	private void initFragments(){
		fragments = new ArrayList<Fragment>();
		wuliuFragment = new CheckWuliuFragment(CheckMainActivity.this);
		historyFragment= new CheckWlHistoryFragment(CheckMainActivity.this);
		fragments.add(historyFragment);
		fragments.add(wuliuFragment);
		// Stores this history instance in AppSettings, so other code can reach the same instance
		// that the pager shows.
		AppSettings.setHistoryFragment(historyFragment);
		viewPager.setAdapter(new CheckPagerAdapter(getSupportFragmentManager()));
		// Index 1 is wuliuFragment, so the screen opens on that page rather than on the history
		// page.
		viewPager.setCurrentItem(1);
	}
	
	private void initListeners(){
		backButton.setOnClickListener(new CheckMainCloseListener(this));
		checkButton.setOnClickListener(new CheckMainFirstTabListener(this));
		historyButton.setOnClickListener(new CheckMainSecondTabListener(this));
	}
	
	/**
	 * Serves pages straight from the activity's fragments list. It returns the same instances that
	 * were created in initFragments, so the list must be filled before the adapter is set.
	 */
	class CheckPagerAdapter extends FragmentStatePagerAdapter {
	    public CheckPagerAdapter(FragmentManager fm) {
	        super(fm);
	    }

	    @Override
	    public Fragment getItem(int position) {
			return fragments.get(position);
	    }

	    @Override
	    public int getCount() {
	        return fragments.size();
	    }
	}
	
	@Override
	public void onResume() {
		super.onResume();

	}
	
}
