/*
 * Wraps a ResultCallback so that each onResult call is reposted to the main looper as a
 * MainThreadResult, which then calls the wrapped callback there.
 */
package app.equipment;

import android.os.Handler;
import android.os.Looper;

public class MainThreadCallback implements ResultCallback {
	public Handler mHandler;
	public ResultCallback mCallback;

	public MainThreadCallback(ResultCallback callback) {
		mCallback = callback;
		mHandler = new Handler(Looper.getMainLooper());
	}

	public static ResultCallback getCallback(MainThreadCallback wrapper) {
		return wrapper.mCallback;
	}

	@Override
	public void onResult(int ret, byte[] bmp) {
		// Returns at once; the wrapped callback runs later, on the main thread.
		mHandler.post(new MainThreadResult(this, ret, bmp));
	}
}
