/*
 * Applies the fourth reward preset when its label is clicked. Only that label gets the main color,
 * and the bar jumps to 150, the stop that HelpmeAmountSeekListener also maps to "60". The reward
 * becomes "60" and shows as "￥60".
 */
package com.selravel.expressman.order;

import android.view.View;

class HelpmeAmountPresetSixtyListener implements View.OnClickListener{
	
	final HelpmeSetActivity activity;
	
	HelpmeAmountPresetSixtyListener(HelpmeSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			activity.option1View.setTextColor(activity.wordColor);
			activity.option2View.setTextColor(activity.wordColor);
			activity.option3View.setTextColor(activity.wordColor);
			activity.option4View.setTextColor(activity.mainColor);
			activity.option5View.setTextColor(activity.wordColor);
			
			activity.rewardBar.setProgress(150);
			activity.reward = "60";
			activity.priceView.setText("￥" + activity.reward);
		}
	}
