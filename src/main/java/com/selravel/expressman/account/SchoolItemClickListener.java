/*
 * Handles a tap on a school row in the chooser. It maps list position i to schools index i - 1 and
 * stores that school in AppSettings for flag 1005, or saves its fields through apiClient
 * otherwise. It then sets result 10002 and finishes.
 */
package com.selravel.expressman.account;

import android.view.View;
import android.widget.AdapterView;

import app.express.AppSettings;
import model.School;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseSchoolActivity activity;

    SchoolItemClickListener(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (activity.schools != null) {
            // Bounds check on the shifted index. With 3 schools, i = 3 picks index 2, while i = 4
            // fails because 3 > 3 is false, so nothing is saved.
            if (activity.schools.size() > i - 1) {
                if (activity.flag == 1005) {
                    School school = activity.schools.get(i - 1);
                    AppSettings.setSchool(school);
                } else {
                    activity.apiClient.saveSchoolId(activity.schools.get(i - 1).getSchoolId(), activity);
                    activity.apiClient.saveSchoolName(activity.schools.get(i - 1).getSchoolName(), activity);
                    activity.apiClient.saveCityCode(activity.schools.get(i - 1).getAreaId(), activity);
                    activity.apiClient.saveCityName(activity.schools.get(i - 1).getAreaName(), activity);
                }
                // Result 10002 is set only when a school was actually saved.
                activity.setResult(10002);
            }
            // When the position is out of range, the screen still closes without a result; when
            // schools is null, nothing happens at all.
            activity.finish();
        }
    }
}
