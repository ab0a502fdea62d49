/*
 * Opens a cash drawer through a drawer service proxy built from a binder token, with the call
 * itself made in a scheduled task. All three openDrawer overloads funnel into the id-and-timeout
 * form, filling in defaults. The task then maps the service's integer result onto the success or
 * error callback.
 */
package printer2;

import android.os.IBinder;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;

import app.device.ICashDrawerService;

public class CashDrawerStub extends AsyncServiceBase implements DrawerService {

    public static final int DEFAULT_DRAWER_ID = 0;
    public static final int DEFAULT_DELAY_MS = 500;

    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandCashDrawerService";

    /**
     * Proxy created once in the constructor; the task reaches it through getService.
     */
    public final ICashDrawerService service;

    public CashDrawerStub(IBinder token) {
        service = ICashDrawerService.Stub.asInterface(token);
    }

    public static ICashDrawerService getService(CashDrawerStub stub) {
        return stub.service;
    }

    public static DrawerService newInstance(IBinder token) {
        return new CashDrawerStub(token);
    }

    @Override
    public ServiceType type() {
        return ServiceType.CASH_DRAWER;
    }

    @Override
    public void openDrawer(SuccessCallback callback) {
        // With no arguments, drawer 0 is opened with timeout 500.
        openDrawer(DEFAULT_DRAWER_ID, DEFAULT_DELAY_MS, callback);
    }

    @Override
    public void openDrawer(long timeout, SuccessCallback callback) {
        openDrawer(DEFAULT_DRAWER_ID, timeout, callback);
    }

    @Override
    public void openDrawer(int id, long timeout, SuccessCallback callback) {
        runAsync(new OpenDrawerTask(callback, id, timeout));
    }

    class OpenDrawerTask extends AsyncTask<SuccessCallback> {
        final int drawerId;
        final long timeout;

        protected OpenDrawerTask(SuccessCallback callback, int drawerId, long timeout) {
            super(callback);
            this.drawerId = drawerId;
            this.timeout = timeout;
        }

        @Override
        public void execute(SuccessCallback callback) throws RemoteException {
            int result = getService(CashDrawerStub.this).openDrawer(drawerId, timeout);
            // Result mapping: 1 means success, -2 gives error 5400, and any other value, for
            // example 0 or -1, gives 5401; a RemoteException is not caught here but declared to
            // the task runner.
            switch (result) {
                case 1:
                    callback.onSuccess();
                    break;
                case -2:
                    callback.onError(new NewlandError(5400));
                    break;
                default:
                    callback.onError(new NewlandError(5401));
            }
        }
    }
}
