/*
 * Client-side proxy for the remote scanner service, built from a binder. Scan and
 * supported-scanner requests are wrapped in tasks and handed to the inherited runAsync, and
 * results come back to the caller's callbacks through binder stub forwarders. getScanner returns a
 * per-device wrapper; its IScanner-only setters and queries reach the device only when the device
 * interface also implements IScanner, and otherwise return false or null. Stop bypasses runAsync
 * and runs on a thread of its own.
 */
package printer2;

import android.os.IBinder;

import app.device.BaseStub;
import app.device.IScanner;
import app.device.IScannerDevice;
import app.device.IScannerService;
import app.device.ScannerScanCallback;
import app.device.ScannerStub;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.model.ScannerType;
import service.binding.ParamBuilder;

/**
 * Inherits runAsync and the inner AsyncTask class from AsyncServiceBase. The ScanTask,
 * ScannerListTask, StopTask and anonymous tasks used here all take this instance as their
 * enclosing object.
 */
public class ScannerServiceProxy extends AsyncServiceBase implements ScannerApi {
    /**
     * Binder interface descriptor of the remote scanner service.
     */
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandScannerService";
    /**
     * Set once in the constructor. ScanTask, ScannerListTask and StopTask reach it through
     * getService, while getScanner uses it directly.
     */
    private IScannerService service;

    /**
     * Factory that returns the proxy typed as the ScannerApi interface.
     */
    public static ScannerApi newInstance(IBinder iBinder){
        return new ScannerServiceProxy(iBinder);
    }

    @Override
    public ServiceType type() {
        return ServiceType.SCANNER;
    }

    /**
     * The standard AIDL asInterface returns the local object when the binder lives in the same
     * process, a proxy otherwise, and null for a null binder.
     */
    public ScannerServiceProxy(IBinder iBinder){
       service = IScannerService.Stub.asInterface(iBinder);
    }

    /**
     * Exposes the raw service so the task classes in this package can make their remote calls.
     */
    public IScannerService getService(){
        return service;
    }

    /**
     * Presents any IScannerDevice as a full IScanner. Description, scanner type, camera light,
     * stop and scan exist on IScannerDevice and go straight through. Every other call is made only
     * if the wrapped object is also an IScanner; otherwise setters and execute return false and
     * getters return null, so callers must read those values as possibly meaning "not supported".
     */
    private class ScannerWrapper implements IScannerDevice, IScanner{
        final private IScannerDevice scanner;

        private ScannerWrapper(IScannerDevice scannerDevice){
            this.scanner = scannerDevice;
        }

        @Override
        public boolean setEndWithEnter(boolean b) {
            // If the wrapped device is only an IScannerDevice, this returns false and nothing is
            // sent to the device; each guarded method below follows the same pattern.
            if(scanner instanceof IScanner){
                return ((IScanner) scanner).setEndWithEnter(b);
            }
            return false;
        }

        @Override
        public boolean setSuffix(String s) {
            if(scanner instanceof IScanner){
                return ((IScanner) scanner).setSuffix(s);
            }
            return false;
        }

        @Override
        public boolean setVoice(String s) {
            if(scanner instanceof IScanner){
                return ((IScanner) scanner).setVoice(s);
            }
            return false;
        }

        @Override
        public boolean setVolume(int i) {
            if(scanner instanceof IScanner){
                return ((IScanner) scanner).setVolume(i);
            }
            return false;
        }

        @Override
        public boolean setPrefix(String s) {
            if(scanner instanceof IScanner){
                return ((IScanner) scanner).setPrefix(s);
            }
            return false;
        }

        @Override
        public boolean setAmount(String s) {
            if(scanner instanceof IScanner){
                return ((IScanner) scanner).setAmount(s);
            }
            return false;
        }

