/*
 * Identifies the device maker by whether a non-empty Build.BRAND contains a fixed substring;
 * contains is case-sensitive, so a lower-case brand matches none of the checks.
 */
package com.cyredex.retail.printer.devices;

import android.os.Build;
import android.text.TextUtils;

public class Device {
    public static boolean isPaxDevice(){
        String brand = Build.BRAND;
        return !TextUtils.isEmpty(brand) && brand.contains("PAX");
    }


    public static boolean isSunmiDevice() {
        String brand = Build.BRAND;
        return !TextUtils.isEmpty(brand) && brand.contains("SUNMI");
    }

    public static boolean isVerifoneDevice() {
        String brand = Build.BRAND;
        return !TextUtils.isEmpty(brand) && brand.contains("Verifone");
    }
    /**
     * True for the first or third brand check, never for the second alone.
     */
    public static boolean isUnionPosDevice() {
        return isPaxDevice() || isVerifoneDevice();
    }
}
