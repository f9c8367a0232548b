/*
 * Submit-button handler: it requires a chosen reason and a non-empty reason text, then starts the
 * request chain.
 */
package com.selravel.expressman.order;

import android.view.View;

// 点击提交投诉
class ComplaintSubmitListener implements View.OnClickListener {

    final ComplaintActivity complaint;

    ComplaintSubmitListener(ComplaintActivity complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onClick(View v) {
        if (complaint.reasonFlag5 == 0) {
            complaint.showToast("请选择投诉原因...");
        } else {
            if ("".equals(complaint.reason)) {
                complaint.showToast("请填写投诉原因...");
            } else {
                // ComplaintHandler turns 1008 into the actual submit request under code 1002; 1001
                // marks a failure at either step.
                complaint.startRequest(1008, 1001);
            }
        }
    }
}
