/*
 * Handles a tap in the express company list: copies the chosen entry's pinyin, name and receiver
 * info into the fragment, shows the name in expressView unless it is empty, then closes the
 * dialog.
 */
package com.selravel.expressman.myfragment;

import android.view.View;
import android.widget.AdapterView;

class CheckWuliuItemClickListener implements AdapterView.OnItemClickListener {
    final CheckWuliuFragment fragment;

    CheckWuliuItemClickListener(CheckWuliuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes expressList directly, so the list behind the dialog's rows must be this
        // same list.
        fragment.expressName = fragment.expressList.get(position).getPinyin();
        fragment.expressCode = fragment.expressList.get(position).getName();
        fragment.receiverInfo = fragment.expressList.get(position).getReceiverInfo();

        if ("".equals(fragment.expressCode)) {
            fragment.showToast("请重新选择物流");
        } else {
            fragment.expressView.setText(fragment.expressCode);
        }

        fragment.dialog.dismiss();
    }
}
