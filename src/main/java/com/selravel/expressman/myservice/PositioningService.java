/*
 * Started service that requests device location through the AMap location proxy and broadcasts
 * each good fix. onStartCommand calls startLocating, which registers this service as the listener;
 * results arrive in the AMapLocation overload of onLocationChanged, while the plain Location
 * callbacks do nothing. A fix is compared with coordinates kept by AccessTokenHelper, which are
 * overwritten only when the new fix lies more than 3000 away by SignUtil.getDistance, and then
 * sent as a "bo.chi.dingwei" broadcast. onDestroy unregisters and releases the proxy.
 */
package com.selravel.expressman.myservice;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import helper.AccessTokenHelper;

import app.express.SignUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class PositioningService extends Service implements AMapLocationListener {

    private LocationManagerProxy locationManager;

    // 储存经纬度
    private AccessTokenHelper positionStore = new AccessTokenHelper();

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new PositionHandler(this);

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command, so each startService call requests location again.
        startLocating();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 请求网络定位
     */
    public void startLocating() {
        // 得到管理类locationManager
        locationManager = LocationManagerProxy.getInstance(this);
        // 启用GPS
        locationManager.setGpsEnable(true);
        locationManager.requestLocationData("lbs", -1, 100, this);
    }

    @Override
    public void onDestroy() {
        // locationManager is only set by startLocating, so it is still null if no start command
        // arrived.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        // Cleared so no reference to the destroyed proxy remains.
        locationManager = null;
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * 定位回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // A fix is used only when present and its error code is 0; otherwise message 1 goes to
        // messageHandler.
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            Double geoLat = location.getLatitude();
            Double geoLng = location.getLongitude();
            if (!"".equals(geoLat) && !"".equals(geoLng)) {
                Location currentLocation = new Location("dinwei");
                // 获得上次的纬度和经度
                currentLocation.setLatitude(Double.valueOf(positionStore.getLatitude(this)));
                currentLocation.setLatitude(Double.valueOf(positionStore.getLongitude(this)));
                // The stored strings must parse as doubles, since Double.valueOf throws otherwise.
                // Example: if the stored point is 3500 from the fix, the check below saves the new
                // coordinates; at 2000 the stored point stays.
                Double distance = SignUtil.getDistance(geoLng, geoLat, 
                		Double.valueOf(positionStore.getLongitude(this)),
                		Double.valueOf(positionStore.getLatitude(this)));
                // 大于3000米即将本地存储的坐标改成当前坐标
                if (distance > 3000) {
                    // Saved as strings built by concatenation, the same string form the store is
                    // read back in.
                    positionStore.saveLatitude(geoLat + "", this);
                    positionStore.saveLongitude(geoLng + "", this);
                }
                // 定位成功
                Intent intent = new Intent("bo.chi.dingwei");
                // Receivers get lat and lng as Double extras and statue true for success.
                intent.putExtra("lat", geoLat);
                intent.putExtra("lng", geoLng);
                intent.putExtra("statue", true);
                sendBroadcast(intent);
            } else {
                // 定位失败
                Intent intent = new Intent("bo.chi.dingwei");
                intent.putExtra("lat", geoLat);
                intent.putExtra("lng", geoLng);
                intent.putExtra("statue", false);
                sendBroadcast(intent);
                this.stopSelf();
            }
        } else {
            messageHandler.sendMessage(messageHandler.obtainMessage(1));
        }
    }
}
