/*
 * Wraps android.util.Log behind two static switches: enabled gates every call, and showStack adds
 * the current stack trace to the message. While logging is off, each logging method returns -1
 * instead of the byte count the platform method reports, and getStackTraceString returns an empty
 * string. Call setLog and setShowStack before logging; the flags are plain static fields read on
 * every call.
 */
package cn.fenvonix.common.log;

public class Log {
	/**
	 * Logging is off by default, so nothing reaches logcat until setLog(true) is called.
	 */
	public static boolean enabled = false;
	public static boolean showStack = false;

	/**
	 * ASSERT through WARN equal the android.util.Log priority values, so any of them can be passed
	 * as println's priority.
	 */
	public static final int ASSERT = 7;
	public static final int DEBUG = 3;
	public static final int ERROR = 6;
	public static final int INFO = 4;
	public static final int LOG_ID_CRASH = 4;
	public static final int LOG_ID_EVENTS = 2;
	public static final int LOG_ID_MAIN = 0;
	public static final int LOG_ID_RADIO = 1;
	public static final int LOG_ID_SYSTEM = 3;
	public static final int VERBOSE = 2;
	public static final int WARN = 5;
	
	/**
	 * The new Throwable captures the stack at this call, so the trace's top frames are this method
	 * and the wrapper that called it; a colon joins the message and the trace.
	 */
	public static String appendStackTrace(String msg) {
        return msg + ":" + android.util.Log.getStackTraceString(new Throwable());
    }
	
	public static int d(String tag, String msg) {		
    	return (enabled)?android.util.Log.d(tag, (showStack)?appendStackTrace(msg):msg):-1;
    }

	public static int d(String tag, String msg, Throwable tr) {
		return (enabled)?android.util.Log.d(tag, (showStack)?appendStackTrace(msg):msg, tr):-1;
    }

    public static int e(String tag, String msg) {	
    	return (enabled)?(showStack)?android.util.Log.w(tag,appendStackTrace(""))
    			:android.util.Log.e(tag, msg):-1;
    }

    public static int e(String tag, String msg, Throwable tr) {
    	return (enabled)?(showStack)?android.util.Log.w(tag, appendStackTrace(msg), tr)
    			:android.util.Log.e(tag, msg, tr):-1;
    }

    public static String getStackTraceString(Throwable tr) {
        return (enabled)?android.util.Log.getStackTraceString(tr):"";
    }

    public static int i(String tag, String msg) {
        return (enabled)?(showStack)?android.util.Log.d(tag, appendStackTrace(msg))
        		:android.util.Log.i(tag,msg) :-1;
    }

	public static int i(String tag, String msg, Throwable tr) {
		return (enabled)?android.util.Log.i(tag, (showStack)?appendStackTrace(msg):msg, tr):-1;
    }

    /**
     * showStack is not applied here; the message is passed through unchanged.
     */
    public static int println(int priority, String tag, String msg) {
    	return (enabled)?android.util.Log.println(priority, tag, msg):-1;
    }

    public static void setLog(boolean enabled) {
    	Log.enabled = enabled;
    }
    
    public static void setShowStack(boolean showStack){
    	Log.showStack = showStack;
    }
    
    public static int v(String tag, String msg) {
    	return (enabled)?android.util.Log.v(tag, (showStack)?appendStackTrace(msg):msg):-1;
    }

    public static int v(String tag, String msg, Throwable tr) {
    	return (enabled)?android.util.Log.v(tag, (showStack)?appendStackTrace(msg):msg, tr):-1;
    }

    public static int w(String tag, String msg) {
        return (enabled)?android.util.Log.w(tag, (showStack)?appendStackTrace(msg):msg):-1;
    }

	public static int w(String tag, String msg, Throwable tr) {
		return (enabled)?android.util.Log.w(tag, (showStack)?appendStackTrace(msg):msg, tr):-1;
    }

    public static int w(String tag, Throwable tr) {
    	return (enabled)?(showStack)?android.util.Log.w(tag, appendStackTrace(""), tr):android.util.Log.w(tag, tr):-1;
    }
    
}
