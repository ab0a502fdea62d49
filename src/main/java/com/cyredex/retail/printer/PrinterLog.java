/*
 * Writes printer log lines to Android's debug log, through IPrinterLog and through the static v
 * helper.
 */
package com.cyredex.retail.printer;

import android.util.Log;

/**
 * 重定向日志输出方向
 *
 */

public class PrinterLog implements IPrinterLog {
    @Override
    public void log(String tag, String txt) {
        Log.d(tag, txt);
    }

    public static void v(String tag, String txt) {
        Log.d(tag, txt);
    }
}
