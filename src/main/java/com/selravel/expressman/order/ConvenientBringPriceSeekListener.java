package com.selravel.expressman.order;

import android.widget.SeekBar;

/**
 * Snaps the reward seek bar to five stops (0, 50, 100, 150, 200) and maps each stop to a reward
 * and a highlighted label.
 */
class ConvenientBringPriceSeekListener implements SeekBar.OnSeekBarChangeListener{
	
	final ConvenientBringSetActivity activity;

	ConvenientBringPriceSeekListener(ConvenientBringSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			// Every label is reset first so only the matched stop stays highlighted.
			activity.option1View.setTextColor(activity.wordColor);
			activity.option2View.setTextColor(activity.wordColor);
			activity.option3View.setTextColor(activity.wordColor);
			activity.option4View.setTextColor(activity.wordColor);
			activity.option5View.setTextColor(activity.wordColor);
			
			// Moves the thumb onto the stop picked in onProgressChanged, so a release at 130 lands
			// on 150.
			seekBar.setProgress(activity.rewardProgress);
			
			switch(activity.rewardProgress)
			{
			case 0:
				activity.reward = "2";
				activity.option1View.setTextColor(activity.mainColor);
				break;
			case 50:
				activity.reward = "4";
				activity.option2View.setTextColor(activity.mainColor);
				break;
			case 100:
				activity.reward = "6";
				activity.option3View.setTextColor(activity.mainColor);
				break;
			case 150:
				activity.reward = "8";
				activity.option4View.setTextColor(activity.mainColor);
				break;
			case 200:
				activity.reward = "10";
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
			// Rounds to the nearest stop with ties going down, e.g. 25 gives 0 and 26 gives 50.
			// Progress above 200 leaves rewardProgress as it was.
			if(progress <= 25)
				activity.rewardProgress = 0;
			else if(progress > 25 && progress <= 75)
				activity.rewardProgress = 50;
			else if(progress > 75 && progress <= 125)
				activity.rewardProgress = 100;
			else if(progress > 125 && progress <= 175)
				activity.rewardProgress = 150;
			else if(progress > 175 && progress <= 200)
				activity.rewardProgress = 200;
		}
	}
