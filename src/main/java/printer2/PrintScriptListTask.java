/*
 * Sends a list of printer scripts to one printer in a single remote call, with
 * PrintScriptListCallback relaying the result to the caller.
 */
package printer2;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;

import java.util.List;

public class PrintScriptListTask extends AsyncServiceBase.AsyncTask<ResultCallback> {
    private final PrinterManager manager;
    private final List<PrinterScript> scripts;
    private final PrinterIdentify identify;

    public PrintScriptListTask(PrinterManager manager, ResultCallback callback, PrinterIdentify identify, List<PrinterScript> scripts) {
        manager.super(callback);
        this.manager = manager;
        this.identify = identify;
        this.scripts = scripts;
    }

    @Override
    public void execute(ResultCallback callback ) throws RemoteException {
        // Unlike the single-script task, this path does no size check or image offload. The list
        // and a possibly null identify go to the service as given.
        PrinterManager.getRemoteService(manager).printByScriptList(identify, scripts, new PrintScriptListCallback(this, callback));
    }
}
