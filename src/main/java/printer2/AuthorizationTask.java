/*
 * Task that asks the remote authorized service for an authorization code on runAsync's worker
 * thread and hands it an adapter that forwards the answer.
 */
package printer2;

import android.os.RemoteException;

import app.device.AuthorizedServiceListener;

public class AuthorizationTask
        extends AsyncServiceBase.AsyncTask<StringCallback> {

    public final AuthorizedServiceProxy proxy;

    public AuthorizationTask(AuthorizedServiceProxy proxy, StringCallback callback) {
        // Binds the task to this proxy as its enclosing AsyncServiceBase, so the proxy's handler
        // delivers the callbacks.
        proxy.super(callback);
        this.proxy = proxy;
    }

    public void execute(StringCallback callback) throws RemoteException {
        AuthorizedServiceListener adapter = new AuthorizationCallbackAdapter(this, callback);
        this.proxy.service.getAuthorizationCode(adapter);
    }
}
