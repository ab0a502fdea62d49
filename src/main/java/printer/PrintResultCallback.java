/*
 * BitmapCallback hands this print-result stub to Printer2.startPrint. Each result code goes to the
 * printer3 listener's onPrint on the calling thread, with no hop to the main thread.
 */
package printer;

import app.printer.OnPrintListenerStub;

import android.os.RemoteException;

import printer3.PrintListener;

public class PrintResultCallback extends OnPrintListenerStub {
    public final BitmapCallback source;
    public final PrintListener listener;

    public PrintResultCallback(BitmapCallback source, PrintListener listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    public void onPrintResult(int result) throws RemoteException {
        this.listener.onPrint(result);
    }
}
