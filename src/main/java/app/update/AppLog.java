/*
 * Logging helpers write under a fixed tag or, when debug logging is enabled for that tag, under a
 * tag built from the caller's file, line and method. DEBUG is read once when the class loads, so a
 * later change of log level has no effect on these methods until the process restarts. Only i
 * splits messages longer than 4000 characters into pieces through splitMessage. Each method logs a
 * null message as "null".
 */
package app.update;

import android.util.Log;

public final class AppLog {

    public static final String TAG = "appinterface-v2";
    public static final boolean DEBUG = Log.isLoggable(TAG, Log.DEBUG);


    // Builds a tag from the caller's file name, line number and method name.
    public static String getCallerInfo() {
        // Index 2 skips this method (index 0) and the logging method that called it (index 1), so
        // the frame is the code that called d, e, i, v or w; a direct call to getCallerInfo would
        // name that caller's caller instead.
        StackTraceElement caller = new Exception().getStackTrace()[2];
        return new StringBuffer()
                .append(TAG).append(" : ")
                .append(caller.getFileName()).append(" | ")
                .append(caller.getLineNumber()).append(" | ")
                .append(caller.getMethodName()).append("() ")
                .toString();
    }

    public static void d(String msg) {
        if (msg == null)
            msg = "null";
        if (DEBUG)
            Log.d(getCallerInfo(), msg);
        else
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (msg == null)
            msg = "null";
        if (DEBUG)
            Log.e(getCallerInfo(), msg);
        else
            Log.e(TAG, msg);
    }

    public static void i(String msg) {
        if (msg == null)
            msg = "null";
        if (DEBUG) {
            // For example, 9500 characters are logged as three entries of 4000, 4000 and 1500
            // characters.
            if (msg.length() > 4000) {
                String[] msgs = splitMessage(msg);
                if (msgs != null) {
                    for (String temp : msgs) {
                        // A length that is an exact multiple of 4000 leaves the last slot null,
                        // and that slot is skipped here.
                        if (temp != null) {
                            Log.i(getCallerInfo(), temp);
                        }
                    }
                }
            } else {
                Log.i(getCallerInfo(), msg);
            }
        } else {
            if (msg.length() > 4000) {
                String[] msgs = splitMessage(msg);
                if (msgs != null) {
                    for (String temp : msgs) {
                        if (temp != null) {
                            Log.i(TAG, temp);
                        }
                    }
                }
            } else {
                Log.i(TAG, msg);
            }
        }
    }

    public static void v(String msg) {
        if (msg == null)
            msg = "null";
        if (DEBUG)
            Log.v(getCallerInfo(), msg);
        else
            Log.v(TAG, msg);
    }

    public static void w(String msg) {
        if (msg == null)
            msg = "null";
        if (DEBUG)
            Log.w(getCallerInfo(), msg);
        else
            Log.w(TAG, msg);
    }

    // Splits the text into chunks of 4000 characters; the last slot holds the remainder.
    public static String[] splitMessage(String sb) {
        // Null or empty input returns a one-element array holding "null"; i never reaches this
        // case, since it splits only above 4000.
        if (sb == null || sb.isEmpty())
            return new String[]{"null"};
        int maxLen = 4000;
        int size = sb.length();
        int msgCount = size / maxLen;
        String[] tempStr = new String[msgCount + 1];
        // pos starts at 0 and, after each round, becomes the end of the chunk just taken.
        for (int i = 1, pos = 0; i <= msgCount; pos = i * maxLen, i++) {
            tempStr[i - 1] = sb.substring(pos, i * maxLen);
        }
        // For 8000 characters msgCount is 2 and n is 0, so slot 2 stays null; for 9500, n is 1500
        // and slot 2 gets characters 8000 to 9500.
        int n = size % maxLen;
        if (n > 0) {
            tempStr[msgCount] = sb.substring(msgCount * maxLen, msgCount * maxLen + n);
        }
        return tempStr;
    }
}
