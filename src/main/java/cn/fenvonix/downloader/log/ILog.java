/*
 * Logging contract with the same method set as android.util.Log's static methods. There is a
 * debug, error, info, verbose, warn and wtf level, each taking a tag, a message and optionally a
 * Throwable. println takes the level as an int. Every method returns an int.
 */
package cn.fenvonix.downloader.log;

public interface ILog {

    public abstract int d(String tag, String msg);

    public abstract int d(String tag, String msg, Throwable tr);

    public abstract int e(String tag, String msg);

    public abstract int e(String tag, String msg, Throwable tr);

    public abstract int i(String tag, String msg);

    public abstract int i(String tag, String msg, Throwable tr);

    public abstract int println(int level, String tag, String msg);

    public abstract int v(String tag, String msg);

    public abstract int v(String tag, String msg, Throwable tr);

    public abstract int w(String tag, Throwable tr);

    public abstract int w(String tag, String msg);

    public abstract int w(String tag, String msg, Throwable tr);

    public abstract int wtf(String tag, Throwable tr);

    public abstract int wtf(String tag, String msg);

    public abstract int wtf(String tag, String msg, Throwable tr);
}
