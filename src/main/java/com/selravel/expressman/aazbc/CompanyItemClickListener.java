package com.selravel.expressman.aazbc;

import android.view.View;
import android.widget.AdapterView;

import model.ExpressCompany;

/**
 * Takes the tapped company for the lookup (its pinyin as code, its name as label) and closes the
 * dialog.
 */
class CompanyItemClickListener implements AdapterView.OnItemClickListener {
	final CheckWuliuActivity activity;

	CompanyItemClickListener(CheckWuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ExpressCompany company = activity.companies.get(position);
		activity.expressCode = company.getPinyin();
		activity.logisticsCompany = company.getName();
		activity.expressView.setText(activity.logisticsCompany);
		activity.companyDialog.dismiss();
	}
}
