/*
 * On tap, checks the entered amount and starts the pay request with code 1008; taps are ignored
 * while the progress bar is visible.
 */
package com.selravel.expressman.account;

import android.view.View;

class PayConfirmClickListener implements View.OnClickListener {

    final PayActivity activity;

    PayConfirmClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.progressBar.getVisibility() != View.VISIBLE) {
            // Only type 1 orders read the amount field; other types go straight to the request.
            // Empty, non-numeric or zero input shows a toast and stops: "abc" fails parsing,
            // "0.00" parses to 0 and is rejected, "0.01" passes. The text is stored in price
            // before the checks.
            if (activity.orderBean.getType() == 1) {
                activity.price = activity.amountInput.getText().toString();
                if (activity.price == null || activity.price.length() == 0) {
                    activity.showToast("请填写价格");
                    return;
                } else {
                    float priceNum;
                    try {
                        priceNum = Float.valueOf(activity.price);
                    } catch (NumberFormatException e) {
                        activity.showToast("请填写价格");
                        return;
                    }
                    if (priceNum == 0) {
                        activity.showToast("提现金额不能为0");
                        return;
                    }
                }
            }
            // 1008 is the code PayHandler's case checks against timestamp before continuing with
            // 3000.
            activity.startPayRequest(1008);
        }
    }
}
