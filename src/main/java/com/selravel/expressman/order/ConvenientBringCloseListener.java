/*
 * Click handler that closes ConvenientBringActivity by finishing it.
 */
package com.selravel.expressman.order;

import android.view.View;

// 点击关闭
class ConvenientBringCloseListener implements View.OnClickListener {

    final ConvenientBringActivity convenientBring;

    ConvenientBringCloseListener(ConvenientBringActivity convenientBring) {
        this.convenientBring = convenientBring;
    }

    @Override
    public void onClick(View v) {
        // The activity ends directly, with no confirmation.
        convenientBring.finish();
    }
}
