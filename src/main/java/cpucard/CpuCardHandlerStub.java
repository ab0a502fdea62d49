package cpucard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service-side base of CpuCardHandler: the device service hands it out as a binder. asInterface
 * takes a binder of this process (the device service shares the process when bound locally).
 */
public abstract class CpuCardHandlerStub extends Binder implements CpuCardHandler {
	/**
	 * The interface token; it must match the service side's exactly, or no local interface is
	 * found.
	 */
	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.card.cpu.CPUCardHandler";

	public CpuCardHandlerStub() {
		// Registers this object so that queryLocalInterface on it returns it.
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Null for a null binder or one that does not carry this interface.
	 */
	public static CpuCardHandler asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		// A binder from another process has no local interface, so the result is null; no proxy is
		// built.
		return local instanceof CpuCardHandler ? (CpuCardHandler) local : null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
