/*
 * Opens the link that MainHandler stored in pendingTag in WebActivity. It first saves sidData's id
 * as last viewed and hides the badge, so the next 1013 result keeps the badge hidden.
 */
package com.selravel.expressman.account;

import android.content.Intent;
import android.view.View;

class OpenLinkClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenLinkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // pendingTag is set only after a successful 1013 reply, so earlier clicks do nothing.
        if (activity.pendingTag != null) {
            activity.prefs.saveLastViewedId(activity.sidData.getId(), activity);
            activity.rightUpText.setVisibility(View.GONE);
            Intent open = new Intent(this.activity, WebActivity.class);
            open.putExtra("url", activity.pendingTag);
            activity.startActivity(open);
        }
    }
}
