/*
 * Wraps a PrintListener so that results reported from any thread are posted to the main looper and
 * delivered there by PostPrintRunnable.
 */
package printer3;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPrintListener implements PrintListener {
	public PrintListener listener;
	public Handler handler;

	public MainThreadPrintListener(PrintListener listener) {
		this.listener = listener;
		this.handler = new Handler(Looper.getMainLooper());
	}

	public static PrintListener getListener(MainThreadPrintListener owner) {
		return owner.listener;
	}

	@Override
	public void onPrint(int result) {
		handler.post(new PostPrintRunnable(this, result));
	}
}
