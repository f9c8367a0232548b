/*
 * Checks the convenient-bring form before sending it and stops at the first failed check with a
 * toast. The order result and its default address must be loaded. The address text, item name,
 * pickup address and reward must then all be non-empty, and only after that does startRequest run
 * with 1009 and 1001.
 */
package com.selravel.expressman.order;

import android.view.View;

class ConvenientBringSubmitListener implements View.OnClickListener{
	
	final ConvenientBringSetActivity activity;
	
	ConvenientBringSubmitListener(ConvenientBringSetActivity activity)
	{
		this.activity = activity;
	}

		@Override
		public void onClick(View v)
		{
			if(activity.orderResult != null && activity.orderResult.getDefaultAddress() != null)
			{
				if(activity.orderResult.getDefaultAddress().getAddress() == null || activity.orderResult.getDefaultAddress().getAddress().length() == 0)
				{
					activity.showToast("尚未填写地址！请填写.");
					return;
				}
				
				// The item name and pickup address are trimmed here, so text of only spaces counts
				// as empty. The default address text is not trimmed.
				if(activity.helpInfo == null || activity.helpInfo.trim().length() == 0)
				{
					activity.showToast("尚未填写物品名称！请填写.");
					return;
				}
				
				if(activity.requiredAddress == null || activity.requiredAddress.trim().length() == 0)
				{
					activity.showToast("尚未填写取货地址！请填写.");
					return;
				}
				
				// Empty text and these literal zero spellings are rejected. Any other text passes
				// this check.
				if(activity.rewardAmount == null || activity.rewardAmount.trim().length() == 0
						|| "0".equals(activity.rewardAmount) || "0.0".equals(activity.rewardAmount) || "0.00".equals(activity.rewardAmount))
					{activity.showToast("愿付酬劳不能为零！请填写."); return;}
				
				activity.startRequest(1009, 1001);
			}else{
				activity.showToast("尚未获取到默认地址！请稍后.");
			}
		}
	}
