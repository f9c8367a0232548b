/*
 * Applies the fifth reward preset when its label is clicked. Only that label gets the main color,
 * and the bar jumps to 200, the stop that HelpmeAmountSeekListener also maps to "80". The reward
 * becomes "80" and shows as "￥80".
 */
package com.selravel.expressman.order;

import android.view.View;

class HelpmeAmountPresetEightyListener implements View.OnClickListener{
	
	final HelpmeSetActivity activity;
	
	HelpmeAmountPresetEightyListener(HelpmeSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			activity.option1View.setTextColor(activity.wordColor);
			activity.option2View.setTextColor(activity.wordColor);
			activity.option3View.setTextColor(activity.wordColor);
			activity.option4View.setTextColor(activity.wordColor);
			activity.option5View.setTextColor(activity.mainColor);
			
			activity.rewardBar.setProgress(200);
			activity.reward = "80";
			activity.priceView.setText("￥" + activity.reward);
		}
	}
