/*
 * Carries one print result to the main thread, where run hands it to the listener wrapped by the
 * owning MainThreadPrintListener.
 */
package printer.multi;

public class PrintResultRunnable implements Runnable {
    private final MainThreadPrintListener owner;
    private final int result;

    public PrintResultRunnable(MainThreadPrintListener owner, int result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        MainThreadPrintListener.getListener(owner).onPrintResult(result);
    }
}
