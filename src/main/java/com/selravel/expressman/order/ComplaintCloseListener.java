/*
 * Click handler that closes ComplaintActivity by finishing it.
 */
package com.selravel.expressman.order;

import android.view.View;

// 点击关闭
class ComplaintCloseListener implements View.OnClickListener {

    final ComplaintActivity complaint;

    ComplaintCloseListener(ComplaintActivity complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onClick(View v) {
        // Nothing typed or selected on the form is kept.
        complaint.finish();
    }
}
