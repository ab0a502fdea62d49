package card.slot;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service-side base of OnSearchIccCardListener: the device service hands it out as a binder. asInterface
 * takes a binder of this process (the device service shares the process when bound locally).
 */
public abstract class OnSearchIccCardListenerStub extends Binder implements OnSearchIccCardListener {
	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.card.reader.OnSearchIccCardListener";

	public OnSearchIccCardListenerStub() {
		// attachInterface lets queryLocalInterface return this object, so a listener passed within
		// the process arrives as itself.
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Null for a null binder or one that does not carry this interface.
	 */
	public static OnSearchIccCardListener asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		// Without a proxy, a listener binder from another process gives null here.
		return local instanceof OnSearchIccCardListener ? (OnSearchIccCardListener) local : null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
