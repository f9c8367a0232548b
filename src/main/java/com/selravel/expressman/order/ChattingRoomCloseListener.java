/*
 * Close-button handler for ChattingRoomActivity: it resets the conversation's unread count and
 * then finishes the activity.
 */
package com.selravel.expressman.order;

import android.view.View;

// 点击关闭
class ChattingRoomCloseListener implements View.OnClickListener {

    final ChattingRoomActivity chattingRoom;

    ChattingRoomCloseListener(ChattingRoomActivity chattingRoom) {
        this.chattingRoom = chattingRoom;
    }

    @Override
    public void onClick(View v) {
        // 退出前清除当前会话的未读消息数
        chattingRoom.conversation.resetUnreadMsgCount();
        // The reset runs before finish(), so the count is already cleared when the page goes away.
        chattingRoom.finish();
    }
}
