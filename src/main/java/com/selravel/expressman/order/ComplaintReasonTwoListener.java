/*
 * Click handler for the second preset complaint reason. It records choice 2 and loads the reason
 * text from R.string.complaint_two. If the reason was not already selected, it clears the other
 * flags and posts 1007 so that only reasonIcon2 shows.
 */
package com.selravel.expressman.order;

import android.view.View;

import com.selravel.expressman.R;

// 选择第二个投诉理由
class ComplaintReasonTwoListener implements View.OnClickListener {

    final ComplaintActivity complaint;

    ComplaintReasonTwoListener(ComplaintActivity complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onClick(View v) {
        complaint.reasonFlag5 = 2;
        complaint.reason = complaint.getString(R.string.complaint_two);
        // A repeated click on the same reason skips the flag reset and the redraw because
        // reasonFlag2 is already 1.
        if (complaint.reasonFlag2 != 1) {
            complaint.reasonFlag1 = 0;
            complaint.reasonFlag2 = 1;
            complaint.reasonFlag3 = 0;
            complaint.reasonFlag4 = 0;
            complaint.handler.sendMessage(complaint.handler.obtainMessage(1007));
        }
    }
}
