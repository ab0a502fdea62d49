// Stand-in for the POS terminal's authorization service (a host program that hands an app its
// authorization code): it answers the code the run set, and refuses while none is set.
package capabilityhost;

import android.os.RemoteException;

import app.device.AuthorizedService;
import app.device.AuthorizedServiceListener;

import com.newland.pospp.openapi.model.NewlandError;

public class HostAuthorizedService extends AuthorizedService.AuthorizedServiceStub {

    public String code;

    @Override
    public void getAuthorizationCode(AuthorizedServiceListener listener) throws RemoteException {
        if (code == null) {
            listener.onError(new NewlandError(NewlandError.AUTHORIZATION_TOKEN_ERROR));
        } else {
            listener.onSuccess(code);
        }
    }
}
