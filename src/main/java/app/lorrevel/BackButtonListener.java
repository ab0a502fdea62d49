/*
 * Handles a tap on the scanner overlay's back button by reporting result code -4 with no data to
 * the scan listener, then stopping the scan.
 */
package app.lorrevel;

import android.util.Log;
import android.view.View;

public class BackButtonListener implements View.OnClickListener {
    public final LorreVel scanner;

    public BackButtonListener(LorreVel scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onClick(View v) {
        Log.d(LorreVel.TAG, "backButton onClick");
        LorreVel
                .getScanResultListener(scanner)
                .onScanResult(-4, null);
        LorreVel.stopScanning(scanner);
    }
}
