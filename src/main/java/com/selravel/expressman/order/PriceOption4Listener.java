/*
 * Preset reward click for 4. It highlights the second option in mainColor and sets the others to
 * wordColor, moves the seek bar to 50 and sets rewardAmount and the price label to 4. The seek bar
 * position must match the table ConvenientBringCustomToggleListener uses to restore a preset
 * amount.
 */
package com.selravel.expressman.order;

import android.view.View;

class PriceOption4Listener implements View.OnClickListener {

    final ConvenientBringSetActivity convenientBringSet;

    PriceOption4Listener(ConvenientBringSetActivity convenientBringSet) {
        this.convenientBringSet = convenientBringSet;
    }

    @Override
    public void onClick(View v) {
        convenientBringSet.optionOne.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionTwo.setTextColor(convenientBringSet.mainColor);
        convenientBringSet.optionThree.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionFour.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionFive.setTextColor(convenientBringSet.wordColor);
        // 50 is the second of the steps of 50 shared by the presets: 0, 50, 100, 150 and 200 map
        // to 2 through 10.
        convenientBringSet.seekBar.setProgress(50);
        convenientBringSet.rewardAmount = "4";
        convenientBringSet.priceText.setText("￥" + convenientBringSet.rewardAmount);
    }
}
