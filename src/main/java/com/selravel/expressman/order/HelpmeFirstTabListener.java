/*
 * Switches the help-me screen to its first fragment tab. A click while that tab is already shown
 * does nothing. Otherwise one transaction hides the current fragment and shows fragment 0, and the
 * first tab gets its selected background. currentIndex is then updated so the next switch hides
 * the right fragment.
 */
package com.selravel.expressman.order;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.selravel.expressman.R;

class HelpmeFirstTabListener implements View.OnClickListener{
	
	final HelpmeActivity activity;
	
	HelpmeFirstTabListener(HelpmeActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			activity.tabIndex = 0;
			
			if(activity.currentIndex != activity.tabIndex)
			{
				FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
				transaction.hide(activity.fragments[activity.currentIndex]);
				
				transaction.show(activity.fragments[activity.tabIndex]).commit();
				
				activity.benxiaoTab.setBackgroundResource(R.drawable.convenient_bring_get_benxiao_s);
				activity.daiTab.setBackgroundResource(R.drawable.convenient_bring_get_dai);
				
				activity.currentIndex = activity.tabIndex;
			}
		}
	}
