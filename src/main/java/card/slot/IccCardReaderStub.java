package card.slot;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Service-side base of IccCardReader: the device service hands it out as a binder. asInterface
 * takes a binder of this process (the device service shares the process when bound locally).
 */
public abstract class IccCardReaderStub extends Binder implements IccCardReader {
	public static final String DESCRIPTOR = "com.dorsaza.upos.uapi.card.reader.IccCardReader";

	public IccCardReaderStub() {
		// Registering under DESCRIPTOR lets queryLocalInterface return this object to callers in
		// the same process.
		attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Null for a null binder or one that does not carry this interface.
	 */
	public static IccCardReader asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface local = binder.queryLocalInterface(DESCRIPTOR);
		// There is no proxy fallback, so a binder from another process gives null. A null result
		// does not mean a null binder was passed.
		return local instanceof IccCardReader ? (IccCardReader) local : null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
