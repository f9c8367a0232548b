package com.selravel.expressman.account;

import android.view.View;

class SetClearCacheClickListener implements View.OnClickListener {

	final SetActivity activity;
	
	SetClearCacheClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FileCache fileCache = new FileCache(activity);
		DataCache dataCache = new DataCache(activity);
		fileCache.clear();
		dataCache.clear();
		activity.showToast("清除成功！");
	}

}
