/*
 * Applies the first reward preset when its label is clicked. Only that label gets the main color,
 * and the bar jumps to 0, the stop that HelpmeAmountSeekListener also maps to "1". The reward
 * becomes "1" and shows as "￥1".
 */
package com.selravel.expressman.order;

import android.view.View;

class HelpmeAmountPresetOneListener implements View.OnClickListener{
	
	final HelpmeSetActivity activity;
	
	HelpmeAmountPresetOneListener(HelpmeSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			activity.option1View.setTextColor(activity.mainColor);
			activity.option2View.setTextColor(activity.wordColor);
			activity.option3View.setTextColor(activity.wordColor);
			activity.option4View.setTextColor(activity.wordColor);
			activity.option5View.setTextColor(activity.wordColor);
			
			activity.rewardBar.setProgress(0);
			activity.reward = "1";
			activity.priceView.setText("￥" + activity.reward);
		}
	}
