/*
 * Click handler that closes CheckMainActivity by finishing it.
 */
package com.selravel.expressman.order;

import android.view.View;

// 点击关闭
class CheckMainCloseListener implements View.OnClickListener {

    final CheckMainActivity checkMain;

    CheckMainCloseListener(CheckMainActivity checkMain) {
        this.checkMain = checkMain;
    }

    @Override
    public void onClick(View v) {
        // No state is saved first; the activity simply ends.
        checkMain.finish();
    }
}
