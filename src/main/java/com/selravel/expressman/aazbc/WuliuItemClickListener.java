package com.selravel.expressman.aazbc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.ExpressCompany;

/**
 * Returns the tapped company to the caller with result code 1002: its pinyin as express_code, its
 * name as logistics_company_.
 */
class WuliuItemClickListener implements AdapterView.OnItemClickListener {
	final WuliuActivity activity;

	WuliuItemClickListener(WuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof ExpressCompany)) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("express_code", ((ExpressCompany) item).getPinyin());
		intent.putExtra("logistics_company_", ((ExpressCompany) item).getName());
		activity.setResult(1002, intent);
		activity.finish();
	}
}
