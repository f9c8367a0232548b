/*
 * Preset reward click for 8. It highlights the fourth option in mainColor and sets the others to
 * wordColor, moves the seek bar to 150 and sets rewardAmount and the price label to 8. The seek
 * bar position must match the table ConvenientBringCustomToggleListener uses to restore a preset
 * amount.
 */
package com.selravel.expressman.order;

import android.view.View;

class PriceOption8Listener implements View.OnClickListener {

    final ConvenientBringSetActivity convenientBringSet;

    PriceOption8Listener(ConvenientBringSetActivity convenientBringSet) {
        this.convenientBringSet = convenientBringSet;
    }

    @Override
    public void onClick(View v) {
        convenientBringSet.optionOne.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionTwo.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionThree.setTextColor(convenientBringSet.wordColor);
        convenientBringSet.optionFour.setTextColor(convenientBringSet.mainColor);
        convenientBringSet.optionFive.setTextColor(convenientBringSet.wordColor);
        // 150 is the fourth of the steps of 50 shared by the presets: 0, 50, 100, 150 and 200 map
        // to 2 through 10.
        convenientBringSet.seekBar.setProgress(150);
        convenientBringSet.rewardAmount = "8";
        convenientBringSet.priceText.setText("￥" + convenientBringSet.rewardAmount);
    }
}
