// Stand-in for the built-in printer service library (com.sunmi.peripheral.printer, not served):
// the binding callback handed to InnerPrinterManager.bindService.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {
    public abstract void onConnected(SunmiPrinterService service);

    public abstract void onDisconnected();
}
