/*
 * Answers one location request from a web page. invoke builds an AMapLocationManager, registers a
 * listener and then starts locating. The first callback stops the manager and sends a single reply
 * through the JS bridge, tagged with callbackId. The reply holds either latitude and longitude as
 * strings or an error result with code "404".
 */
package com.cyredex.mall.assistant.web.tools.gps;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.cyredex.base.app.BaseActivity;
import com.cyredex.mall.assistant.web.bridge.XWebJSCall;
import com.cyredex.mall.assistant.web.tools.JSONData;

public class GpsHelper {
    public String callbackId;

    public GpsHelper(String callbackId) {
        this.callbackId = callbackId;
    }

    public void invoke(BaseActivity activity, final XWebJSCall jsCall) {
        final AMapLocationManager aMapLocationManager = new AMapLocationManager(activity);
        aMapLocationManager.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Stopping on the first callback, whatever its outcome, limits each invoke to a
                // single reply.
                aMapLocationManager.stopLocation();
                if (null != aMapLocation) {
                    Log.v("H5", "getLatitude:" + aMapLocation.getLatitude() + " getLongitude: " + aMapLocation.getLongitude());
                    Log.v("H5", "getErrorInfo:" + aMapLocation.getErrorInfo());
                    // A non-zero error code means there is no usable fix, so it gets the same
                    // error reply as a null location.
                    if (aMapLocation.getErrorCode() == 0) {
                        // With a null bridge the result is only logged and nothing is sent.
                        if (null != jsCall) {
                            jsCall.receiveMessage(JSONData.h5Result(callbackId, JSONData.successLocResult(aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "")));
                        }
                    } else {
                        // 定位失败
                        if (null != jsCall) {
                            jsCall.receiveMessage(JSONData.h5Result(callbackId, JSONData.errorGpsResult("404")));
                        }
                    }
                } else {
                    if (null != jsCall) {
                        jsCall.receiveMessage(JSONData.h5Result(callbackId, JSONData.errorGpsResult("404")));
                    }
                }
            }
        });
        aMapLocationManager.startLocation();
    }
}
