/*
 * Shows a two-button confirm dialog; on confirm it deletes the chat history with the current
 * partner through the Easemob chat manager and refreshes the chat list.
 */
package com.selravel.expressman.order;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.selravel.expressman.R;

/**
 * The right button of the chat screen: asks, then clears the chat history with this partner.
 */
class RightClickListener implements View.OnClickListener {

	final ChattingRoomActivity activity;

	RightClickListener(ChattingRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog = new Dialog(activity, R.style.myDialogStyle);
		dialog.show();
		// The text views below are looked up in the dialog's window after this layout is set, so
		// this call must stay before those lookups.
		dialog.getWindow().setContentView(R.layout.mydialog_two);
		((TextView) dialog.getWindow().findViewById(R.id.md_tv0)).setText("温馨提示");
		((TextView) dialog.getWindow().findViewById(R.id.md_tv1)).setText("\n确定清空与对方的聊天记录吗？");
		TextView cancel = (TextView) dialog.getWindow().findViewById(R.id.md_tv2);
		TextView confirm = (TextView) dialog.getWindow().findViewById(R.id.md_tv3);
		cancel.setText("取消");
		confirm.setText("清空");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				EMChatManager.getInstance().clearConversation(activity.toName);
				// The reload makes the list show the now-empty conversation.
				activity.chatAdapter.reload();
			}
		});
	}
}
