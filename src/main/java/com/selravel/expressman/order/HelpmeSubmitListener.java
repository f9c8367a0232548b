/*
 * Checks the help-me order form before submitting and stops at the first failed check with a
 * toast. orderInfo must be loaded with at least one time group, and the help text, address and
 * reward must be non-empty. Then startLoading runs with 1009 and 1001, and HelpmeSetHandler
 * handles 1009 by calling startLoading(1011, 1001).
 */
package com.selravel.expressman.order;

import android.view.View;

class HelpmeSubmitListener implements View.OnClickListener{
	
	final HelpmeSetActivity activity;
	
	HelpmeSubmitListener(HelpmeSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			if(activity.orderInfo == null)
			{
				activity.showNetworkErrorToast();
				return;
			}
			
			if(activity.orderInfo.getTimeGroups() == null || activity.orderInfo.getTimeGroups().size() == 0)
			{
				activity.showToast("尚未获取到时间！请稍后重试.");
				return;
			}
			
			// Trimming makes text of only spaces count as empty.
			if(activity.helpInfo == null || activity.helpInfo.trim().length() == 0)
			{
				activity.showToast("尚未填写帮忙内容！请填写.");
				return;
			}
			
			if(activity.requiredAddress == null || activity.requiredAddress.trim().length() == 0)
			{
				activity.showToast("尚未填写预约地址！请填写.");
				return;
			}
			
			// Empty text and these literal zero spellings are rejected. Other text passes this check.
			if(activity.reward == null || activity.reward.trim().length() == 0
					|| "0".equals(activity.reward) || "0.0".equals(activity.reward) || "0.00".equals(activity.reward))
				{activity.showToast("愿付酬劳不能为零！请填写."); return;}
			
			activity.startLoading(1009, 1001);
		}
	}
