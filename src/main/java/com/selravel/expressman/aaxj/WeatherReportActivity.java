/*
 * Shows the weather-report layout and, during onCreate, gets an f_2 location client for this
 * activity. It then hands that client the value 1 with a LocationCallback tied to this activity.
 */
package com.selravel.expressman.aaxj;

import android.os.Bundle;

import com.amap.api.location.f_2;
import com.selravel.expressman.R;
import com.selravel.expressman.myactivity.BasicActivity;

public class WeatherReportActivity extends BasicActivity {

    private f_2 locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_report);

        // 初始化定位
        initLocationClient();
        // 开始定位
        requestLocation();
    }

    /**
     * Needs initLocationClient to run first; before that, locationClient is null.
     */
    private void requestLocation() {
        // 定义监听
        locationClient.a(1, new LocationCallback(this));
    }

    private void initLocationClient() {
        // 初始化定位
        locationClient = f_2.a(this);
    }
}
