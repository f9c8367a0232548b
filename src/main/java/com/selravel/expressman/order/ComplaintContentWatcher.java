/*
 * Keeps the complaint form's reason state in step with the free-text reason box. Non-empty text
 * selects choice 4 and copies the text into reason. Empty text clears every selection. Both
 * changes post message 1007 so that ComplaintHandler redraws the check icons.
 */
package com.selravel.expressman.order;

import android.text.Editable;
import android.text.TextWatcher;

// 监听投诉内容输入
class ComplaintContentWatcher implements TextWatcher {

    final ComplaintActivity complaint;

    ComplaintContentWatcher(ComplaintActivity complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (complaint.reasonEdit.getText().toString().length() > 0) {
            complaint.reasonFlag5 = 4;
            complaint.reason = complaint.reasonEdit.getText().toString();
            // The flags are reset and 1007 is posted only on the first non-empty edit after
            // another choice. Later keystrokes only update reason and reasonFlag5.
            if (complaint.reasonFlag4 != 1) {
                complaint.reasonFlag1 = 0;
                complaint.reasonFlag2 = 0;
                complaint.reasonFlag3 = 0;
                complaint.reasonFlag4 = 1;
                complaint.handler.sendMessage(complaint.handler.obtainMessage(1007));
            }
        } else {
            // Emptying the box also clears a preset reason picked earlier. With reasonFlag5 at 0,
            // ComplaintSubmitListener then asks the user to choose a reason.
            complaint.reasonFlag5 = 0;
            complaint.reasonFlag1 = 0;
            complaint.reasonFlag2 = 0;
            complaint.reasonFlag3 = 0;
            complaint.reasonFlag4 = 0;
            complaint.handler.sendMessage(complaint.handler.obtainMessage(1007));
        }
    }
}
