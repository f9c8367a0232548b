/*
 * Mirrors the amount field into the pay amount label with a "￥" prefix and rewrites the field to
 * keep a price format; only onTextChanged does any work.
 */
package com.selravel.expressman.account;

import android.text.Editable;
import android.text.TextWatcher;

class PriceTextWatcher implements TextWatcher {

    final PayActivity activity;

    PriceTextWatcher(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.payAmountText.setText("￥" + s);
        // 最多保留两位小数
        if (s.toString().contains(".")) {
            // Example "12.345": the dot is at index 2 and 6 - 1 - 2 = 3 digits follow it, so the
            // text is cut to "12.34" and the cursor moves to its end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                activity.amountInput.setText(s);
                activity.payAmountText.setText("￥" + s);
                activity.amountInput.setSelection(s.length());
            }
        }
        // 只输入"."时在前面补0
        if (s.toString().trim().substring(0).equals(".")) {
            // The field and label become "0." and the cursor is placed after the dot.
            s = "0" + s;
            activity.amountInput.setText(s);
            activity.payAmountText.setText("￥" + s);
            activity.amountInput.setSelection(2);
        }
        // 以0开头且后面不是"."时只保留0
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            // A leading zero followed by a digit is cut back to "0": "05" becomes "0", while "0.5"
            // is kept.
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.amountInput.setText(s.subSequence(0, 1));
                activity.payAmountText.setText("￥" + s.subSequence(0, 1));
                activity.amountInput.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
