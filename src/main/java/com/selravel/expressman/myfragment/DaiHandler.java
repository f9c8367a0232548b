/*
 * Applies the results of Helpme_Get_DaiFragment's background loads to its views, chosen by message
 * code: 1002 or 1011 for a first load or refresh, 1003 for a next page, and 1001 for a failed
 * request. It reads the fragment's firstPage, nextPage and hasMore fields directly and writes into
 * the orders list that the adapter shows. As a Handler, handleMessage runs on the looper of the
 * thread that created it, not on the loading thread.
 */
package com.selravel.expressman.myfragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import model.ExpressOrder;

import com.selravel.expressman.R;

import java.util.ArrayList;
import java.util.List;

class DaiHandler extends Handler {
	private final Helpme_Get_DaiFragment fragment;

	 DaiHandler(Helpme_Get_DaiFragment helpme_Get_DaiFragment) {
		this.fragment = helpme_Get_DaiFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		List<ExpressOrder> daiOrders;
		switch (msg.what) {
		case 1011:
		case 1002:
			// 初次加载或刷新的结果
			if (fragment.firstPage != null) {
				if (fragment.firstPage.isSuccess()) {
					// hasMore takes the page's last-page flag, so a true value here turns
					// pull-to-load off further down.
					fragment.hasMore = fragment.firstPage.isLastPage();
					daiOrders = fragment.firstPage.getOrders();
					if (daiOrders == null
							|| daiOrders.size() == 0) {
						// A null or empty list is replaced by a fresh empty list, so the
						// clear-and-add below empties the display while the no-order message
						// shows.
						daiOrders = new ArrayList<ExpressOrder>();
						fragment.noTagsText.setText(R.string.thing_no_order);
						fragment.noOrderLayout.setVisibility(View.VISIBLE);
					}
					// The list is replaced rather than appended to, because a first load or
					// refresh starts again at page 1.
					fragment.orders.clear();
					fragment.orders.addAll(daiOrders);
					fragment.adapter.notifyDataSetChanged();

				} else {
					// A failed page that is not logged in shows the login prompt; any other
					// failure shows the server message and the generic no-list text.
					if (!fragment.firstPage.isLoggedIn()) {
						fragment.unloginLayout.setVisibility(View.VISIBLE);
					} else {
						Toast.makeText(fragment.activity,
								fragment.firstPage.getMessage(), Toast.LENGTH_SHORT)
								.show();
						fragment.noTagsText.setText("亲！目前未获取到订单列表");
						fragment.noOrderLayout.setVisibility(View.VISIBLE);
					}
				}
			}else{
				fragment.noTagsText.setText("亲！目前未获取到订单列表");
				fragment.noOrderLayout.setVisibility(View.VISIBLE);
			}
			fragment.progressLayout.setVisibility(View.GONE);
			fragment.progressBar.setVisibility(View.GONE);
			// Pull-to-load stays off when the first page is also the last one, for example a
			// result that fits on one page.
			if (fragment.hasMore) {
				fragment.listView.setPullLoadEnable(false);
			} else {
				fragment.listView.setPullLoadEnable(true);
			}
			fragment.listView.stopRefresh();
			break;
		case 1003:
			// 加载下一页的结果
			daiOrders = null;
			if (fragment.nextPage != null) {
				daiOrders = fragment.nextPage.getOrders();
			}
			if (daiOrders == null
					|| daiOrders.size() == 0) {
				fragment.listView.setPullLoadEnable(false);
			} else {
				fragment.orders.addAll(daiOrders);
				fragment.adapter.notifyDataSetChanged();
			}
			// This decision overrides the one just above: pulling stays enabled only when a next
			// page arrived and it is not the last.
			if (fragment.nextPage == null || fragment.nextPage.isLastPage()) {
				fragment.listView.setPullLoadEnable(false);
			} else {
				fragment.listView.setPullLoadEnable(true);
			}
			fragment.listView.stopLoadMore();
			fragment.progressBar.setVisibility(View.GONE);
			break;

		case 1001:
			// 请求失败
			fragment.progressBar.setVisibility(View.GONE);
			fragment.progressLayout.setVisibility(View.GONE);
			// Both indicators are stopped because this code does not say which kind of load
			// failed.
			fragment.listView.stopRefreshAndLoadMore();
			Toast.makeText(fragment.activity,
					"网络较差，请检查网络连接，或者稍后重试！",
					Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}
}
