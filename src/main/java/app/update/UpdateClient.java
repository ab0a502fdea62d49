/*
 * Acts both as the callback receiver and as the holder of bind state for one request to the update
 * service. bindService first drops any earlier connection, then binds with a new BindConnection,
 * which stores the connected AppUpdateService here through setService. CallbackDeathRecipient
 * reads and clears that same field through the static accessors. The three callback methods do
 * nothing unless a subclass overrides them.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class UpdateClient extends UpdateCallbackStub {
	
	public String TAG = "IUpdateCallbackImpl";
	
	public Context context = null;
	public ServiceConnection connection = null;
	public AppUpdateService service = null;
	public boolean bound = false;
	/**
	 * One recipient instance per client, so CallbackDeathRecipient can pass this same object to
	 * unlinkToDeath.
	 */
	public IBinder.DeathRecipient deathRecipient = new CallbackDeathRecipient(this);

	public UpdateClient(Context context) {
		this.context = context;
	}
	
	/**
	 * 连接应用商店的更新服务
	 * @param listener
	 */
	public void bindService(BindListener listener) {
		Log.d(TAG, "--bindService--");
		// Unbinding first keeps a repeated call from leaving the previous connection bound.
		unbindService();
		connection = new BindConnection(this, listener);
		Intent intent = new Intent("com.dorsaza.appstore.action.OPEN_API_UPDATE");
        // Setting the package makes the intent explicit, which current Android requires for
        // bindService.
        intent.setPackage("com.dorsaza.appstore");
        // bound records only whether the bind request was accepted; the service object arrives
        // later in BindConnection.onServiceConnected.
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!bound) {
        	Log.e("UpdateHelper", "can not bind to service:");
        }
	}

	/**
	 * 关闭连接
	 */
	public void unbindService() {
		// All three conditions must hold; otherwise nothing is unbound and only the current state
		// is logged.
		if (context != null && connection != null && bound) {
			Log.d(TAG, "--unbindService--mContext.unbindService--mConn = null");
			context.unbindService(connection);
			connection = null;
		} else {
			Log.d(TAG, "--unbindService--Context--" + context 
					+ "--connect--" + connection + "--bindRet--" + bound);
		}
	}

	/**
	 * These static accessors let BindConnection and CallbackDeathRecipient reach the service and
	 * recipient by passing the client explicitly.
	 */
	public static void setService(UpdateClient client, AppUpdateService service) {
		client.service = service;
	}
	
	public static AppUpdateService getService(UpdateClient client) {
		return client.service;
	}

	public static IBinder.DeathRecipient getDeathRecipient(UpdateClient client) {
		return client.deathRecipient;
	}

	@Override
	public void onCheckUpdateResult(String packName, int state, String rspMsg) throws RemoteException {

	}

	@Override
	public void onProgress(String packageName, int progress) throws RemoteException {

	}

	@Override
	public void onStateChanged(String packageName, int state) throws RemoteException {

	}
}
