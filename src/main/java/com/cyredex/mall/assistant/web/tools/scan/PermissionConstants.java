/*
 * Groups the permission request code and the permission-name arrays the app asks for: storage
 * only, storage plus camera for scanning, and Bluetooth plus fine location.
 */
package com.cyredex.mall.assistant.web.tools.scan;

import android.Manifest;

public class PermissionConstants {
    public static final int PERMISSION_REQUEST_CODE = 1;


    /**
     * 取需要请求的权限
     */
    public static String[] getNeedAllowPermissions() {
        // Each getter builds a new array on every call, so a caller may change the returned array
        // without affecting later calls.
        String[] NEED_PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        return NEED_PERMISSIONS;
    }

    public static String[] getNeedAllowScanPermissions() {
        String[] NEED_PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        return NEED_PERMISSIONS;
    }

    public static String[] getNeedAllowBluetoothPermissions() {
        String[] NEED_ALLOW_BLUE_TOOTH_PERMISSIONS = {
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        return NEED_ALLOW_BLUE_TOOTH_PERMISSIONS;
    }
}
