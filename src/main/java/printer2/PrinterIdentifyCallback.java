/*
 * Receives the list of identified printers on success, or an error.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;

import java.util.List;

public interface PrinterIdentifyCallback
        extends ErrorCallback {
    void onSuccess(List<PrinterIdentify> printerIdentifyList);

    void onError(NewlandError error);
}
