/*
 * When the inactivity timer expires, reports code -3 with no data to the scan listener and then
 * stops the scan.
 */
package app.lorrevel;

import android.util.Log;

import scanner.capture.TimeoutListener;

public class TimeoutCallback implements TimeoutListener {
    public final LorreVel scanner;

    public TimeoutCallback(LorreVel scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onTimeOut() {
        Log.d(LorreVel.TAG, "onTimeOut");
        LorreVel
                .getScanResultListener(scanner)
                .onScanResult(-3, null);
        LorreVel.stopScanning(scanner);
    }
}
