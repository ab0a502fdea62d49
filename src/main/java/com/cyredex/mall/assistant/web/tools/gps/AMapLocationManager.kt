/*
 * Wraps an AMap location client set up for a single high-accuracy fix with address lookup, and
 * reports results through locationListener. startLocation starts the client at once when both
 * location permissions are granted. Otherwise it asks for them at most once per two days, keyed by
 * a timestamp that EMartApp stores under LAST_TIME. When the request is skipped, or every
 * permission is refused, the listener gets onLocationChanged(null) instead of a fix.
 */
package com.cyredex.mall.assistant.web.tools.gps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.PermissionChecker
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.cyredex.base.app.BaseActivity
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.retail.permission.PermChecker

/**
 * 高德地图定位管理类
 */
class AMapLocationManager(val context: BaseActivity) {
    private var mLocationClient: AMapLocationClient? = null
    /**
     * The setter forwards the listener to the client, so it can be assigned after construction.
     */
    var locationListener: AMapLocationListener? = null
        set(value) {
            field = value
            mLocationClient?.setLocationListener(field)
        }
    private var mPermChecker: PermChecker = PermChecker()
    private var locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * This key is used with EMartApp's getXmlValue and setXmlValue for the time of the last
     * permission request, in milliseconds.
     */
    val LAST_TIME = "last_request_time"

    init {
        // The client is built and given the default option before any start call.
        mLocationClient = AMapLocationClient(context)
        mLocationClient?.setLocationOption(getDefaultOption())
    }

    /**
     * 请求定位
     */
    fun startLocation() {
        // Non-empty if either of the two location permissions is denied.
        val deniedPermissions = findDeniedPermissions(context, locationPermissions)
        if (deniedPermissions.isNotEmpty()) {
            var str = EMartApp.instance?.getXmlValue(LAST_TIME)
            // With no stored time, "0" makes the elapsed time huge, so the first request always
            // goes ahead. A stored value that is not numeric makes toLong throw.
            if (str.isNullOrEmpty()) {
                str = "0"
            }
            // 两天内已请求过权限则不再请求
            if (System.currentTimeMillis() - str.toLong() < 2 * 24 * 60 * 60 * 1000) {
                // Window check example: stored 1,000,000 and now 100,000,000 give a difference of
                // 99,000,000, which is below 172,800,000 (two days in ms). The listener gets null
                // and no request is made.
                locationListener?.onLocationChanged(null)
                return
            } else {
                // The request code 1109 passed here is the one the callback matches below.
                context.requestPermissions(
                    context,
                    locationPermissions,
                    1109
                ) { requestCode, permissions, grantResults ->
                    for (grantResult in grantResults) {
                        // The loop stops at the first granted result and starts the client
                        // directly, since either location permission is enough; with none granted
                        // the listener hears null once.
                        when (requestCode) {
                            1109 -> {
                                if (PackageManager.PERMISSION_GRANTED == grantResult) {
                                    mLocationClient?.startLocation()
                                    break
                                }
                            }
                        }
                    }
                    if (grantResults.none { it == PackageManager.PERMISSION_GRANTED }) {
                        locationListener?.onLocationChanged(null)
                    }
                    // The timestamp is written after every callback, granted or not, which starts
                    // the next two-day window.
                    EMartApp.instance?.setXmlValue(LAST_TIME, "" + System.currentTimeMillis())
                }
                // Return without starting the client; location starts only from the permission
                // callback.
                return
            }
        }
        // Reached only when no permission is denied.
        mLocationClient?.startLocation()
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        mLocationClient?.stopLocation()
    }

    /**
     * 记录上次请求的时间
     */
    fun setLastRequestTime() {
        // Writes the same key as the permission callback, so a caller can start the two-day window
        // without a request.
        EMartApp.instance?.setXmlValue(LAST_TIME, "" + System.currentTimeMillis())
    }

    /**
     * 获取没有被授予的权限
     */
    fun findDeniedPermissions(context: Context, permissions: Array<String>): List<String> {
        val permissionsRe = ArrayList<String>()
        for (per in permissions) {
            // Only PERMISSION_DENIED counts as denied. Any other return value is treated as
            // granted.
            if (mPermChecker.checkSelfPermission(context, per) == PermissionChecker.PERMISSION_DENIED) {
                permissionsRe.add(per)
            }
        }
        return permissionsRe
    }

    /**
     * 初始化高德地图定位配置
     */
    fun getDefaultOption(): AMapLocationClientOption {
        // setLocationProtocol below is called on the class, not on mOption, so it sets the
        // protocol for all clients.
        val mOption = AMapLocationClientOption()
        //设置定位模式为高精度模式
        mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否gps优先
        mOption.isGpsFirst = false
        //设置网络请求超时时间
        mOption.httpTimeOut = 30000
        //设置定位间隔
        mOption.interval = 2000
        //设置是否返回逆地理地址信息
        mOption.isNeedAddress = true
        //设置是否单次定位
        mOption.isOnceLocation = true
        //设置是否等待设备wifi刷新
        mOption.isOnceLocationLatest = false
        //设置网络请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
        //设置是否开启传感器
        mOption.isSensorEnable = false
        //设置是否开启wifi主动扫描
        mOption.isWifiScan = true
        //设置是否使用缓存定位
        mOption.isLocationCacheEnable = true
        //设置逆地理信息的语言
        mOption.geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
        return mOption
    }
}
