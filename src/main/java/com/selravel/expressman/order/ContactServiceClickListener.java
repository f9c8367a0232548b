/*
 * When clicked, opens a MeChat conversation screen after registering the signed-in user's real
 * name and phone from tokenHelper as user info.
 */
package com.selravel.expressman.order;

import android.view.View;

import com.mechat.mechatlibrary.MCClient;
import com.mechat.mechatlibrary.MCOnlineConfig;
import com.mechat.mechatlibrary.MCOptions;
import com.mechat.mechatlibrary.MCUserConfig;

import java.util.HashMap;
import java.util.Map;

class ContactServiceClickListener implements View.OnClickListener {
	final WebOffcialOrderDetailActivity activity;

	ContactServiceClickListener(WebOffcialOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clearing active first means the detail handler will not show its audit or busy dialogs,
		// because it checks this flag before each one.
		activity.active = false;
		MCOptions options = new MCOptions(activity);
		options.setShowAgentJoinEvent(true);
		options.setShowVoiceMessage(true);
		MCOnlineConfig onlineConfig = new MCOnlineConfig();
		MCUserConfig userConfig = new MCUserConfig();
		Map<String, String> userInfo = new HashMap<String, String>();
		userInfo.put("realName", activity.tokenHelper.getRealName(activity));
		userInfo.put("tel", activity.tokenHelper.getPhone(activity));
		// Only the userInfo map carries data; the second map is empty and the last argument is
		// null.
		Map<String, String> nullMap = new HashMap<String, String>();
		userConfig.setUserInfo(activity, userInfo, nullMap, null);
		MCClient.getInstance().startMCConversationActivity(onlineConfig);
	}
}
