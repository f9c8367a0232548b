/*
 * Click handler for the first CheckMainActivity tab: it moves the ViewPager to page 0 and swaps
 * the two tab backgrounds to mark that tab as selected.
 */
package com.selravel.expressman.order;

import android.view.View;

import com.selravel.expressman.R;

// 第一个 tab 点击
class CheckMainFirstTabListener implements View.OnClickListener {

    final CheckMainActivity checkMain;

    CheckMainFirstTabListener(CheckMainActivity checkMain) {
        this.checkMain = checkMain;
    }

    @Override
    public void onClick(View v) {
        checkMain.viewPager.setCurrentItem(0);
        // check_his_s on checkButton with check_main on historyButton is the first-tab state; the
        // second-tab listener sets the opposite pair.
        checkMain.checkButton.setBackgroundResource(R.drawable.check_his_s);
        checkMain.historyButton.setBackgroundResource(R.drawable.check_main);
    }
}
