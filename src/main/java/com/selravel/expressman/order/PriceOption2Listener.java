/*
 * Preset reward click for 2. It highlights the first option in mainColor and sets the others to
 * wordColor, moves the seek bar to 0 and sets rewardAmount and the price label to 2. The seek bar
 * position must match the table ConvenientBringCustomToggleListener uses to restore a preset
 * amount.
 */
package com.selravel.expressman.order;

import android.view.View;

class PriceOption2Listener implements View.OnClickListener {

    final ConvenientBringSetActivity convenientBringSet;

    PriceOption2Listener(ConvenientBringSetActivity convenientBringSet) {
        this.convenientBringSet = convenientBringSet;
    }

    @Override
    public void onClick(View v) {
        convenientBringSet.optionOne.setTextColor(convenientBringSet.mainColor);
        convenientBringSet.optionTwo.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionThree.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionFour.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionFive.setTextColor(convenientBringSet.wordColor);
        // 0 is the first of the steps of 50 shared by the presets: 0, 50, 100, 150 and 200 map to
        // 2 through 10.
        convenientBringSet.seekBar.setProgress(0);
        convenientBringSet.rewardAmount = "2";
        convenientBringSet.priceText.setText("￥" + convenientBringSet.rewardAmount);
    }
}
