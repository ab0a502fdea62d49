package app.emv;

import android.os.IInterface;

/**
 * Binder contract of the device service's EMV kernel; the client calls none of its methods.
 */
public interface EmvHandler extends IInterface {
}
