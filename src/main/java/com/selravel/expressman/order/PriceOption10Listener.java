/*
 * Preset reward click for 10. It highlights the fifth option in mainColor and sets the others to
 * wordColor, moves the seek bar to 200 and sets rewardAmount and the price label to 10. The seek
 * bar position must match the table ConvenientBringCustomToggleListener uses to restore a preset
 * amount.
 */
package com.selravel.expressman.order;

import android.view.View;

class PriceOption10Listener implements View.OnClickListener {

    final ConvenientBringSetActivity convenientBringSet;

    PriceOption10Listener(ConvenientBringSetActivity convenientBringSet) {
        this.convenientBringSet = convenientBringSet;
    }

    @Override
    public void onClick(View v) {
        convenientBringSet.optionOne.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionTwo.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionThree.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionFour.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionFive.setTextColor(convenientBringSet.mainColor);
        // 200 is the last of the steps of 50 shared by the presets: 0, 50, 100, 150 and 200 map to
        // 2 through 10.
        convenientBringSet.seekBar.setProgress(200);
        convenientBringSet.rewardAmount = "10";
        convenientBringSet.priceText.setText("￥" + convenientBringSet.rewardAmount);
    }
}
