/*
 * Static device helpers: a process-wide user agent string, a display model name, an infrared flag
 * based on a fixed list of models, and camera checks that use the legacy Camera API. The infrared
 * check relies on getSystemModel, and the front and back camera checks both run through
 * checkCameraFacing.
 */
package com.cyredex.mall.assistant.utils;

import android.annotation.TargetApi;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;

public class DevicesUtils {
    /**
     * Public and mutable, and shared by the whole process; it stays empty until setUserAgent is
     * called.
     */
    public static String USER_AGENT = "";

    public static void setUserAgent(String userAgent) {
        USER_AGENT = userAgent;
    }

    public static String getUserAgent() {
        return USER_AGENT;
    }

    public static String getSystemModel() {
        String factory = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Falls back to the manufacturer when MODEL is empty or equals "Android" in any letter
        // case; for example, MODEL "android" with MANUFACTURER "Acme" gives "Acme".
        if (TextUtils.isEmpty(model) || (!TextUtils.isEmpty(model) && (model.compareToIgnoreCase("Android") == 0))) {
            model = factory;
        }
        return model;
    }

    /**
     * Returns an int flag rather than a boolean: 1 when the model matches one of the listed names,
     * ignoring case, and 0 otherwise.
     */
    public static int supportInfraRed() {
        String model = getSystemModel();
        // The fallback can give a null manufacturer, so null is treated as unsupported.
        if (model == null) {
            return 0;
        }
        if (model.compareToIgnoreCase("RK3288_V1R2") == 0 ||
                model.compareToIgnoreCase("i6200S") == 0 ||
                model.compareToIgnoreCase("SQ51") == 0 ||
                model.compareToIgnoreCase("alps") == 0 ||
                model.compareToIgnoreCase("PDT-90") == 0 ||
                model.compareToIgnoreCase("AUTOID9") == 0 ||
                model.compareToIgnoreCase("PDT-90P") == 0 ||
                model.compareToIgnoreCase("K1") == 0 ||
                model.compareToIgnoreCase("MC36") == 0 ||
                model.compareToIgnoreCase("DT40") == 0 ||
                model.compareToIgnoreCase("MC2200") == 0 ||
                model.compareToIgnoreCase("EDA50KP-3") == 0 ||
                model.compareToIgnoreCase("PDA") == 0 ||
                model.compareToIgnoreCase("K1") == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean checkCameraFacing(final int facing) {
        if (getSdkVersion() < Build.VERSION_CODES.GINGERBREAD) {
            return false;
        }
        final int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (facing == info.facing) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasCamera() {
        return hasBackFacingCamera() || hasFrontFacingCamera();
    }

    public static boolean hasBackFacingCamera() {
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static boolean hasFrontFacingCamera() {
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static int getSdkVersion(){
        return Build.VERSION.SDK_INT;
    }
}
