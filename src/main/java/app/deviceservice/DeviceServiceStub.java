package app.deviceservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service-side base of DeviceService: a device service in this process is used directly, any
 * other binder goes through DeviceServiceProxy.
 */
public abstract class DeviceServiceStub extends Binder implements DeviceService {
	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.engine.DeviceServiceEngine";

	public DeviceServiceStub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static DeviceService asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		// A binder from this process answers with the stub itself, so calls skip marshalling. Any
		// other binder gives null here and is wrapped in a proxy.
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		if (local instanceof DeviceService) {
			return (DeviceService) local;
		}
		return new DeviceServiceProxy(binder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
