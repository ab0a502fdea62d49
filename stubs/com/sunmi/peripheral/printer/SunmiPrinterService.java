// Stand-in for the built-in printer service library (com.sunmi.peripheral.printer, not served):
// the remote printer service interface, with only the members the project calls.
package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

public interface SunmiPrinterService {
    void printText(String text, InnerResultCallbcak callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, InnerResultCallbcak callback) throws RemoteException;

    void sendRAWData(byte[] data, InnerResultCallbcak callback) throws RemoteException;

    void cutPaper(InnerResultCallbcak callback) throws RemoteException;

    void enterPrinterBuffer(boolean clean) throws RemoteException;

    void exitPrinterBufferWithCallback(boolean commit, InnerResultCallbcak callback) throws RemoteException;

    void printerSelfChecking(InnerResultCallbcak callback) throws RemoteException;

    /** 1 ready; 2-6, 9 and 505 are faults or no printer. */
    int updatePrinterState() throws RemoteException;
}
