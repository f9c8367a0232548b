/*
 * Routes list pull gestures to Helpme_Get_BenFragment.startLoad: a refresh sends action 1011, and
 * a load-more sends 1003 only while isLastPage is false. Both pass 1001 as the failure code.
 */
package com.selravel.expressman.myfragment;

import com.selravel.expressman.myview.XListView;

class BenListListener implements XListView.OnXListViewListener {
	private final Helpme_Get_BenFragment fragment;

	 BenListListener(Helpme_Get_BenFragment helpme_Get_BenFragment) {
		this.fragment = helpme_Get_BenFragment;
	}

	@Override
	public void onRefresh() {
		fragment.startLoad(1011,
				1001);
	}

	@Override
	public void onLoadMore() {
		if (!fragment.isLastPage)
			fragment.startLoad(1003,
					1001);
	}
}
