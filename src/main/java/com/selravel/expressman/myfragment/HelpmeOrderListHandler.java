/*
 * Applies the results of order-list loads to the fragment's views. Code 1001 handles a failed
 * load; 1002 and 1011 replace the list with firstPage; 1003 appends nextPage; 1008 fetches details
 * for the selected order once a timestamp is present. Each load path hides the progress views and
 * stops the list's refresh or load-more animation, and pull-to-load is switched on or off from the
 * page's last-page flag.
 */
package com.selravel.expressman.myfragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.selravel.expressman.R;

import java.util.ArrayList;
import java.util.List;

import model.ExpressOrder;

class HelpmeOrderListHandler extends Handler {
    final Helpme_Get_BenFragment fragment;

    HelpmeOrderListHandler(Helpme_Get_BenFragment helpmeGetBenFragment) {
        fragment = helpmeGetBenFragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;

            case 1001:
                fragment.progressBar.setVisibility(View.GONE);
                fragment.progressLayout.setVisibility(View.GONE);
                fragment.listView.stopRefreshAndLoadMore();
                // Literal 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(fragment.activity, "\u7F51\u7EDC\u8F83\u5DEE\uFF0C\u8BF7\u68C0\u67E5"
                    + "\u7F51\u7EDC\u8FDE\u63A5\uFF0C\u6216\u8005\u7A0D\u540E\u91CD\u8BD5\uFF01", 0).show();
                return;

            case 1002:
            case 1011:
                if(fragment.firstPage!=null)
                {
	                if (fragment.firstPage.isSuccess()) {
	                    // isLastPage is only updated on success; a failed or null page leaves the
	                    // previous value to drive pull-load below.
	                    fragment.isLastPage = fragment.firstPage.isLastPage();
	                    List<ExpressOrder> list = fragment.firstPage.getOrders();
	                    // An empty or null list still clears the old orders, leaving the list
	                    // empty and showing the no-order layout.
	                    if (list == null || list.size() == 0) {
	                        list = new ArrayList();
	                        fragment.noTagsText.setText(R.string.thing_no_order);
	                        fragment.noOrderLayout.setVisibility(View.VISIBLE);
	                    }
	                    // Clear then addAll replaces the contents in place instead of assigning a
	                    // new list, so anything holding fragment.orders sees the new rows.
	                    fragment.orders.clear();
	                    fragment.orders.addAll(list);
	                    fragment.adapter.notifyDataSetChanged();
	                } else if (!fragment.firstPage.isLoggedIn()) {
	                    fragment.unloginLayout.setVisibility(View.VISIBLE);
	                } else {
	                    Toast.makeText(fragment.activity, fragment.firstPage.getMessage(), Toast.LENGTH_SHORT).show();
	                    fragment.noTagsText.setText("亲！目前未获取到订单列表");
	                    fragment.noOrderLayout.setVisibility(View.VISIBLE);
	                }
                }
                else
                {
                	//第一页获取的数据为空
                	fragment.noTagsText.setText("亲！目前未获取到订单列表");
                    fragment.noOrderLayout.setVisibility(View.VISIBLE);
                }
                fragment.progressLayout.setVisibility(View.GONE);
                fragment.progressBar.setVisibility(View.GONE);
                if (fragment.isLastPage) {
                    fragment.listView.setPullLoadEnable(false);
                } else {
                    fragment.listView.setPullLoadEnable(true);
                }
                fragment.listView.stopRefresh();
                return;

            case 1003:
                // An empty or missing page disables pull-load; example: a non-null empty page with
                // isLastPage false is disabled here and re-enabled by the check below.
                if (fragment.nextPage == null || fragment.nextPage.getOrders() == null
                    || fragment.nextPage.getOrders().size() == 0) {
                    fragment.listView.setPullLoadEnable(false);
                } else {
                    fragment.orders.addAll(fragment.nextPage.getOrders());
                    fragment.adapter.notifyDataSetChanged();
                }
                // A null page counts as the last page.
                if (fragment.nextPage == null || fragment.nextPage.isLastPage()) {
                    fragment.listView.setPullLoadEnable(false);
                } else {
                    fragment.listView.setPullLoadEnable(true);
                }
                fragment.listView.stopLoadMore();
                fragment.progressBar.setVisibility(View.GONE);
                return;

            case 1008:
                // Without a timestamp the detail fetch is skipped and a network error toast is
                // shown.
                if (fragment.timestamp == null) {
                    fragment.progressBar.setVisibility(View.GONE);
                    Toast.makeText(fragment.getActivity(), "【网络异常】请检查网络是否连接！",
                        Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // selectedIndex must still index a row of orders, or get throws.
                    fragment.fetchOrderDetail(fragment.orders
                        .get(fragment.selectedIndex).getOrderId());
                    return;
                }
        }
    }
    
}
