/*
 * Preset reward click for 6. It highlights the third option in mainColor and sets the others to
 * wordColor, moves the seek bar to 100 and sets rewardAmount and the price label to 6. The seek
 * bar position must match the table ConvenientBringCustomToggleListener uses to restore a preset
 * amount.
 */
package com.selravel.expressman.order;

import android.view.View;

class PriceOption6Listener implements View.OnClickListener {

    final ConvenientBringSetActivity convenientBringSet;

    PriceOption6Listener(ConvenientBringSetActivity convenientBringSet) {
        this.convenientBringSet = convenientBringSet;
    }

    @Override
    public void onClick(View v) {
        convenientBringSet.optionOne.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionTwo.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionThree.setTextColor(convenientBringSet.mainColor);
        convenientBringSet.optionFour.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionFive.setTextColor(convenientBringSet.wordColor);
        // 100 is the middle of the steps of 50 shared by the presets: 0, 50, 100, 150 and 200 map
        // to 2 through 10.
        convenientBringSet.seekBar.setProgress(100);
        convenientBringSet.rewardAmount = "6";
        convenientBringSet.priceText.setText("￥" + convenientBringSet.rewardAmount);
    }
}
