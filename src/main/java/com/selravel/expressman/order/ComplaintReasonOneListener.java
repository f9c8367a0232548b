/*
 * Click handler for the first preset complaint reason. It records choice 1 and loads the reason
 * text from R.string.complaint_one. If the reason was not already selected, it clears the other
 * flags and posts 1007 so that only reasonIcon1 shows.
 */
package com.selravel.expressman.order;

import android.view.View;

import com.selravel.expressman.R;

// 选择第一个投诉理由
class ComplaintReasonOneListener implements View.OnClickListener {

    final ComplaintActivity complaint;

    ComplaintReasonOneListener(ComplaintActivity complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onClick(View v) {
        complaint.reasonFlag5 = 1;
        complaint.reason = complaint.getString(R.string.complaint_one);
        // A repeated click on the same reason skips the flag reset and the redraw because
        // reasonFlag1 is already 1.
        if (complaint.reasonFlag1 != 1) {
            complaint.reasonFlag1 = 1;
            complaint.reasonFlag2 = 0;
            complaint.reasonFlag3 = 0;
            complaint.reasonFlag4 = 0;
            complaint.handler.sendMessage(complaint.handler.obtainMessage(1007));
        }
    }
}
