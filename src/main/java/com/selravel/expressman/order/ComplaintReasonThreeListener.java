/*
 * Click handler for the third preset complaint reason. It records choice 3 and loads the reason
 * text from R.string.complaint_three. If the reason was not already selected, it clears the other
 * flags and posts 1007 so that only reasonIcon3 shows.
 */
package com.selravel.expressman.order;

import android.view.View;

import com.selravel.expressman.R;

// 选择第三个投诉理由
class ComplaintReasonThreeListener implements View.OnClickListener {

    final ComplaintActivity complaint;

    ComplaintReasonThreeListener(ComplaintActivity complaint) {
        this.complaint = complaint;
    }

    @Override
    public void onClick(View v) {
        complaint.reasonFlag5 = 3;
        complaint.reason = complaint.getString(R.string.complaint_three);
        // A repeated click on the same reason skips the flag reset and the redraw because
        // reasonFlag3 is already 1.
        if (complaint.reasonFlag3 != 1) {
            complaint.reasonFlag1 = 0;
            complaint.reasonFlag2 = 0;
            complaint.reasonFlag3 = 1;
            complaint.reasonFlag4 = 0;
            complaint.handler.sendMessage(complaint.handler.obtainMessage(1007));
        }
    }
}
