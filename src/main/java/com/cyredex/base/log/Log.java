/*
 * Sets up XLog once, with logcat output and an optional date-named log file, and offers static
 * v/i/d/w/e wrappers gated by IS_DEBUG. Calling init first fixes IS_DEBUG and the XLog level. The
 * wrappers write through android.util.Log directly, so their output never reaches the file
 * printer.
 */
package com.cyredex.base.log;

import android.content.Context;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

public class Log {
    /**
     * 172,800,000 ms, the file age after which FileLastModifiedCleanStrategy deletes a log file.
     */
    public static final long MAX_TIME = 1000 * 60 * 60 * 48;// 两天

    public static boolean IS_DEBUG = true;

    /**
     * Logcat-only setup that delegates with an empty path and file writing off.
     */
    public static void init(Context context, boolean isShowLog) {
        init(context, "", false, isShowLog);
    }

    public static boolean isOpen() {
        return IS_DEBUG;
    }

    public static volatile boolean hasInit = false;

    /**
     * Only the first call has effect; once hasInit is true, later calls return without changing
     * IS_DEBUG or the XLog setup.
     */
    public static void init(Context context, String logPath, boolean isShouldWrite, boolean isShowLog) {
        if (!hasInit) {
            IS_DEBUG = isShowLog;
            // With isShowLog false the level is LogLevel.NONE, which silences XLog; t(), st(2) and
            // b() add thread info, a two-frame stack trace and a border to each entry.
            LogConfiguration config = new LogConfiguration.Builder().logLevel(isShowLog ? LogLevel.ALL : LogLevel.NONE)
                    .tag(context.getPackageName())
                    .t().st(2).b().build();

            Printer androidPrinter = new AndroidPrinter(); // 输出到logcat
            Printer filePrinter = null;
            if (isShouldWrite) {
                filePrinter = new FilePrinter // 写入到文件里面去的打印机
                        .Builder(logPath)
                        // 设置保存日志文件地址
                        .fileNameGenerator(new DateFileNameGenerator())// 设置日志文件命名规则
                        .backupStrategy(new NeverBackupStrategy())// 文件备份策略，这里设置不需要备份
                        .cleanStrategy(new FileLastModifiedCleanStrategy(MAX_TIME))
                        .build();
            }
            // With file writing, every entry goes to both printers; otherwise only the
            // configuration is passed.
            if (isShouldWrite)
                XLog.init(config, // Specify the log configuration
                        androidPrinter, // Specify printers
                        filePrinter);
            else
                XLog.init(config);

            hasInit = true;
        }
    }

    public static void v(String tag, String info) {
        if (IS_DEBUG) {
            android.util.Log.v(tag, info);
        }
    }

    public static void i(String tag, String info) {
        if (IS_DEBUG) {
            android.util.Log.i(tag, info);
        }
    }

    public static void d(String tag, String info) {
        if (IS_DEBUG) {
            android.util.Log.d(tag, info);
        }
    }

    public static void w(String tag, String info) {
        if (IS_DEBUG) {
            android.util.Log.w(tag, info);
        }
    }

    public static void e(String tag, String info) {
        if (IS_DEBUG) {
            android.util.Log.e(tag, info);
        }
    }
}
