package app.device;

import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerType;

/**
 * 扫码设备接口，可以获取当前设备的描述信息和类型 <br/>
 */
public interface IScannerDevice {
    /**
     * 获取当前设备的描述信息. <br/>
     
     
     */
    String getDescription();

    /**
     * 获取当前设备的扫描类型. <br/>
     
     
     */
    ScannerType getScannerType();

    /**
     * 停止扫描或退出扫码.用于退出扫码界面时，设备处于正在扫码状态，停止扫码 <br/>
     
     
     */
    void stop();

    /**
     * 开始扫描.用于设置扫码回调 <br/>
     * @param scannerCallback 扫描结果回调监听接口 {@link ScannerScanCallback} <br/>
     
     */
    void scan(ScannerScanCallback scannerCallback);

    /**
     * 开始扫描.用于设置扫码回调 ,设置扫描方式<br/>
     * @param context 扫描上下文参数 {@link ScannerContext} <br/>
     * @param callback 扫描结果回调监听接口 {@link ScannerScanCallback} <br/>
     
     */
    void scan(ScannerContext context, ScannerScanCallback callback);

    /**
     * 扫码框补光灯
     */
    void setCameraLight(boolean enable);

}
