package pinpad;

import android.os.IInterface;

/**
 * Binder contract of the device service's PIN pad; the client calls none of its methods.
 */
public interface PinPad extends IInterface {
}
