package app.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service-side base of EmvHandler: the device service hands it out as a binder. asInterface
 * takes a binder of this process (the device service shares the process when bound locally).
 */
public abstract class EmvHandlerStub extends Binder implements EmvHandler {
	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.emv.EmvHandler";

	public EmvHandlerStub() {
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Null for a null binder or one that does not carry this interface.
	 */
	public static EmvHandler asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		// Unlike DeviceServiceStub, there is no proxy fallback. A binder from another process
		// gives null, so callers must check the result even for a non-null binder.
		return local instanceof EmvHandler ? (EmvHandler) local : null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
