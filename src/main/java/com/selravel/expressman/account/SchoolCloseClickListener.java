/*
 * Click listener that closes the school chooser by finishing its activity.
 */
package com.selravel.expressman.account;

import android.view.View;

class SchoolCloseClickListener implements View.OnClickListener {
    final ChooseSchoolActivity activity;

    SchoolCloseClickListener(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
