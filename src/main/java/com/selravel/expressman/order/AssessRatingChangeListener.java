/*
 * Maps the checked speed-rating radio button to a score string stored in
 * AssessActivity.speedScore: radio_4 gives "5", radio_5 gives "3" and radio_6 gives "1".
 */
package com.selravel.expressman.order;

import android.widget.RadioGroup;

import com.selravel.expressman.R;

// 监听评分变化
class AssessRatingChangeListener implements RadioGroup.OnCheckedChangeListener {

    final AssessActivity assess;

    AssessRatingChangeListener(AssessActivity assess) {
        this.assess = assess;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_4:
                assess.speedScore = "5";
                break;
            case R.id.radio_5:
                assess.speedScore = "3";
                break;
            case R.id.radio_6:
                assess.speedScore = "1";
                break;
            // Any other checked id leaves the previous speedScore in place. This includes -1,
            // which RadioGroup reports when the group is cleared.
            default:
                break;
        }
    }
}
