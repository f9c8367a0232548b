/*
 * Applies the second reward preset when its label is clicked. Only that label gets the main color,
 * and the bar jumps to 50, the stop that HelpmeAmountSeekListener also maps to "20". The reward
 * becomes "20" and shows as "￥20".
 */
package com.selravel.expressman.order;

import android.view.View;

class HelpmeAmountPresetTwentyListener implements View.OnClickListener{
	
	final HelpmeSetActivity activity;
	
	HelpmeAmountPresetTwentyListener(HelpmeSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			activity.option1View.setTextColor(activity.wordColor);
			activity.option2View.setTextColor(activity.mainColor);
			activity.option3View.setTextColor(activity.wordColor);
			activity.option4View.setTextColor(activity.wordColor);
			activity.option5View.setTextColor(activity.wordColor);
			
			activity.rewardBar.setProgress(50);
			activity.reward = "20";
			activity.priceView.setText("￥" + activity.reward);
		}
	}
