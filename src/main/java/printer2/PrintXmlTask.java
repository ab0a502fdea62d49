/*
 * Sends one XML-file print request, made of a file path and formatting parameters, to the remote
 * printer service. PrintXmlCallback relays the service's result to the caller.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.printer.PrinterIdentify;

import java.util.HashMap;

public class PrintXmlTask extends AsyncServiceBase.AsyncTask<ResultCallback> {
    private final PrinterManager manager;
    private final PrinterIdentify identify;
    private final String filePath;
    private final HashMap params;

    public PrintXmlTask(PrinterManager manager, ResultCallback callback, PrinterIdentify identify, String filePath, HashMap params) {
        manager.super(callback);
        this.manager = manager;
        this.identify = identify;
        this.filePath = filePath;
        this.params = params;
    }

    @Override
    public void execute(ResultCallback callback ) throws RemoteException {

        // PrinterManager.printXml has already rejected a null filePath. identify and params may
        // still be null, and the map is passed on as a raw HashMap.
        PrinterManager.getRemoteService(manager).printByXml(identify, filePath, params, new PrintXmlCallback(this, callback));

    }
}
