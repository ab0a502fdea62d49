/*
 * Binder interface for a printer: initialize and configure it, append text, images and scripts,
 * feed or cut paper, read status, set a template, and start printing with an OnPrintListener for
 * the result. PrinterProxy sends these calls across processes and PrinterStub receives them.
 */
package app.printer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface Printer2 extends IInterface {
    int initPrinter() throws RemoteException;

    void setConfig(Bundle bundle) throws RemoteException;

    int startPrint(OnPrintListener listener) throws RemoteException;

    int getStatus() throws RemoteException;

    int appendPrnStr(String str, int fontSize, boolean isBold)
            throws RemoteException;

    int appendImage(Bitmap bitmap) throws RemoteException;

    void feedPaper(int nUnit, int nUint) throws RemoteException;

    void cutPaper() throws RemoteException;

    int appendScript(String script, String timeout) throws RemoteException;

    /**
     * Set print template file .
     * @param name template file name.
     * @return      result
     * @throws RemoteException
     */
    int setPrnTplText(String name) throws RemoteException;
}
