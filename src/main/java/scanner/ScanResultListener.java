/*
 * Callback for scan results, carrying a type code and the raw scanned bytes.
 */
package scanner;

import printer4.BaseCallback;

public interface ScanResultListener extends BaseCallback {
    void onScanResult(int type, byte[] data);
}
