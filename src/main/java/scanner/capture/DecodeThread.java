/*
 * Background thread that owns the looper DecodeHandler2 runs on. The constructor builds the zxing
 * hints from the requested formats, character set and result-point callback. run creates the
 * handler and releases a one-shot latch, and getHandler waits on that latch so callers block until
 * the handler exists.
 */
package scanner.capture;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

	public static final String BARCODE_BITMAP = "barcode_bitmap";

	public final Handler resultHandler;
	public final Hashtable hints;
	public Handler handler;
	public final CountDownLatch latch;

	@SuppressWarnings("unchecked")
	public DecodeThread(Handler resultHandler, @SuppressWarnings("rawtypes") Vector decodeFormats,
			String characterSet, ResultPointCallback resultPointCallback) {
		this.resultHandler = resultHandler;
		latch = new CountDownLatch(1);

		hints = new Hashtable(3);

		// A null or empty format list falls back to all 1D, QR Code and Data Matrix formats.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector();
			decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
			decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
			decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}

		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	public Handler getHandler() {
		try {
			// If interrupted while waiting, the handler returned may still be null.
			latch.await();
		} catch (InterruptedException ie) {
			// continue?
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler2(resultHandler, hints);
		latch.countDown();
		Looper.loop();
	}

}
