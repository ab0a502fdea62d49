/*
 * Switches a camera's flash between torch mode and off through its parameters, then reports the
 * outcome through an optional callback: true after turning it on, false after turning it off, and
 * null when no camera is given, so nothing was changed.
 */
package com.tallalix.zxing.camera;

import android.hardware.Camera;

public class FlashLightUtil {

    public interface onFlashStatus {
        /**
         * @param isOpen
         * true 打开,,false 关闭,,null 没打开成功
         */
        void onStatus(Boolean isOpen);
    }

    /**
     * @param isOpen
     * true 开,,false 关
     */
    public static void switchFlashLight(Camera camera, boolean isOpen, onFlashStatus onFStatus) {

        if (camera != null) {
            if (isOpen) {
                // The parameters are read, modified and written back, because setting the mode on
                // the fetched copy alone does not reach the camera.
                Camera.Parameters param = camera.getParameters();
                param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(param);
                if (onFStatus != null) {
                    onFStatus.onStatus(true);
                }
            } else {
                Camera.Parameters param = camera.getParameters();
                param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(param);
                if (onFStatus != null) {
                    onFStatus.onStatus(false);
                }
            }
        } else {
            if (onFStatus != null) {
                onFStatus.onStatus(null);
            }
        }
    }
}
