/*
 * Appends a new express entry that defaults to the first size and the first courier, then redraws
 * the list and recomputes prices. While the list is in delete mode it only shows a hint toast.
 */
package com.selravel.expressman.account;

import android.view.View;
import android.view.View.OnClickListener;

import model.ExpressItem;

class AddItemListener implements OnClickListener {

	final NewGetExpressActivity activity;

	AddItemListener(NewGetExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// mode 1 means the list is in delete mode
		if(activity.mode != 1) {
			activity.expressItems.add(new ExpressItem(
					activity.sizeList.get(0), 
					activity.courierList.get(0).getName(), 
					activity.courierList.get(0).getId()));
			activity.listAdapter.notifyDataSetChanged();
			activity.refreshPrices();
		} else {
			activity.showToast("请先完成删除操作！");
		}
	}
}
