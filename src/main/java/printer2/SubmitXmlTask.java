/*
 * Asynchronous task that asks the remote service to print from an XML file path with optional
 * substitution parameters on the given printer.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.printer.PrinterIdentify;

import java.util.HashMap;

public class SubmitXmlTask extends AsyncServiceBase.AsyncTask<ResultCallback> {

    public final PrinterServiceImpl service;
    public final PrinterIdentify identify;
    public final String filePath;
    /**
     * Raw HashMap of parameters; it may be null, because submitXmlFile does not check it.
     */
    public final HashMap params;

    public SubmitXmlTask(PrinterServiceImpl service, ResultCallback callback, PrinterIdentify identify, String filePath, HashMap params) {
        service.super(callback);
        this.service = service;
        this.identify = identify;
        this.filePath = filePath;
        this.params = params;
    }

    @Override
    public void execute(ResultCallback callback) throws RemoteException {
        // filePath was checked as non-null by submitXmlFile before this task was created.
        PrinterServiceImpl.remoteOf(service).printByXml(identify, filePath, params, new SubmitXmlCallback(this, callback));
    }
}
