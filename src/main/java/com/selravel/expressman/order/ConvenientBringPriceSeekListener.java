/*
 * Snaps the reward seek bar to five fixed stops and keeps the reward amount, the highlighted
 * option label and the price text in step with it. During a drag, onProgressChanged only records
 * the nearest stop in optionIndex. When the touch ends, onStopTrackingTouch moves the bar to that
 * stop and applies its amount.
 */
package com.selravel.expressman.order;

import android.widget.SeekBar;

class ConvenientBringPriceSeekListener implements SeekBar.OnSeekBarChangeListener{
	
	final ConvenientBringSetActivity activity;

	ConvenientBringPriceSeekListener(ConvenientBringSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			activity.optionOne.setTextColor(activity.wordColor);
			activity.optionTwo.setTextColor(activity.wordColor);
			activity.optionThree.setTextColor(activity.wordColor);
			activity.optionFour.setTextColor(activity.wordColor);
			activity.optionFive.setTextColor(activity.wordColor);
			
			// Setting the bar calls onProgressChanged again, but a stop value maps to itself, so
			// optionIndex does not change.
			seekBar.setProgress(activity.optionIndex);
			
			switch(activity.optionIndex)
			{
			// For example, a drag released at 130 was recorded as stop 150. That gives reward "8",
			// highlights the fourth label and shows the price as "￥8".
			case 0:
				activity.rewardAmount = "2";
				activity.optionOne.setTextColor(activity.mainColor);
				break;
			case 50:
				activity.rewardAmount = "4";
				activity.optionTwo.setTextColor(activity.mainColor);
				break;
			case 100:
				activity.rewardAmount = "6";
				activity.optionThree.setTextColor(activity.mainColor);
				break;
			case 150:
				activity.rewardAmount = "8";
				activity.optionFour.setTextColor(activity.mainColor);
				break;
			case 200:
				activity.rewardAmount = "10";
				activity.optionFive.setTextColor(activity.mainColor);
				break;
			}
			
			activity.priceText.setText("￥" + activity.rewardAmount);
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			// Progress above 200 leaves optionIndex as it was.
			if(progress <= 25)
				activity.optionIndex = 0;
			else if(progress > 25 && progress <= 75)
				activity.optionIndex = 50;
			else if(progress > 75 && progress <= 125)
				activity.optionIndex = 100;
			else if(progress > 125 && progress <= 175)
				activity.optionIndex = 150;
			else if(progress > 175 && progress <= 200)
				activity.optionIndex = 200;
		}
	}
