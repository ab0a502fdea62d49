// Stand-in for the built-in printer itself (the device behind the printer service): it keeps
// what it is sent, so a run reads back the text, images and ESC/POS bytes it printed.
package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Records printing: UTF-8 text and raw bytes append to printed, images to bitmaps, and cuts are
 * counted. Callbacks report success only when state is 1; while buffering, per-call callbacks are
 * skipped and the buffer exit reports instead.
 */
public class StandInPrinterService implements SunmiPrinterService {
    /** Text sent by printText and raw bytes, in order. */
    public final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    public final List<Bitmap> bitmaps = new ArrayList<>();
    public int cuts;
    public int state = 1;
    private boolean buffering;

    @Override
    public void printText(String text, InnerResultCallbcak callback) throws RemoteException {
        byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        printed.write(bytes, 0, bytes.length);
        done(callback);
    }

    @Override
    public void printBitmap(Bitmap bitmap, InnerResultCallbcak callback) throws RemoteException {
        bitmaps.add(bitmap);
        done(callback);
    }

    @Override
    public void sendRAWData(byte[] data, InnerResultCallbcak callback) throws RemoteException {
        printed.write(data, 0, data.length);
        done(callback);
    }

    @Override
    public void cutPaper(InnerResultCallbcak callback) throws RemoteException {
        cuts++;
        done(callback);
    }

    @Override
    public void enterPrinterBuffer(boolean clean) {
        buffering = true;
    }

    @Override
    public void exitPrinterBufferWithCallback(boolean commit, InnerResultCallbcak callback) throws RemoteException {
        buffering = false;
        if (callback != null) {
            callback.onPrintResult(state == 1 ? 0 : state, state == 1 ? "" : "printer fault");
        }
    }

    @Override
    public void printerSelfChecking(InnerResultCallbcak callback) throws RemoteException {
        done(callback);
    }

    @Override
    public int updatePrinterState() {
        return state;
    }

    private void done(InnerResultCallbcak callback) throws RemoteException {
        if (callback != null && !buffering) {
            callback.onRunResult(state == 1);
        }
    }
}
