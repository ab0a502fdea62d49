package wifiprobe;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service-side base of OnSwitchListener: the device service hands it out as a binder. asInterface
 * takes a binder of this process (the device service shares the process when bound locally).
 */
public abstract class OnSwitchListenerStub extends Binder implements OnSwitchListener {
	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.wifiprobe.OnSwitchListener";

	public OnSwitchListenerStub() {
		// Lets queryLocalInterface(DESCRIPTOR) on this binder return this object within the
		// process.
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Null for a null binder or one that does not carry this interface.
	 */
	public static OnSwitchListener asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		// A binder from another process has no local interface here, so this gives null, not a
		// proxy.
		return local instanceof OnSwitchListener ? (OnSwitchListener) local : null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
