/*
 * Carries one scan result to the main thread. run looks up the wrapped listener through the
 * dispatcher and hands it the stored type and bytes.
 */
package scanner;

public class ScanResultRunnable implements Runnable {
    public final byte[] data;
    public final MainThreadScanListener dispatcher;
    public final int scanType;

    public ScanResultRunnable(MainThreadScanListener dispatcher, int scanType, byte[] data) {
        this.dispatcher = dispatcher;
        this.scanType = scanType;
        this.data = data;
    }

    public void run() {
        MainThreadScanListener.getListener(this.dispatcher).onScanResult(this.scanType, this.data);
    }
}
