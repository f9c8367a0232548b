/*
 * Shows a five-page vertical tutorial. initPages inflates one layout per page, keeps that page's
 * button and adds the pages to the VerticalSlidingView in order. bindButtons then gives each
 * button its own listener built with this activity: four image buttons and the last page's text
 * button. bindButtons must run after initPages, because the button fields stay null until then.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;
import com.selravel.expressman.myview.VerticalSlidingView;

/**
 * 引导页面<br>
 */
public class TutorialActivity extends BasicActivity {
	
	VerticalSlidingView pager;
	private ImageView firstButton, secondButton, thirdButton, fourthButton;
	private TextView startButton;
	
	/**
	 * Holds the five inflated pages; each index matches the order in which the page is added to
	 * the pager.
	 */
	private View[] pages = new View[5];
	
	private boolean firstFocus = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_mojitutorial );
		
		pager = (VerticalSlidingView) findViewById( R.id.mojitutourial_sliding_view );
        pager.setContext( this );
        pager.setOnPageScrollListener( new PageScrollListener() );
        
        initPages();
        bindButtons();
	}
	
	@SuppressLint("InflateParams")
	private void initPages() {
        LayoutInflater inflater = LayoutInflater.from( this );
        // Inflating with a null parent drops each layout's root size, so these fill-parent params
        // are passed to addView to make every page fill the pager.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT );
        
        // Pages 1 to 4 each provide an image button with id iv_btn; page 5 has a text button,
        // tv_btn, instead.
        View view0 = inflater.inflate( R.layout.tutorial_1_layout, null );
        firstButton = (ImageView) view0.findViewById( R.id.iv_btn );
        pages[0] = view0;
        
        View view1 = inflater.inflate( R.layout.tutorial_2_layout, null );
        secondButton = (ImageView) view1.findViewById( R.id.iv_btn );
        pages[1] = view1;

        View view2 = inflater.inflate( R.layout.tutorial_3_layout, null );
        thirdButton = (ImageView) view2.findViewById( R.id.iv_btn );
        pages[2] = view2;
        
        View view3 = inflater.inflate( R.layout.tutorial_4_layout, null );
        fourthButton = (ImageView) view3.findViewById( R.id.iv_btn );
        pages[3] = view3;
        
        View view4 = inflater.inflate( R.layout.tutorial_5_layout, null );
        startButton = (TextView) view4.findViewById( R.id.tv_btn );
        pages[4] = view4;
        
        pager.addView( pages[0], params );
        pager.addView( pages[1], params );
        pager.addView( pages[2], params );
        pager.addView( pages[3], params );
        pager.addView( pages[4], params );
	}
	
	/**
     * 绑定按钮<br>
     */
	public void bindButtons() {
		firstButton.setOnClickListener( new TutorialPage1ClickListener(this) );
		secondButton.setOnClickListener( new TutorialPage2ClickListener(this) );
		thirdButton.setOnClickListener( new TutorialPage3ClickListener(this) );
		fourthButton.setOnClickListener( new TutorialPage4ClickListener(this) );
		startButton.setOnClickListener( new TutorialEnterAppListener(this) );
	}
	
    class PageScrollListener implements VerticalSlidingView.OnPageScrollListener {
        @Override
        public void onPageChanged( int to_page ) {
            switch ( to_page ) {
                default:
                    return;
            }
        }
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.firstFocus) {
            this.firstFocus = false;
        }
    }
	
}
