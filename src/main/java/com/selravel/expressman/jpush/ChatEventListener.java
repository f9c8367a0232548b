package com.selravel.expressman.jpush;

import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * App-wide chat events: a new message is announced by the notifier while no chat screen is open.
 * Command messages are re-sent as a broadcast that CommandReceiver shows.
 */
class ChatEventListener implements EMEventListener {

	static final String ACTION_CMD = "com.selravel.expressman.chat.cmd";

	final ChatHelper helper;

	ChatEventListener(ChatHelper helper) {
		this.helper = helper;
		helper.appContext.registerReceiver(new CommandReceiver(this), new IntentFilter(ACTION_CMD));
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage:
			EMMessage message = (EMMessage) event.getData();
			if (helper.activities.isEmpty()) {
				((ChatMessageNotifier) helper.getNotifier()).onNewMessage(message);
			}
			break;
		case EventNewCMDMessage:
			EMMessage command = (EMMessage) event.getData();
			String value = command.getBody() instanceof TextMessageBody
					? ((TextMessageBody) command.getBody()).getMessage() : String.valueOf(command.getBody());
			helper.appContext.sendBroadcast(new Intent(ACTION_CMD).putExtra("cmd_value", value));
			break;
		default:
			break;
		}
	}

}
