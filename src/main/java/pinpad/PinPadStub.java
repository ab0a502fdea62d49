package pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service-side base of PinPad: the device service hands it out as a binder. asInterface
 * takes a binder of this process (the device service shares the process when bound locally).
 */
public abstract class PinPadStub extends Binder implements PinPad {
	/**
	 * Must match the service side's descriptor exactly, or queryLocalInterface finds nothing.
	 */
	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.pinpad.PinPad";

	public PinPadStub() {
		// Registers this object so that queryLocalInterface on it returns it.
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Null for a null binder or one that does not carry this interface.
	 */
	public static PinPad asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		// A binder from another process has no local interface, so the result is null.
		return local instanceof PinPad ? (PinPad) local : null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
