/*
 * Callback that receives an int result code and a byte array.
 */
package app.equipment;

import printer4.BaseCallback;

public interface ResultCallback extends BaseCallback {
	public void onResult(int ret, byte[] bmp);
}
