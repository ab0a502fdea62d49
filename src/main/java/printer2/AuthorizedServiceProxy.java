/*
 * Wraps the binder of the remote authorized service as an AuthorizationService. Each
 * getAuthorizationCode call becomes an AuthorizationTask run through runAsync, and the result
 * comes back through the callback.
 */
package printer2;

import android.os.IBinder;

import app.device.AuthorizedService;

public final class AuthorizedServiceProxy
        extends AsyncServiceBase
        implements AuthorizationService {
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandAuthorizedService";
    public AuthorizedService service;

    public AuthorizedServiceProxy(IBinder service) {
        this.service = AuthorizedService.AuthorizedServiceStub.asInterface(service);
    }

    public static AuthorizationService newInstance(IBinder service) {
        return new AuthorizedServiceProxy(service);
    }

    public void getAuthorizationCode(StringCallback callback) {
        if (callback == null) {
            // With nowhere to deliver a result, no request is made.
            return;
        }
        this.runAsync(new AuthorizationTask(this, callback));
    }

    public ServiceType type() {
        return ServiceType.AUTHORIZED;
    }

}