        @Override
        public String getSN() {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).getSN();
            }
            // A null here can mean the device lacks IScanner, not only that it reported no serial
            // number; the other string getters behave the same way.
            return null;
        }

        @Override
        public String getPN() {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).getPN();
            }
            return null;
        }

        @Override
        public String getCSN() {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).getCSN();
            }
            return null;
        }

        @Override
        public boolean setCSN(String s) {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).setCSN(s);
            }
            return false;
        }

        @Override
        public String getAppVersion() {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).getAppVersion();
            }
            return null;
        }

        @Override
        public String getBootVersion() {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).getBootVersion();
            }
            return null;
        }

        @Override
        public String getMasterVersion() {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).getMasterVersion();
            }
            return null;
        }

        @Override
        public String getVID() {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).getVID();
            }
            return null;
        }

        @Override
        public String getPID() {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).getPID();
            }
            return null;
        }

        /**
         * Unguarded, because description and scanner type come from IScannerDevice itself.
         */
        @Override
        public String getDescription() {
            return scanner.getDescription();
        }

        @Override
        public ScannerType getScannerType() {
            return scanner.getScannerType();
        }

        @Override
        public boolean setEnable(boolean b) {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).setEnable(b);
            }
            return false;
        }

        @Override
        public boolean setLED(boolean b) {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).setLED(b);
            }
            return false;
        }

        @Override
        public boolean setPrompt(String s) {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).setPrompt(s);
            }
            return false;
        }

        @Override
        public void setCameraLight(boolean b) {
            // Unguarded and void, so the caller gets no result showing whether the light changed.
            scanner.setCameraLight(b);
        }

        /**
         * A false result can come from the device itself or from the device not implementing
         * IScanner.
         */
        @Override
        public boolean execute(ParamBuilder paramBuilder) {
            if(this.scanner instanceof IScanner){
                return ((IScanner) scanner).execute(paramBuilder);
            }
            return false;
        }

        @Override
        public void stop() {
            scanner.stop();
        }

        /**
         * Delegates with a null context to the two-argument scan below.
         */
        @Override
        public void scan(final ScannerScanCallback callback) {
            scan(null, callback);
        }

        /**
         * Even a device-level scan goes through the proxy's runAsync instead of calling the device
         * directly, just like the proxy's own scan and list requests.
         */
        @Override
        public void scan(final ScannerContext scannerContext, final ScannerScanCallback callback) {
            // Adapts the caller's binder ScannerScanCallback to the ScanCallback type that
            // AsyncTask requires; results pass through unchanged.
            ScanCallback cb = new ScanCallback() {
                @Override
                public void onSuccess(String s) {
                    callback.onSuccess(s);
                }

                @Override
                public void onError(NewlandError newlandError) {
                    callback.onError(newlandError);
                }
            };
            // Anonymous AsyncTask built with cb. Its execute wires the device's binder results to
            // whatever ScanCallback it receives.
            runAsync(new AsyncTask<ScanCallback>(cb) {
                @Override
                public void execute(final ScanCallback scanCallback) {
                    // A fresh binder stub is created for each scan because the device reports
                    // results through a binder callback, not through the app-level ScanCallback.
                    scanner.scan(scannerContext, new ScannerScanCallback.Stub(){
                        /**
                         * scan成功之后的回调
                         *
                         * @param s 条码结果
                         */
                        @Override
                        public void onSuccess(String s) {
                            scanCallback.onSuccess(s);
                        }

                        /**
                         * 如果发生异常将回调此方法
                         *
                         * @param newlandError
                         */
                        @Override
                        public void onError(NewlandError newlandError) {
                            scanCallback.onError(newlandError);
                        }
                    });
                }
            });
        }
    }

    /**
     * With no identity, getScanner(null) takes the non-accessory branch and wraps the binder
     * through BaseStub.
     */
    @Override
    public IScannerDevice getScanner() {
        return  getScanner(null);
    }

    @Override
    public void scan(final ScanCallback scanCallback) {
        scan(null, scanCallback);
    }

    @Override
    public void scan(ScannerContext scannerContext, final ScanCallback scanCallback) {
        // A null callback makes the call a silent no-op: no task is created and the scan never
        // starts.
        if(scanCallback == null)
            return;
        // ScanTask stores the context and later passes it to service.scan; the null context from
        // the one-argument scan goes through as is.
        runAsync(new ScanTask(this, scanCallback, scannerContext));
    }

    /**
     * Stop runs on its own thread with a null callback, so the caller gets no error report; it
     * does not go through runAsync, whose worker-thread loop would wait for a callback forever.
     */
    @Override
    public void stop() {
        new Thread(new StopTask(this, null)).start();
    }

    @Override
    public IScannerDevice getScanner(ScannerIdentify scannerIdentify) {
        // Runs as a direct remote call on the caller's thread, unlike scan and getSupportScanners,
        // which go through runAsync.
        IBinder iBinder = service.getScanner(scannerIdentify);
        IScannerDevice scannerDevice;
        //根据扫码器类型选择接口实现
        if(scannerIdentify != null && scannerIdentify.getType() == ScannerType.ACCESSORY){
            scannerDevice = ScannerStub.asInterface(iBinder);
        }else {
            scannerDevice = BaseStub.asInterface(iBinder);
        }
        // Both branches end here, so callers always receive a wrapper exposing the full IScanner
        // surface, whichever stub was chosen.
        return new ScannerWrapper(scannerDevice);
    }

    @Override
    public void getSupportScanners(ScannerIdentifyCallback scannerIdentifyCallback) {
        // As with scan, a null callback means nothing is queued and no result is reported.
        if(scannerIdentifyCallback == null)
            return;
        runAsync(new ScannerListTask(this, scannerIdentifyCallback));
    }
}
