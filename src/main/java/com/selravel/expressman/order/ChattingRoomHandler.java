/*
 * Sets up the chat screen once the order's chat data arrives. Code 1002 reads orderResult: on
 * success with at least one chat info it picks the first, derives toName and then builds views,
 * conversation, adapter and listeners in that order; on failure it shows the error and closes.
 * Code 1001 shows a no-data toast and closes.
 */
package com.selravel.expressman.order;

import android.os.Handler;
import android.os.Message;

class ChattingRoomHandler extends Handler {
    final ChattingRoomActivity activity;

    ChattingRoomHandler(ChattingRoomActivity act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                // A null orderResult, or success with an empty chat list, leaves the screen open
                // without views or listeners set up.
                if (activity.orderResult != null) {
                    if (activity.orderResult.isSuccess()) {
                        if (activity.orderResult.getChatInfoList().size() != 0) {
                            activity.chatInfo = activity.orderResult.getChatInfoList().get(0);
                            // toName falls back from chat name to account to "wtt" plus the id,
                            // skipping null, empty and the text "null": name "null", account ""
                            // and id 42 give "wtt42".
                            if (activity.chatInfo.getChatName() != null
                                    && !""
                                    .equals(activity.chatInfo.getChatName())
                                    && !"null"
                                    .equals(activity.chatInfo.getChatName())) {
                                activity.toName = activity.chatInfo.getChatName();
                            } else if (activity.chatInfo.getAccount() != null
                                    && !""
                                    .equals(activity.chatInfo.getAccount())
                                    && !"null"
                                    .equals(activity.chatInfo.getAccount())) {
                                activity.toName = activity.chatInfo.getAccount();
                            } else {
                                activity.toName = "wtt"
                                        + activity.chatInfo.getId();

                            }

                            activity.initViews();
                            activity.loadConversation();
                            activity.bindChatAdapter();
                            activity.bindListeners();
                        }

                    } else {
                        activity.showToast(activity.orderResult.getErrorMessage());
                        activity.finish();
                    }

                }
                break;
            case 1001:
                activity.showNoDataToast();
                activity.finish();
                break;
        }
    }
}
