/*
 * Runnable posted by MainThreadCallback that carries one result and passes it to the wrapped
 * callback when the main looper runs it.
 */
package app.equipment;

public class MainThreadResult implements Runnable {

	public final MainThreadCallback wrapper;
	public final int ret;
	public final byte[] bmp;

	public MainThreadResult(MainThreadCallback wrapper, int ret, byte[] bmp) {
		this.wrapper = wrapper;
		this.ret = ret;
		this.bmp = bmp;
	}

	@Override
	public void run() {
		MainThreadCallback.getCallback(wrapper).onResult(ret, bmp);
	}
}
