/*
 * Scanner service interface in which the callback-based scan and stop calls are deprecated.
 * getScanner returns an IScannerDevice handle, either the default one or one for a given identity.
 */
package printer2;

import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerIdentify;

import app.device.IScannerDevice;

/**
 * 扫码相关API
 */
public interface ScannerApi extends TypedService {

    @Deprecated
    void scan(ScanCallback callback);

    @Deprecated
    void scan(ScannerContext scannerContext, ScanCallback callback);

    /**
     * 停止扫码
     */
    @Deprecated
    void stop();

    /**
     * The supported scanners are delivered through the callback rather than returned.
     */
    void getSupportScanners(ScannerIdentifyCallback callback);

    IScannerDevice getScanner();

    /**
     * 返回扫描句柄
     */
    IScannerDevice getScanner(ScannerIdentify scannerIdentify);
}
