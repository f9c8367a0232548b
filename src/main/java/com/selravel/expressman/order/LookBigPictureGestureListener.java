/*
 * Turns horizontal flings on the big picture into actions: a left-to-right fling calls clear and a
 * right-to-left fling calls reset.
 */
package com.selravel.expressman.order;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势监听类
 *
 */
class LookBigPictureGestureListener extends GestureDetector.SimpleOnGestureListener {
	final LookBigPictureActivity activity;
	
	LookBigPictureGestureListener(LookBigPictureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		final float distance = e2.getX() - e1.getX();
		
	    if(distance > 0) {	
	    	// 由左至右
	    	activity.clear();
	    } else if(distance < 0) {	// 由右向左
	    	activity.reset();
	    }
		
		// Every fling is consumed, including one with zero horizontal distance, which triggers
		// neither action.
		return true;
	}
}
