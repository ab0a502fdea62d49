/*
 * Holds one queued delivery: a result code that, when the main looper runs it, is passed to the
 * wrapped listener's onPrintResult.
 */
package printer;

public class PrintResultRunnable implements Runnable {
    public final MainThreadPrintListener dispatcher;
    public final int result;

    public PrintResultRunnable(MainThreadPrintListener dispatcher, int result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }

    @Override
    public void run() {
        MainThreadPrintListener.getListener(this.dispatcher).onPrintResult(this.result);
    }
}
