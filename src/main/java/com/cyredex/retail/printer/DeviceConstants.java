/*
 * Names that PrinterFactory matches against the device model or brand to choose a printer class.
 */
package com.cyredex.retail.printer;

/*
 * 本项目中支持的打印设备类型
 */

public interface DeviceConstants {
    String CPOS_X5 = "CPOS X5";
    String RK3288 = "RK3288";
    String SED_300 = "SED300_H";
    String T1HOST = "t1host";
    String PAX = "PAX";
    String ANYPOS80 = "Anypos80";
    String SUNMI = "SUNMI";
    String VERIFONE = "Verifone";
}
