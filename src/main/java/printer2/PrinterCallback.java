/*
 * Callback for a printer request: onSuccess delivers the printer's identity and state, and
 * onError, redeclared from ErrorCallback, reports a failure.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.PrinterState;

public interface PrinterCallback extends ErrorCallback {

    void onSuccess(PrinterIdentify printerInfo,PrinterState printerState);

    @Override
    void onError(NewlandError error);

}
