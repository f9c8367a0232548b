/*
 * Snaps the help-me reward bar to five fixed stops and keeps the reward, the highlighted option
 * label and the price text in step with it. During a drag, onProgressChanged only records the
 * nearest stop in timeIndex. When the touch ends, onStopTrackingTouch moves the bar to that stop
 * and applies its amount.
 */
package com.selravel.expressman.order;

import android.widget.SeekBar;

class HelpmeAmountSeekListener implements SeekBar.OnSeekBarChangeListener{
	
final HelpmeSetActivity activity;
	
	HelpmeAmountSeekListener(HelpmeSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			activity.option1View.setTextColor(activity.wordColor);
			activity.option2View.setTextColor(activity.wordColor);
			activity.option3View.setTextColor(activity.wordColor);
			activity.option4View.setTextColor(activity.wordColor);
			activity.option5View.setTextColor(activity.wordColor);
			
			// Setting the bar calls onProgressChanged again, but a stop value maps to itself, so
			// timeIndex does not change.
			seekBar.setProgress(activity.timeIndex);
			
			switch(activity.timeIndex)
			{
			// For example, a drag released at 60 was recorded as stop 50. That gives reward "20",
			// highlights the second label and shows the price as "￥20".
			case 0:
				activity.reward = "1";
				activity.option1View.setTextColor(activity.mainColor);
				break;
			case 50:
				activity.reward = "20";
				activity.option2View.setTextColor(activity.mainColor);
				break;
			case 100:
				activity.reward = "40";
				activity.option3View.setTextColor(activity.mainColor);
				break;
			case 150:
				activity.reward = "60";
				activity.option4View.setTextColor(activity.mainColor);
				break;
			case 200:
				activity.reward = "80";
				activity.option5View.setTextColor(activity.mainColor);
				break;
			}
			
			activity.priceView.setText("￥" + activity.reward);
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			// Progress above 200 leaves timeIndex as it was.
			if(progress <= 25)
				activity.timeIndex = 0;
			else if(progress > 25 && progress <= 75)
				activity.timeIndex = 50;
			else if(progress > 75 && progress <= 125)
				activity.timeIndex = 100;
			else if(progress > 125 && progress <= 175)
				activity.timeIndex = 150;
			else if(progress > 175 && progress <= 200)
				activity.timeIndex = 200;
		}
	}
