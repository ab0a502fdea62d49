/*
 * Adapts a location client configured for a single fix to ILocation. The constructor builds the
 * client with getDefaultOption and registers mAMapLocationListener. start stores the caller's
 * listener and starts the client. The callback turns a successful fix into a LocationInfo, or
 * reports null info with zero coordinates on error, then clears the listener. The inherited
 * listener field is the only state shared by start, stop and the callback.
 */
package com.cyredex.retail.location.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cyredex.retail.location.AbstractLocation;
import com.cyredex.retail.location.ILocationListener;
import com.cyredex.retail.location.LocationInfo;

public class AmapLocation extends AbstractLocation {


    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;


    /**
     * mAMapLocationListener is assigned by its field initializer, which runs before this
     * constructor body even though it appears later in the class. A non-null callback is therefore
     * registered here.
     */
    public AmapLocation(Context context) {

        // 初始化定位客户端
        locationClient = new AMapLocationClient(context);
        locationOption = getDefaultOption();

        // 设置定位监听
        locationClient.setLocationListener(mAMapLocationListener);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    @Override
    public boolean start(ILocationListener listener) {

        // Replaces any earlier listener, so only the most recent start caller receives the next
        // result.
        this.setListener(listener);

        // 启动定位
        if (null != locationClient) {
            locationClient.startLocation();
        }

        return true;
    }

    @Override
    public boolean stop() {

        // 停止定位
        if (null != locationClient) {
            locationClient.stopLocation();
        }

        // Clearing after stopping means a fix that arrives late finds a null listener and is
        // dropped, because the callback checks for null before calling it.
        this.setListener(null);
        return true;
    }

    /**
     * 默认的定位参数
     *
     */
    public final AMapLocationClientOption getDefaultOption() {

        // Requests a single fix, high accuracy mode and a 30000 ms HTTP timeout.
        // setLocationProtocol is a static call, so it is set on the class and not on mOption.
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        // 可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setGpsFirst(false);

        // 可选，设置网络请求超时时间。默认为30秒
        mOption.setHttpTimeOut(30000);

        // 可选，设置定位间隔。默认为2秒
        mOption.setInterval(2000);

        // 可选，设置是否返回逆地理地址信息。默认是true
        mOption.setNeedAddress(true);

        // 可选，设置是否单次定位。默认是false
        mOption.setOnceLocation(true);

        // 可选，设置是否等待wifi刷新，默认为false.
        // 如果设置为true,会自动变为单次定位，持续定位时不要使用
        mOption.setOnceLocationLatest(false);

        // 可选，设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        // 可选，设置是否使用传感器。默认是false
        mOption.setSensorEnable(false);

        // 可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，
        // 定位位置可能存在误差
        mOption.setWifiScan(true);

        // 可选，设置是否使用缓存定位，默认为true
        mOption.setLocationCacheEnable(true);

        // 可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);

        return mOption;
    }


    /**
     * 定位监听回调
     */
    public AMapLocationListener mAMapLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored and leaves the listener in place, so a later callback can
            // still report.
            if (amapLocation != null) {

                // Error code 0 is treated as success; any other code reports onResult(null, 0, 0).
                // Both paths end by setting the listener to null, so each start delivers at most
                // one result to its caller.
                if (amapLocation.getErrorCode() == 0) {

                    // Latitude and longitude are stored here and also passed separately as
                    // onResult arguments.
                    LocationInfo loc_info = new LocationInfo();
                    loc_info.setLoc_type(amapLocation.getLocationType());
                    // 获取纬度
                    loc_info.setLatitude(amapLocation.getLatitude());
                    // 获取经度
                    loc_info.setLongitude(amapLocation.getLongitude());
                    // 获取城市
                    loc_info.setCity(amapLocation.getCity());
                    // 获取区
                    loc_info.setDistrict(amapLocation.getDistrict());
                    // 获取街道信息
                    loc_info.setStreet(amapLocation.getStreet());
                    // 获取地址信息
                    loc_info.setAddr(amapLocation.getAddress());


                    loc_info.setCountry(amapLocation.getCountry());
                    loc_info.setProvince(amapLocation.getProvince());

                    loc_info.setCity(amapLocation.getCity());
                    loc_info.setCityCode(amapLocation.getCityCode());
                    loc_info.setStreetNum(amapLocation.getStreetNum());

                    if(getLocationListener() != null){
                        // 定位回调函数
                        getLocationListener().onResult(loc_info, amapLocation.getLatitude(), amapLocation.getLongitude());
                    }

                } else {
                    // 定位失败, 返回空结果
                    if(getLocationListener() != null)
                        getLocationListener().onResult(null, 0, 0);
                }

                // 清除监听，只回调一次
                setListener(null);
            }
        }

    };
}
