package app.ralronix;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class UpdateServiceConnection implements ServiceConnection {
	public final UpdateHelper helper;
	
	public UpdateServiceConnection(UpdateHelper helper) {
		this.helper = helper;
	}

	public static UpdateHelper getHelper(UpdateServiceConnection connection) {
		return connection.helper;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.d("UpdateHelper", "onServiceConnected");
		
		MasterInterface updateMgr = MasterStub.asInterface(service);
		Log.d("UpdateHelper", "update = " + updateMgr);

		try {
			//ret=1表示调用update方法成功，等待callback回调
			int ret = updateMgr.update(new UpdateStateAdapter(this));
			Log.d("UpdateHelper", "ret = " + ret);
			// Only 1 means update was accepted and the outcome will come through the adapter
			// callback. Any other value, or a RemoteException, reports UNSUPPORT_ERROR.
			if (ret != 1) {
				UpdateHelper.dispatchState(helper, UpdateHelper.UNSUPPORT_ERROR);
			}
		} catch (RemoteException e) {
			UpdateHelper.dispatchState(helper, UpdateHelper.UNSUPPORT_ERROR);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.d("UpdateHelper", "onServiceDisconnected");
		// A disconnect reports CONN_DISCONN unless the update has already ended.
		if (UpdateHelper.getState(helper) != UpdateHelper.UPDATE_END) {
			UpdateHelper.dispatchState(helper, UpdateHelper.CONN_DISCONN);
		}
	}
}
