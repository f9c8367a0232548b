/*
 * Confirms the school of the chooser's current location, then finishes in every case. With flag
 * 1005 it stores a School in AppSettings. Any other flag saves school id, school name, area id and
 * area name through apiClient.
 */
package com.selravel.expressman.account;

import android.view.View;

import app.express.AppSettings;
import model.School;

class SchoolConfirmClickListener implements View.OnClickListener {
    final ChooseSchoolActivity activity;

    SchoolConfirmClickListener(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null location or a school id of "-1" saves nothing, but the screen still closes.
        if (activity.location != null && !"-1".equals(activity.location.getSchoolId())) {
            if (activity.flag == 1005) {
                // Only the name and id are carried over; the other fields are null and the last is
                // -1.
                School school = new School(activity.location.getSchoolName(), null, activity.location.getSchoolId(), null, -1);
                AppSettings.setSchool(school);
            } else {
                activity.apiClient.saveSchoolId(activity.location.getSchoolId(), activity);
                activity.apiClient.saveSchoolName(activity.location.getSchoolName(), activity);
                activity.apiClient.saveCityCode(activity.location.getAreaId(), activity);
                activity.apiClient.saveCityName(activity.location.getAreaName(), activity);
            }
        }
        // Unlike picking a list item, this path sets no result code.
        activity.finish();
    }
}
