/*
 * Sends a list of XmlInfo print jobs to one printer in a single remote call, with
 * PrintXmlListCallback relaying the result to the caller.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.XmlInfo;

import java.util.List;

public class PrintXmlListTask extends AsyncServiceBase.AsyncTask<ResultCallback> {
    private final PrinterManager manager;
    private final List<XmlInfo> xmlList;
    private final PrinterIdentify identify;

    public PrintXmlListTask(PrinterManager manager, ResultCallback callback, PrinterIdentify identify, List<XmlInfo> xmlList) {
        manager.super(callback);
        this.manager = manager;
        this.identify = identify;
        this.xmlList = xmlList;
    }

    @Override
    public void execute(ResultCallback callback ) throws RemoteException {
        // PrinterManager.printXmlList has already rejected a null list. A null identify is
        // forwarded to the service as is.
        PrinterManager.getRemoteService(manager).printByXmlList(identify, xmlList, new PrintXmlListCallback(this, callback));
    }
}
