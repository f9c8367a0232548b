/*
 * Main-thread handler for the school chooser that always hides the progress bar first. Code 1001
 * shows a poor-network toast. Code 1002 adds the fetched areaSchools to the displayed list, or
 * shows a network-error toast when the fetch left them null.
 */
package com.selravel.expressman.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CheckinHandler2 extends Handler {
    final ChooseSchoolActivity activity;

    CheckinHandler2(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressBar.setVisibility(View.GONE);
        switch (msg.what) {
            case 1001:
                activity.showNetworkPoorToast();
                break;
            case 1002:
                if (activity.areaSchools == null) activity.showNetworkErrorToast();
                else {
                    // Appends without clearing, so schools already in the list stay there.
                    activity.schools.addAll(activity.areaSchools);
                    activity.adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
