/*
 * Cleans up the custom reward box as the user types and mirrors its value into rewardAmount and
 * the price label. onTextChanged cuts the text to two decimals, turns a lone "." into "0." and
 * trims a leading 0 that is not followed by ".". Each fix calls setText, which runs this watcher
 * again on the corrected text. afterTextChanged then stores the trimmed text, or "0" when the box
 * is empty.
 */
package com.selravel.expressman.order;

import android.text.Editable;
import android.text.TextWatcher;

class PriceInputWatcher implements TextWatcher {

    final ConvenientBringSetActivity convenientBringSet;

    PriceInputWatcher(ConvenientBringSetActivity convenientBringSet) {
        this.convenientBringSet = convenientBringSet;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence cs = s;
        // 最多保留两位小数
        if (cs.toString().contains(".")) {
            // The number of digits after the point is length - 1 - indexOf("."). For example,
            // "3.456" gives 5 - 1 - 1 = 3, so the text is cut to indexOf + 3 = 4 characters,
            // "3.45", and the cursor moves to the end.
            if (cs.length() - 1 - cs.toString().indexOf(".") > 2) {
                cs = cs.toString()
                        .subSequence(0,
                                cs.toString().indexOf(".") + 3);
                convenientBringSet.rewardEdit.setText(cs);
                convenientBringSet.rewardEdit.setSelection(cs.length());
            }
        }
        // 以小数点开头时补0
        if (cs.toString().trim().substring(0).equals(".")) {
            cs = "0" + cs;
            convenientBringSet.rewardEdit.setText(cs);
            convenientBringSet.rewardEdit.setSelection(2);
        }
        // 以0开头且后面不是小数点时只保留0
        if (cs.toString().startsWith("0")
                && cs.toString().trim().length() > 1) {
            // For example, "05" is cut to "0" with the cursor after it, while "0.5" is left alone.
            if (!cs.toString().substring(1, 2).equals(".")) {
                convenientBringSet.rewardEdit.setText(cs.subSequence(0, 1));
                convenientBringSet.rewardEdit.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            convenientBringSet.rewardAmount = s.toString().trim();
            convenientBringSet.priceText.setText("￥" + convenientBringSet.rewardAmount);
        } else {
            // An emptied box stores "0", so the price label reads ￥0 rather than the currency sign
            // alone.
            convenientBringSet.rewardAmount = "0";
            convenientBringSet.priceText.setText("￥" + convenientBringSet.rewardAmount);
        }
    }
}
