/*
 * Binds and unbinds a printer's backing service through a Context.
 */
package com.cyredex.retail.printer;

import android.content.Context;

public interface IPrinterService {
    boolean bindService(Context context);

    void unbindService(Context context);
}
