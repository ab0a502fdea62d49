/*
 * Logs to standard output, filtered by a bit mask. DEBUG, INFO and ERROR are separate bits, and
 * IS_DEBUG holds the enabled set, ALL by default.
 */
package cn.fenvonix.core;

public class Log {
    public static final int DISABLE = 0 << 0;
    public static final int DEBUG = 1 << 0;
    public static final int INFO = 1 << 1;
    public static final int ERROR = 1 << 2;
    public static final int ALL = DEBUG | INFO | ERROR;

    public static int IS_DEBUG = ALL;

    public static void setDebug(int isDebug) {
        IS_DEBUG = isDebug;
    }

    public static void d(String tag, String msg) {
        if (isEnable(DEBUG)) {
            System.out.println(tag + ":" + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isEnable(INFO)) {
            System.out.println(tag + ":" + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isEnable(ERROR)) {
            System.out.println(tag + ":" + msg);
        }
    }

    /**
     * Every bit of mode must be set. For example, with setDebug(INFO | ERROR) the mask is 6, and 6
     * & DEBUG is 0, so d() prints nothing.
     */
    public static boolean isEnable(int mode) {
        return (IS_DEBUG & mode) == mode;
    }
}
