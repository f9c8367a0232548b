/*
 * Switches the reward between preset levels on rewardBar and a custom amount typed in rewardEdit.
 * addressIndex is the mode flag, 0 for presets and 1 for custom, and the chosen reward is then
 * shown in priceView.
 */
package com.selravel.expressman.order;

import android.view.View;

/**
 * 赏金自定义切换按钮监听器
 * 
 */
class HelpmeSetPriceToggleListener implements View.OnClickListener {
	final HelpmeSetActivity activity;
	
	HelpmeSetPriceToggleListener(HelpmeSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.addressIndex == 0) {
			// 切换到自定义金额输入
			activity.tipView.setText("返回默认");
			activity.optionLayout.setVisibility(View.GONE);
			activity.rewardBar.setVisibility(View.GONE);
			activity.rewardLayout.setVisibility(View.VISIBLE);
			activity.addressIndex = 1;
			// Custom mode takes the current trimmed text, which may be empty.
			activity.reward = activity.rewardEdit.getText().toString().trim();
		} else {
			// 切换回默认金额档位
			activity.tipView.setText("自定义");
			activity.optionLayout.setVisibility(View.VISIBLE);
			activity.rewardBar.setVisibility(View.VISIBLE);
			activity.rewardLayout.setVisibility(View.GONE);
			activity.addressIndex = 0;
			
			// Only progress values of 0, 50, 100, 150 and 200 map to a reward; for example 100
			// gives "40". Any other progress keeps the previous reward.
			switch(activity.rewardBar.getProgress()) {
			case 0:
				activity.reward = "1";
				break;
			case 50:
				activity.reward = "20";
				break;
			case 100:
				activity.reward = "40";
				break;
			case 150:
				activity.reward = "60";
				break;
			case 200:
				activity.reward = "80";
				break;
			default:
				break;
			}
		}
		
		// 判断赏金显示格式
		if("".equals(activity.reward)) {
			// An empty reward, such as an empty custom field, is shown as ￥0.
			activity.priceView.setText("￥0");
		} else {
			activity.priceView.setText("￥" + activity.reward);
		}
	}
}
