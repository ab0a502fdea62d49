/*
 * Prints each message to Android logcat at the given priority, using the tag "icod" when none is
 * passed, after Utils.checkNotNull on the message.
 */
package com.briletro.print.log;

import android.util.Log;

/**
 * Android下将日志输出到LogCat的策略类
 */
public class AndroidLogCatStrategy implements LogStrategy {


    @Override
    public void log(int priority, String tag, String message) {
        Utils.checkNotNull(message);
        String logTag = tag == null ? "icod" : tag;
        Log.println(priority, logTag, message);
    }
}
