/*
 * Main-thread handler for MyOrderFragment's order list: 1002 and 1011 replace orders from
 * firstPage, 1003 appends nextPage, and 1001 hides the progress views, shows a toast and stops
 * both XListView animations. MyOrderLoadTask posts these codes after requestPage returns.
 */
package com.selravel.expressman.myfragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import model.ExpressOrder;

import java.util.ArrayList;
import java.util.List;

class MyOrderHandler extends Handler {
    final MyOrderFragment fragment;

    MyOrderHandler(MyOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                fragment.progressBar.setVisibility(View.GONE);
                fragment.progressLayout.setVisibility(View.GONE);
                Toast.makeText(fragment.activity, "网络较差，请检查网络连接，或者稍后重试！", Toast.LENGTH_SHORT).show();
                fragment.listView.stopRefreshAndLoadMore();
                break;

            case 1003:
                // Only a non-empty next page is appended; an empty or missing one switches
                // load-more off.
                if (fragment.nextPage != null && fragment.nextPage.getList() != null && fragment.nextPage.getList().size() != 0) {
                    fragment.orders.addAll(fragment.nextPage.getList());
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.listView.setPullLoadEnable(false);
                }

                // The final load-more state comes from this check: load-more is on only when
                // nextPage exists and is not the last page.
                if (fragment.nextPage == null || fragment.nextPage.isLastPage())
                    fragment.listView.setPullLoadEnable(false);
                else
                    fragment.listView.setPullLoadEnable(true);

                fragment.listView.stopLoadMore();
                fragment.progressBar.setVisibility(View.GONE);
                break;

            case 1011:
            case 1002:
                if (fragment.firstPage != null) {
                    if (fragment.firstPage.isSuccess()) {
                        // hasMore is set from isLastPage, so true means no further pages:
                        // load-more is disabled below and MyOrderRefreshListener skips onLoadMore.
                        fragment.hasMore = fragment.firstPage.isLastPage();
                        List<ExpressOrder> list = fragment.firstPage.getList();

                        // An empty result still clears orders, so a refresh that finds nothing
                        // empties the list and shows noOrderLayout.
                        if (list == null || list.size() == 0) {
                            list = new ArrayList<>();
                            fragment.noOrderLayout.setVisibility(View.VISIBLE);
                        }

                        fragment.orders.clear();
                        fragment.orders.addAll(list);

                        fragment.adapter.notifyDataSetChanged();

                    } else {
                        // An invalid login reveals unloginLayout; otherwise the server message is
                        // toasted and the current orders remain.
                        if (!fragment.firstPage.isLoginValid()) {
                            // 登陆或签名异常

                            fragment.unloginLayout.setVisibility(View.VISIBLE);

                        } else {
                            Toast.makeText(fragment.activity, fragment.firstPage.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A null firstPage is reported as a network problem, and the list is left
                    // unchanged.
                    Toast.makeText(fragment.activity, "【网络异常】请检查网络是否连接！", Toast.LENGTH_SHORT)
                            .show();

                }

                fragment.progressLayout.setVisibility(View.GONE);
                fragment.progressBar.setVisibility(View.GONE);

                if (fragment.hasMore)
                    fragment.listView.setPullLoadEnable(false);
                else
                    fragment.listView.setPullLoadEnable(true);

                fragment.listView.stopRefresh();
                break;
        }
    }
}
