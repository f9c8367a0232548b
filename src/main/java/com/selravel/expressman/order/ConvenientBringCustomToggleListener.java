/*
 * Switches the reward picker between preset mode and custom mode. Preset mode (pickerIndex 0)
 * shows the option row and the seek bar; custom mode (pickerIndex 1) shows the free-entry reward
 * layout. Each switch relabels the toggle and then syncs rewardAmount and the price label with the
 * mode now shown.
 */
package com.selravel.expressman.order;

import android.view.View;

class ConvenientBringCustomToggleListener implements View.OnClickListener {

    final ConvenientBringSetActivity convenientBringSet;

    ConvenientBringCustomToggleListener(ConvenientBringSetActivity convenientBringSet) {
        this.convenientBringSet = convenientBringSet;
    }

    @Override
    public void onClick(View v) {
        if (convenientBringSet.pickerIndex == 0) {
            convenientBringSet.timeText.setText("返回默认");
            convenientBringSet.optionsLayout.setVisibility(View.GONE);
            convenientBringSet.seekBar.setVisibility(View.GONE);
            convenientBringSet.rewardLayout.setVisibility(View.VISIBLE);
            convenientBringSet.pickerIndex = 1;
            // Entering custom mode reads the edit box, which still holds any earlier custom entry;
            // an empty box shows ￥0 further down.
            convenientBringSet.rewardAmount = convenientBringSet.rewardEdit.getText().toString().trim();
        } else {
            convenientBringSet.timeText.setText("自定义");
            convenientBringSet.optionsLayout.setVisibility(View.VISIBLE);
            convenientBringSet.seekBar.setVisibility(View.VISIBLE);
            convenientBringSet.rewardLayout.setVisibility(View.GONE);
            convenientBringSet.pickerIndex = 0;
            // Back in preset mode, the amount is rebuilt from the seek bar positions set by the
            // preset listeners: 0→2, 50→4, 100→6, 150→8 and 200→10. Any other progress keeps the
            // current rewardAmount.
            switch (convenientBringSet.seekBar.getProgress()) {
                case 0:
                    convenientBringSet.rewardAmount = "2";
                    break;
                case 50:
                    convenientBringSet.rewardAmount = "4";
                    break;
                case 100:
                    convenientBringSet.rewardAmount = "6";
                    break;
                case 150:
                    convenientBringSet.rewardAmount = "8";
                    break;
                case 200:
                    convenientBringSet.rewardAmount = "10";
                    break;
                default:
                    break;
            }
        }
        // An empty custom entry shows ￥0 rather than the currency sign alone.
        if ("".equals(convenientBringSet.rewardAmount)) {
            convenientBringSet.priceText.setText("￥0");
        } else {
            convenientBringSet.priceText.setText("￥" + convenientBringSet.rewardAmount);
        }
    }
}
