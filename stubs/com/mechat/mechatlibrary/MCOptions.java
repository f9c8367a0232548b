// Stand-in for the customer-service SDK's MCOptions: what the chat screen shows.
package com.mechat.mechatlibrary;

import android.content.Context;

public class MCOptions {

	boolean showAgentJoinEvent;
	boolean showVoiceMessage;

	public MCOptions(Context context) {
	}

	public void setShowAgentJoinEvent(boolean show) {
		showAgentJoinEvent = show;
	}

	public void setShowVoiceMessage(boolean show) {
		showVoiceMessage = show;
	}
}
