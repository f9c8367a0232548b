/*
 * Applies the third reward preset when its label is clicked. Only that label gets the main color,
 * and the bar jumps to 100, the stop that HelpmeAmountSeekListener also maps to "40". The reward
 * becomes "40" and shows as "￥40".
 */
package com.selravel.expressman.order;

import android.view.View;

class HelpmeAmountPresetFortyListener implements View.OnClickListener{
	
	final HelpmeSetActivity activity;
	
	HelpmeAmountPresetFortyListener(HelpmeSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			activity.option1View.setTextColor(activity.wordColor);
			activity.option2View.setTextColor(activity.wordColor);
			activity.option3View.setTextColor(activity.mainColor);
			activity.option4View.setTextColor(activity.wordColor);
			activity.option5View.setTextColor(activity.wordColor);
			
			activity.rewardBar.setProgress(100);
			activity.reward = "40";
			activity.priceView.setText("￥" + activity.reward);
		}
	}
