/*
 * Remote listener for an authorization-code request that passes the string result or the error
 * straight to the caller's StringCallback, which is the proxied one, so delivery happens on the
 * requesting thread's handler.
 */
package printer2;

import com.newland.pospp.openapi.model.NewlandError;

import app.device.AuthorizedServiceListener;

public class AuthorizationCallbackAdapter
        extends AuthorizedServiceListener.AuthorizedServiceListenerStub {

    public final AuthorizationTask task;

    public final StringCallback callback;

    public AuthorizationCallbackAdapter(AuthorizationTask task, StringCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    public void onSuccess(String authorization) {
        this.callback.onSuccess(authorization);
    }

    public void onError(NewlandError error) {
        this.callback.onError(error);
    }
}
