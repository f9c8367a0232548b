/*
 * Applies the express-company load result to CallExpressActivity on the handler's thread. Code 0
 * means the request ran: a null result gives a network-error toast, otherwise items is replaced
 * with the returned companies. Code -1 means the request threw and gives a poor-network toast.
 */
package com.selravel.expressman.order;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import model.ExpressCompany;

/**
 * 订单呼叫公司信息数据处理器
 */
class CallExpressHandler extends Handler {
    final CallExpressActivity activity;

    CallExpressHandler(CallExpressActivity act) {
        this.activity = act;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The progress layout is hidden for every message, whatever its code.
        activity.progressLayout.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                if (activity.result != null) {
                    List<ExpressCompany> list = activity.result.getCompanies();
                    // A null or empty company list becomes an empty list, so items ends up empty
                    // and the empty layout is shown.
                    if (list == null || list.size() == 0) {
                        list = new ArrayList<ExpressCompany>();
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    activity.items.clear();
                    activity.items.addAll(list);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.showNetworkErrorToast();
                }
                activity.listView.stopRefreshAndLoadMore();
                break;
            case -1:
                activity.showNetworkPoorToast();
                break;
        }
    }
}
