// Stand-in for the built-in printer service library (com.sunmi.peripheral.printer, not served):
// the error its manager throws.
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {
    public InnerPrinterException(String message) {
        super(message);
    }
}
