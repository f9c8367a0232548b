/*
 * Shows the first fragment tab of ConvenientBringActivity. In one transaction it hides the current
 * fragment and shows fragments[0], then marks the benxiao tab background as selected. currentIndex
 * records which fragment is visible so that the next tab switch hides the right one.
 */
package com.selravel.expressman.order;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.selravel.expressman.R;

class ConvenientBringFirstTabListener implements View.OnClickListener {

    final ConvenientBringActivity convenientBring;

    ConvenientBringFirstTabListener(ConvenientBringActivity convenientBring) {
        this.convenientBring = convenientBring;
    }

    /**
     * 第一个 tab 点击
     */
    @Override
    public void onClick(View v) {
        // tabIndex is written even when the click changes nothing.
        convenientBring.tabIndex = 0;
        // Clicking the tab that is already shown commits no transaction and leaves the backgrounds
        // as they are.
        if (convenientBring.currentIndex != convenientBring.tabIndex) {
            FragmentTransaction trx = convenientBring.getSupportFragmentManager()
                    .beginTransaction();
            trx.hide(convenientBring.fragments[convenientBring.currentIndex]);

            trx.show(convenientBring.fragments[convenientBring.tabIndex]).commit();

            convenientBring.benxiaoTab.setBackgroundResource(R.drawable.convenient_bring_get_benxiao_s);
            convenientBring.daiTab.setBackgroundResource(R.drawable.convenient_bring_get_dai);
            // currentIndex is updated last, so the next switch hides the fragment shown here.
            convenientBring.currentIndex = convenientBring.tabIndex;
        }
    }
}
