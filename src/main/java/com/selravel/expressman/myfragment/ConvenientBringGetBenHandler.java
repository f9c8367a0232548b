/*
 * Main-thread handler for ConvenientBring_Get_BenFragment's order list. 1002 and 1011 replace the
 * list from pageResult, 1003 appends nextPageResult, 1001 clears the loading indicators after a
 * failure, and 1008 passes the order at orderIndex to fetchOrderDetail once fragment.result holds
 * a timestamp. Each list branch ends by stopping the matching XListView refresh or load-more
 * animation.
 */
package com.selravel.expressman.myfragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.selravel.expressman.R;

import model.ExpressOrder;

import java.util.ArrayList;
import java.util.List;

 class ConvenientBringGetBenHandler extends Handler {
    final ConvenientBring_Get_BenFragment fragment;

     ConvenientBringGetBenHandler(ConvenientBring_Get_BenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            // Both refresh and load-more report failure as 1001, so both animations are stopped
            // together.
            case 1001:
                fragment.progressBar.setVisibility(View.GONE);
                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.listView.stopRefreshAndLoadMore();
                Toast.makeText(fragment.activity, "网络较差，请检查网络连接，或者稍后重试！", Toast.LENGTH_SHORT).show();
                break;

            case 1011:
            case 1002:

                if (fragment.pageResult != null) {
                    if (fragment.pageResult.isSuccess()) {

                        // hasLogin holds whether the first page is the last one; true turns
                        // pull-to-load-more off below and makes the refresh listener skip
                        // onLoadMore.
                        fragment.hasLogin = fragment.pageResult.isLastPage();
                        List<ExpressOrder> list = fragment.pageResult.getList();

                        // An empty or missing list still clears orders, so a refresh that returns
                        // nothing empties the adapter and shows the no-order layout.
                        if (list == null || list.size() == 0) {
                            list = new ArrayList<>();
                            fragment.noTagsText.setText(R.string.thing_no_order);
                            fragment.noOrderLayout.setVisibility(View.VISIBLE);
                        }

                        fragment.orders.clear();
                        fragment.orders.addAll(list);

                        fragment.adapter.notifyDataSetChanged();

                    } else {
                        // A failed result with an invalid login shows the login layout; otherwise
                        // the server message is toasted and orders stay as they were.
                        if (!fragment.pageResult.isLoginValid()) {
                            // 登陆或签名异常
                            fragment.loginBgLayout.setVisibility(View.VISIBLE);

                        } else {
                            Toast.makeText(fragment.activity, fragment.pageResult.getMessage(), Toast.LENGTH_SHORT)
                                    .show();

                        }
                    }
                } else {
                    // A null pageResult means no parsed reply; the no-order text is shown but
                    // orders are left untouched.
                    fragment.noTagsText.setText("亲！目前未获取到订单列表");
                    fragment.noOrderLayout.setVisibility(View.VISIBLE);
                }

                fragment.loadingLayout.setVisibility(View.GONE);
                fragment.progressBar.setVisibility(View.GONE);

                if (fragment.hasLogin)
                    fragment.listView.setPullLoadEnable(false);
                else
                    fragment.listView.setPullLoadEnable(true);

                fragment.listView.stopRefresh();
                break;

            case 1003:

                // Only a non-empty next page is appended and redrawn; an empty or missing one
                // turns load-more off.
                if (fragment.nextPageResult != null && fragment.nextPageResult.getList() != null && fragment.nextPageResult.getList().size() != 0) {
                    //当前页面不为空
                    //加载数据
                    fragment.orders.addAll(fragment.nextPageResult.getList());

                    //刷新
                    fragment.adapter.notifyDataSetChanged();

                } else {
                    //当前页面为空
                    fragment.listView.setPullLoadEnable(false);
                }

                // This check sets the final load-more state: it stays on only when a page came
                // back and is not the last, e.g. a non-empty last page still disables it.
                if (fragment.nextPageResult == null || fragment.nextPageResult.isLastPage())
                    fragment.listView.setPullLoadEnable(false);
                else
                    fragment.listView.setPullLoadEnable(true);

                fragment.listView.stopLoadMore();
                fragment.progressBar.setVisibility(View.GONE);
                break;

            case 1008:
                if (fragment.result == null) {
                    fragment.progressBar.setVisibility(View.GONE);
                    Toast.makeText(fragment.activity, "【网络异常】请检查网络是否连接！", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // orderIndex must point into orders, since it selects the order whose id is
                    // passed on.
                    String orderId = fragment.orders.get(fragment.orderIndex).getOrderId();
                    fragment.fetchOrderDetail(orderId);

                }
                break;

            default:
                break;
        }
    }
}
