/*
 * Worker run from a login callback: it loads every conversation into the Easemob chat manager,
 * then passes the current order's chat account, nickname, avatar, phone and user id to the
 * activity reached through the callback's handler, and finishes that activity.
 */
package com.selravel.expressman;

import com.easemob.chat.EMChatManager;

class LoadConversationsTask implements Runnable {
    final LoginCallback owner;

    LoadConversationsTask(LoginCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        EMChatManager.getInstance().loadAllConversations();
        // The chat account is passed as both the first and the second argument.
        owner.handler.activity.updateChat(owner.handler.activity.orderInfo.getChatAccount(), 
            owner.handler.activity.orderInfo.getChatAccount(), owner.handler.activity.orderInfo.getNickname(), 
            owner.handler.activity.orderInfo.getAvatar(), owner.handler.activity.orderInfo.getPhone(), 
            owner.handler.activity.orderInfo.getUserId());
        owner.handler.activity.finish();
    }
}
