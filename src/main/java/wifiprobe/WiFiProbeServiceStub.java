package wifiprobe;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service-side base of WiFiProbeService: the device service hands it out as a binder. asInterface
 * takes a binder of this process (the device service shares the process when bound locally).
 */
public abstract class WiFiProbeServiceStub extends Binder implements WiFiProbeService {
	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.device.wifiprobe.WiFiProbeService";

	public WiFiProbeServiceStub() {
		// Lets queryLocalInterface(DESCRIPTOR) on this binder return this object within the
		// process.
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Null for a null binder or one that does not carry this interface.
	 */
	public static WiFiProbeService asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		// A binder from another process has no local interface here, so this gives null, not a
		// proxy.
		return local instanceof WiFiProbeService ? (WiFiProbeService) local : null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
