/*
 * Runs one second after a chat pull-to-refresh and loads older messages into the conversation. It
 * loads only when the list is scrolled to the top, flagSent is false and firstLoad is still true;
 * otherwise it shows a no-more-messages toast. Every path ends the refresh animation.
 */
package com.selravel.expressman.order;

import android.widget.Toast;

import com.easemob.chat.EMMessage;

import java.util.List;

class LoadMoreMessagesTask implements Runnable {

    final ChattingRoomRefreshListener refreshListener;

    LoadMoreMessagesTask(ChattingRoomRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        if (refreshListener.chattingRoom.messageList.getFirstVisiblePosition() == 0
                && !refreshListener.chattingRoom.flagSent && refreshListener.chattingRoom.firstLoad) {
            // 获取更多聊天记录
            List<EMMessage> messages;
            try {
                // Up to 20 messages are requested from the local store, starting from the id of
                // the adapter's first message, so the oldest message shown anchors each page.
                messages = refreshListener.chattingRoom.conversation.loadMoreMsgFromDB(
                        refreshListener.chattingRoom.chatAdapter.getMessage(0).getMsgId(), 20);
            } catch (Exception e) {
                // A failed load still ends the refresh before returning, so the pull indicator
                // does not stay stuck.
                refreshListener.chattingRoom.refreshView.finishRefresh();
                return;
            }
            if (messages.size() > 0) {
                refreshListener.chattingRoom.chatAdapter.notifyDataSetChanged();
                // selectPosition receives messages.size() - 1, the index of the last newly added
                // older message. A page shorter than 20, for example 7, means no more history is
                // left, so firstLoad turns false and later pulls only show the toast.
                refreshListener.chattingRoom.chatAdapter.selectPosition(messages.size() - 1);
                if (messages.size() != 20)
                    refreshListener.chattingRoom.firstLoad = false;
            } else {
                refreshListener.chattingRoom.firstLoad = false;
            }
            // flagSent is reset after every load attempt that got this far.
            refreshListener.chattingRoom.flagSent = false;
        } else {
            Toast toast = Toast.makeText(refreshListener.chattingRoom, "没有更多消息...",
                    Toast.LENGTH_SHORT);
            toast.show();
        }
        refreshListener.chattingRoom.refreshView.finishRefresh();
    }
}
