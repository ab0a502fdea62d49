/*
 * Asynchronous task that sends one PrinterScript to the remote service for printing on the given
 * printer. The printer may be null when none was named.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;

public class SubmitScriptTask extends AsyncServiceBase.AsyncTask<ResultCallback> {

    public final PrinterServiceImpl service;
    public final PrinterIdentify identify;
    public final PrinterScript script;

    public SubmitScriptTask(PrinterServiceImpl service, ResultCallback callback, PrinterIdentify identify, PrinterScript script) {
        service.super(callback);
        this.service = service;
        this.identify = identify;
        this.script = script;
    }

    @Override
    public void execute(ResultCallback callback) throws RemoteException {
        // The script was checked as non-null by submitScript before this task was created.
        PrinterServiceImpl.remoteOf(service).printByScript(identify, script, new SubmitScriptCallback(this, callback));
    }
}
