/*
 * Click handler on the bring page that opens ConvenientBringSetActivity with a plain Intent
 * carrying no extras; the bring page stays in the back stack underneath it.
 */
package com.selravel.expressman.order;

import android.content.Intent;
import android.view.View;

// 点击进入设置
class ConvenientBringSetOpenListener implements View.OnClickListener {

    final ConvenientBringActivity convenientBring;

    ConvenientBringSetOpenListener(ConvenientBringActivity convenientBring) {
        this.convenientBring = convenientBring;
    }

    @Override
    public void onClick(View v) {
        // 进入到设置页面
        Intent intent = new Intent(convenientBring, ConvenientBringSetActivity.class);
        convenientBring.startActivity(intent);
    }
}
