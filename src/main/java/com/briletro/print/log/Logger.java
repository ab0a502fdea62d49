/*
 * Static front end for logging. Each level method passes its priority to logMessage, which drops
 * messages below the threshold in level and appends the arguments to the text. The result, with
 * any throwable's stack trace, goes to every registered LogStrategy in the order they were added.
 * Only the first character of level is read, by isLoggable.
 */
package com.briletro.print.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Logger {
    /**
     * "V" lets every priority through.
     */
    public static String level = "V";
    public static final String TAG = "icod";
    public static List<LogStrategy> strategies = new ArrayList<>();

    public static void setCurrentLevel(String currentLevel) {
        level = currentLevel;
    }

    public static void addLogStrategy(LogStrategy strategy) {
        strategies.add(Utils.checkNotNull(strategy));
    }

    public static void clearLogAdapters() {
        strategies.clear();
    }

    public static void wtf(String message, Object... args) {
        logMessage(Log.ASSERT, null, message, args);
    }

    public static void d(String message, Object... args) {
        logMessage(Log.DEBUG, null, message, args);
    }

    public static void d(Object object) {
        logMessage(Log.DEBUG, null, Utils.toString(object), new Object[0]);
    }

    public static void e(String message, Object... args) {
        e((Throwable)null, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        logMessage(Log.ERROR, throwable, message, args);
    }

    public static void i(String message, Object... args) {
        logMessage(Log.INFO, null, message, args);
    }

    public static void v(String message, Object... args) {
        logMessage(Log.VERBOSE, null, message, args);
    }

    public static void w(String message, Object... args) {
        logMessage(Log.WARN, null, message, args);
    }

    /**
     * Both this method and log lock Logger.class, so strategies receive one message at a time.
     */
    public synchronized static void logMessage(int priority, Throwable throwable, String msg, Object... args) {

        if(!isLoggable(level, priority))
            return;
        Utils.checkNotNull(msg);
        String message = format(msg, args);
        log(priority, TAG, message, throwable);
    }

    synchronized public static void log(int priority, String tag, String message, Throwable throwable) {
        // The stack trace follows the text after " : ". A null message occurs only when log is
        // called directly, because logMessage rejects a null msg.
        if (throwable != null && message != null) {
            message += " : " + Utils.getStackTraceString(throwable);
        }
        if (throwable != null && message == null) {
            message = Utils.getStackTraceString(throwable);
        }
        // Text that Utils.isEmpty reports as empty is replaced, so strategies never receive it.
        if (Utils.isEmpty(message)) {
            message = "Empty/NULL log message";
        }

        for(LogStrategy logStrategy: strategies){
            logStrategy.log(priority, tag, message);
        }
    }

    /**
     * A null or empty level blocks every message. With "W", the threshold is Log.WARN (5), so i()
     * at Log.INFO (4) is dropped and e() at Log.ERROR (6) passes. An unrecognised first character
     * leaves the threshold at 0, which passes all priorities.
     */
    public static boolean isLoggable(String level, int priority){
        if(level == null || level.length()==0)
            return false;
        int levelI = 0;
        switch (level.charAt(0)) {
            case 'V': levelI = Log.VERBOSE;
                break;
            case 'D': levelI = Log.DEBUG;
                break;
            case 'I': levelI = Log.INFO;
                break;
            case 'W': levelI = Log.WARN;
                break;
            case 'E': levelI = Log.ERROR;
                break;
            case 'A': levelI = Log.ASSERT;
                break;
        }
        return priority>=levelI;

    }

    /**
     * Not printf-style: each argument's Utils.toString text is appended after message with no
     * separator, and a null args array adds nothing.
     */
    public static String format(String message, Object... args) {

        StringBuilder builder = new StringBuilder();

        int len;
        if (args != null) {
            len = args.length;
        } else {
            len = 0;
        }

        builder.append(message);

        if(len > 0){
            for(int i=0; i< len; i++){
                builder.append(Utils.toString(args[i]));
            }
        }

        return builder.toString();
    }

}
