/*
 * Hands a printer to caller code, which returns a boolean result.
 */
package com.cyredex.retail.printer;

public interface IPrinterInvoke {
    boolean doInvoke(IPrinter printer);
}
