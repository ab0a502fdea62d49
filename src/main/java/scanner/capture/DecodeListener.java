/*
 * Callback that receives the zxing Result of a successful barcode decode.
 */
package scanner.capture;

import com.google.zxing.Result;

public interface DecodeListener {
	/**
	 * 解码成功
	 */
	public void decodeSuccess(Result rawResult);
}
