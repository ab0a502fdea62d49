/*
 * Callback that receives an int print result code, used by MultiplePrinter's print calls.
 */
package printer.multi;

import printer4.BaseCallback;

public interface PrintResultListener extends BaseCallback {
    void onPrintResult(int retCode);
}
