/*
 * Chooses the IPrinter implementation for the current terminal. getPrinter tries a name the caller
 * gives first and, if that yields nothing, the model string from getSystemModel. getRealPrinter
 * compares the name with known model constants ignoring case, then falls back to substring checks
 * on Build.BRAND, and returns null when nothing matches.
 */
package com.cyredex.retail.printer;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cyredex.retail.printer.devices.AnyPos80Printer;
import com.cyredex.retail.printer.devices.NewLandPosX5Printer;
import com.cyredex.retail.printer.devices.RK3288Printer;
import com.cyredex.retail.printer.devices.Sed300Printer;
import com.cyredex.retail.printer.devices.T1HostPrinter;
import com.cyredex.retail.printer.devices.UnionPosPrinter;

/**
 *  提供终端的打印机对象
 *
 */

public class PrinterFactory {
    public static final String TAG = "PrinterFactory";

    public static IPrinter getPrinter(String preferName) {
        String systemModel = getSystemModel();

        IPrinter printer = null;
        if (!TextUtils.isEmpty(preferName)) { // 优先使用指定的打印名称
            printer = getRealPrinter(preferName);
        }
        // Also reached when a preferred name matched no printer.
        if (printer == null){
            printer = getRealPrinter(systemModel); // 使用设备自己的名称
        }
        return printer;
    }

    public static IPrinter getRealPrinter(String sysModel) {

        IPrinter printer = null;

        String brand = Build.BRAND;
        Log.i(TAG, "brand: " + brand);
        // Model tests run before brand tests, so a device whose model is RK3288 gets RK3288Printer
        // whatever its brand. The brand tests ignore sysModel, so on such a brand a preferred name
        // that matches no model still returns that brand's printer, and the model lookup never
        // runs.
        if (!TextUtils.isEmpty(sysModel) && sysModel.compareToIgnoreCase(DeviceConstants.SED_300) == 0) {
            printer = new Sed300Printer();
        } else if (!TextUtils.isEmpty(sysModel) && sysModel.compareToIgnoreCase(DeviceConstants.RK3288) == 0) {
            printer = new RK3288Printer();
        } else if (!TextUtils.isEmpty(sysModel) && sysModel.compareToIgnoreCase(DeviceConstants.ANYPOS80) == 0) {
            printer = new AnyPos80Printer();
        } else if (!TextUtils.isEmpty(sysModel) && sysModel.compareToIgnoreCase(DeviceConstants.CPOS_X5) == 0) {
            printer = new NewLandPosX5Printer();
        } else if ( !TextUtils.isEmpty(brand) && brand.contains(DeviceConstants.SUNMI)) {
            printer = new T1HostPrinter();
        } else if (!TextUtils.isEmpty(brand) &&  (brand.contains(DeviceConstants.PAX) || brand.contains(DeviceConstants.VERIFONE))) {
            printer = new UnionPosPrinter();
        } else {
            printer = null;
        }

        return printer;
    }

    public static String getSystemModel() {
        // The manufacturer is used unless MODEL is non-empty and not Android in any case; MODEL
        // android falls back to the manufacturer.
        String model = Build.MANUFACTURER;
        String sysModel = Build.MODEL;

        if (!TextUtils.isEmpty(sysModel) && (!TextUtils.isEmpty(sysModel)
                && sysModel.compareToIgnoreCase("Android") != 0)) {
            model = sysModel;
        }

        PrinterLog.v(TAG, "MODEL:" + model);
        return model;
    }
}
