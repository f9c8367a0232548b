/*
 * On pull-to-refresh in the chat room, schedules LoadMoreMessagesTask to run one second later;
 * that task loads older messages and ends the refresh.
 */
package com.selravel.expressman.order;

import android.os.Handler;

import com.selravel.expressman.myview.RefreshableView;

// 下拉刷新时延迟加载历史消息
class ChattingRoomRefreshListener implements RefreshableView.OnRefreshListener {

    final ChattingRoomActivity chattingRoom;

    ChattingRoomRefreshListener(ChattingRoomActivity chattingRoom) {
        this.chattingRoom = chattingRoom;
    }

    @Override
    public void onRefresh(RefreshableView view) {
        // The no-argument Handler binds to the looper of the thread that calls onRefresh. The 1000
        // is the delay in milliseconds.
        new Handler().postDelayed(new LoadMoreMessagesTask(this), 1000);
    }
}
