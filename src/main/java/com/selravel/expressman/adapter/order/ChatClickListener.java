/*
 * Opens the chat room screen for one conversation row when it is clicked, passing that row's
 * ChatInfo from the adapter's list as an extra under "chatInfoBean".
 */
package com.selravel.expressman.adapter.order;

import android.content.Intent;
import android.view.View;

import com.selravel.expressman.order.ChattingRoomActivity;

import java.io.Serializable;

/**
 * 查看详情
 */
class ChatClickListener implements View.OnClickListener {
	final ImMainAdapter adapter;
	private final int position;

	ChatClickListener(ImMainAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ChattingRoomActivity.class);
		// The entry is looked up at the position recorded when the row was bound, and the cast
		// requires the entry to be Serializable.
		intent.putExtra("chatInfoBean", (Serializable) adapter.items.get(position));
		adapter.context.startActivity(intent);
	}
}
