/*
 * Drives a remote update. update binds to the update service with a connection built around this
 * helper. State codes sent back pass through dispatchState to notifyState, which stores the code,
 * turns it into a message and tells the listener. The context kept by update is what notifyState
 * later uses to unbind on UPDATE_END.
 */
package app.ralronix;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

public class UpdateHelper {
	/**
	 * Codes 3 and 4 report progress; the negative codes report failures.
	 */
	public static final int UPDATE_START = 3;
	public static final int UPDATE_END = 4;
	public static final int UPDATE_ERROR = -1;
	public static final int CONNECT_ERROR = -2;
	public static final int UNSUPPORT_ERROR = -3;
	public static final int CONN_DISCONN = -4;
	
	/**
	 * Holds UPDATE_ERROR until the first state arrives through notifyState.
	 */
	public int state = UPDATE_ERROR;
	public UpdateListener mUpdateListener;
	public ServiceConnection connection;
	public Context context;

	public UpdateHelper() {
		connection = new UpdateServiceConnection(this);
	}

	public void update(Context context, UpdateListener l) {
		this.context = context;
		this.mUpdateListener = l;
		Log.d("UpdateHelper", "update");
		Intent intent = new Intent("com.dorsaza.tss.mastercontrol.do_update");
		intent.setPackage("com.dorsaza.tss.mastercontrol");
		boolean ret = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		Log.d("UpdateHelper", "ret = " + ret);
		// A failed bind reports UPDATE_ERROR straight to the listener, without changing state.
		if (!ret) {
			l.onState(UPDATE_ERROR, "服务连接失败!");
		}
		
	}
	
	public final void notifyState(int state) {
		this.state = state;
		if(mUpdateListener != null) {
			String stateString = "";
			switch(state) {
			case UPDATE_START:
				stateString = "开始更新";
				break;
			case UPDATE_END:
				stateString = "更新完成";
				// Unbinding happens only on UPDATE_END, and only when a listener is set, since
				// this sits inside the listener check. update must have run first so that context
				// is set.
				if(connection != null) {
					context.unbindService(connection);	
				}
				break;
			case UNSUPPORT_ERROR:
				stateString = "暂不支持此接口";
				break;
			case CONNECT_ERROR:
				stateString = "服务连接失败!";
				break;
			case UPDATE_ERROR:
				stateString = "未知错误";
				break;
			case CONN_DISCONN:
				stateString = "连接断开";
				break;
			default:
				stateString = "未知错误";
				break;
			}
			mUpdateListener.onState(state, stateString);
		}
	}

	public static int getState(UpdateHelper helper) {
		return helper.state;
	}

	public static void dispatchState(UpdateHelper helper, int state) {
		helper.notifyState(state);
	}

}
