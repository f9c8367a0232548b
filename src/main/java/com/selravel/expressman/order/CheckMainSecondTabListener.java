/*
 * Click handler for the second CheckMainActivity tab: it moves the ViewPager to page 1 and swaps
 * the two tab backgrounds to mark that tab as selected.
 */
package com.selravel.expressman.order;

import android.view.View;

import com.selravel.expressman.R;

// 第二个 tab 点击
class CheckMainSecondTabListener implements View.OnClickListener {

    final CheckMainActivity checkMain;

    CheckMainSecondTabListener(CheckMainActivity checkMain) {
        this.checkMain = checkMain;
    }

    @Override
    public void onClick(View v) {
        checkMain.viewPager.setCurrentItem(1);
        // check_his on checkButton with check_main_s on historyButton is the second-tab state; the
        // first-tab listener sets the opposite pair.
        checkMain.checkButton.setBackgroundResource(R.drawable.check_his);
        checkMain.historyButton.setBackgroundResource(R.drawable.check_main_s);
    }
}
