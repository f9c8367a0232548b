/*
 * Shows five tutorial pages stacked in a VerticalSlidingView. inflatePages inflates each layout in
 * pageLayouts into pageViews in order, adds them at full size, and finds the start button on the
 * fifth page. bindClicks must run afterwards because startButton is null until then. The scroll
 * listener returns for every page, and firstRun flips to false on the first focus change.
 */
package com.selravel.expressman.aazbc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.VerticalSlidingView;

public class TutorialActivity extends BasicActivity{
	
	private VerticalSlidingView slidingView;
	private TextView startButton;
	
	/**
	 * Both arrays have 5 entries, and inflatePages uses the fixed indices 0 to 4, so a sixth
	 * layout would need code changes as well.
	 */
	private int[] pageLayouts = new int[]{R.layout.tutorial_1_layout,R.layout.tutorial_2_layout,R.layout.tutorial_3_layout,
			R.layout.tutorial_4_layout,R.layout.tutorial_5_layout};
	private View[] pageViews = new View[5];
	private boolean firstRun = true;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mojitutorial);
        slidingView = (VerticalSlidingView) findViewById(R.id.mojitutourial_sliding_view);
        // The scroll listener is attached before any page is added.
        slidingView.setOnPageScrollListener(new PageScrollListener());
		inflatePages();
		bindClicks();
    }
	
	/**
	 * The switch has only a default branch, so every page number returns with no action.
	 */
	class PageScrollListener implements VerticalSlidingView.OnPageScrollListener{

		@Override
		public void onPageScrolled(int page) {
			switch (page) {
			default:
				return;
			}
		}

	}
	
	@SuppressLint("InflateParams")
	private void inflatePages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflating with a null parent drops the layout parameters of each layout's root, so the
		// same MATCH_PARENT parameters are supplied in addView instead.
		View view1 = inflater.inflate(pageLayouts[0], null);
		pageViews[0] = view1;
		View view2 = inflater.inflate(pageLayouts[1], null);
		pageViews[1] = view2;
		View view3 = inflater.inflate(pageLayouts[2], null);
		pageViews[2] = view3;
		View view4 = inflater.inflate(pageLayouts[3], null);
		pageViews[3] = view4;
		View view5 = inflater.inflate(pageLayouts[4], null);
		pageViews[4] = view5;

		// The start button is looked up only in the fifth page.
		startButton = (TextView) view5.findViewById(R.id.iv_btn);

		// One parameters object is shared by all five addView calls.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		slidingView.addView(pageViews[0], lp);
		slidingView.addView(pageViews[1], lp);
		slidingView.addView(pageViews[2], lp);
		slidingView.addView(pageViews[3], lp);
		slidingView.addView(pageViews[4], lp);
	}
	
	public void bindClicks(){
		startButton.setOnClickListener(new StartClickListener(this));
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This changes only on the first focus change; later calls leave it false.
		if(firstRun){
			firstRun = false;
		}
	}
	
	
}
