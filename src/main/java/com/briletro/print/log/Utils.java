/*
 * Static helpers for the log package, plus the shared time of the log file in use, which is read
 * and written under the class lock.
 */
package com.briletro.print.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

/**
 * Logger 与日志策略共用的小工具
 */
public final class Utils {
    /**
     * Time of the log file in use; 0 until DiskLogStrategy picks the first file.
     */
    private static long lastTime = 0;

    public static <T> T checkNotNull(T object) {
        // Throws for null and otherwise returns the argument, so a call can wrap an assignment.
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            // A null throwable gives an empty string rather than an exception.
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String toString(Object object) {
        if (object == null) {
            return "null";
        }
        // Byte, int and object arrays print their elements, so new int[]{1, 2} gives "[1, 2]".
        // Nested object arrays print deeply, and other arrays fall through to toString.
        if (object instanceof byte[]) {
            return Arrays.toString((byte[]) object);
        }
        if (object instanceof int[]) {
            return Arrays.toString((int[]) object);
        }
        if (object instanceof Object[]) {
            return Arrays.deepToString((Object[]) object);
        }
        return object.toString();
    }

    public static synchronized long getLastTime() {
        return lastTime;
    }

    public static synchronized void setLastTime(long time) {
        lastTime = time;
    }
}
