/*
 * Prints a template-rendered bitmap directly through the device service's Printer2. It does not go
 * through PrinterManager's login and init checks. The outcome is forwarded to the listener through
 * PrintResultCallback.
 */
package printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import app.action.ServiceAction;

import app.printer.Printer2;

import printer3.PrintListener;

/**
 * 打印bitmap 回调
 * @hide
 */
public class BitmapCallback implements app.printer2.BitmapCallback {
    public final PrinterManager manager;
    public final PrintListener listener;

    public BitmapCallback(PrinterManager manager, PrintListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onGetBitmap(Bitmap bitmap) {
        Bundle config = new Bundle();
        // Gray level 50 and reversed output are fixed here, so every template bitmap prints with
        // these settings.
        config.putInt("graylevel", 50);
        config.putBoolean("reverse",true);
        try {
            Printer2 printer = ServiceAction.getInstance().getDeviceService().getPrinter();
            printer.initPrinter();
            printer.setConfig(config);
            printer.appendImage(bitmap);
            printer.startPrint(new PrintResultCallback(this, this.listener));
        } catch (RemoteException e) {
            // A RemoteException at any step, startPrint included, is only printed, so this code
            // passes the listener no result for that job.
            e.printStackTrace();
        }

    }
}
