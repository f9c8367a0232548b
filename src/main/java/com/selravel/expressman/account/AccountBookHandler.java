/*
 * Handles the result codes that background loads post for the courier account book screen, always
 * hiding the progress bar first. Code 1001 shows a poor-network toast, 1012 opens the mall, and
 * 1002 renders whatever the loader left in accountBean for the current page. The 1002 branch reads
 * accountBean and page from the activity, so it only makes sense after a fetch has set them. On
 * page 1 it also reads the balance and starts a ConfigHelper on the balance text.
 */
package com.selravel.expressman.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import helper.ConfigHelper;

class AccountBookHandler extends Handler {
    final CourierAccountBookActivity activity;

    AccountBookHandler(CourierAccountBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Hidden before the switch, so the spinner goes away for every code, including ones no
        // case handles.
        activity.progressBar.setVisibility(View.GONE);
        switch (message.what) {
            case 1001:
                activity.showNetworkPoorToast();
                break;
            case 1002:
                activity.listView.stopRefreshAndLoadMore();
                // A null bean means the fetch produced nothing to show, so only an error toast
                // appears and the list is left as it was.
                if (activity.accountBean == null) activity.showNetworkErrorToast();
                else {
                    // An unsuccessful response stops further paging and shows the empty image; the
                    // break skips all the list handling below.
                    if (!activity.accountBean.isSuccess()) {
                        activity.listView.setPullLoadEnable(false);
                        activity.emptyView.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Only the first page resets the balance and its helper; pages 2 and on leave
                    // them unchanged.
                    if (activity.page == 1) {
                        activity.accountAmount = Float.valueOf(activity.accountBean.getBalance());
                        activity.configHelper = new ConfigHelper(ConfigHelper.computeStep(activity.accountAmount, 20), 20L, activity.balanceText, activity.accountAmount);
                        activity.configHelper.start();
                    }
                    activity.cachedItems = activity.accountBean.getItems();
                    // The last-page flag turns off load-more whether or not this page brought
                    // items.
                    if (activity.accountBean.isLastPage()) {
                        activity.listView.setPullLoadEnable(false);
                    }
                    // An empty page 1 means there are no records, so the empty image shows; an
                    // empty later page only gets a no-more-data toast.
                    if (activity.cachedItems == null || activity.cachedItems.size() == 0) {
                        if (activity.page == 1) {
                            activity.listView.setPullLoadEnable(false);
                            activity.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            activity.showToast("没有更多数据了！");
                        }
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                        // Page 1 replaces the list and later pages append, so page 2 with 10 rows
                        // adds them after page 1's rows.
                        if (activity.page == 1) activity.items.clear();
                        activity.items.addAll(activity.cachedItems);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 1012: // the mall's page for this user, or the login screen
                MainHandler.openMall(activity, activity.pathData);
                break;
        }
    }
}
