// Stand-in for the POS terminal's scanner service (a host program driving the camera and scan
// heads): it has one scanner, and a scan returns the code the run put in front of it, once.
package capabilityhost;

import android.os.IBinder;
import android.os.RemoteException;

import app.device.BaseStub;
import app.device.IScannerListCallback;
import app.device.IScannerService;
import app.device.ScannerScanCallback;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.model.ScannerType;

import java.util.Collections;

public class HostScannerService extends IScannerService.Stub {

    public final ScannerIdentify identify = new ScannerIdentify(ScannerType.POS_BACKWARD).setId("back").setName("back camera");
    public String code;
    public volatile boolean stopped;

    /** Puts a code in front of the scanner. */
    public void show(String code) {
        this.code = code;
        stopped = false;
    }

    @Override
    public void scan(ScannerContext context, ScannerScanCallback callback) {
        scanner.scan(context, callback);
    }

    @Override
    public void stop() {
        scanner.stop();
    }

    @Override
    public void getSupportScanners(IScannerListCallback callback) throws RemoteException {
        callback.onSuccess(Collections.singletonList(identify));
    }

    @Override
    public IBinder getScanner(ScannerIdentify identify) {
        return scanner;
    }

    public final BaseStub scanner = new BaseStub() {
        @Override
        public void scan(ScannerScanCallback callback) {
            scan(null, callback);
        }

        @Override
        public void scan(ScannerContext context, ScannerScanCallback callback) {
            String found = stopped ? null : code;
            code = null;
            if (found != null) {
                callback.onSuccess(found);
            } else {
                callback.onError(new NewlandError(stopped ? NewlandError.SCANNER_CANCELED : NewlandError.SCANNER_TIMEOUT));
            }
        }

        @Override
        public void stop() {
            stopped = true;
        }

        @Override
        public void setCameraLight(boolean enable) {
        }

        @Override
        public ScannerType getScannerType() {
            return identify.getType();
        }

        @Override
        public String getDescription() {
            return identify.getName();
        }
    };
}
