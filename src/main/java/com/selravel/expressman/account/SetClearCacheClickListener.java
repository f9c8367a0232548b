/*
 * Clears both the file cache and the data cache from the settings screen.
 */
package com.selravel.expressman.account;

import android.view.View;
import cache.DataCache;
import cache.FileCache;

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
		// The success toast is shown without checking what either clear did.
		activity.showToast("清除成功！");
	}

}
