/*
 * On a successful decode, sends code 0 and the decoded text as bytes to the scan listener, then
 * stops the scan.
 */
package app.lorrevel;

import com.google.zxing.Result;

import scanner.capture.DecodeListener;

public class DecodeCallback implements DecodeListener {
    public final LorreVel scanner;

    public DecodeCallback(LorreVel scanner) {
        this.scanner = scanner;
    }

    @Override
    public void decodeSuccess(Result rawResult) {
        LorreVel
                .getScanResultListener(scanner)
                .onScanResult(0, rawResult.getText().getBytes());
        LorreVel.stopScanning(scanner);
    }
}
