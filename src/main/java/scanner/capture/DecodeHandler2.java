/*
 * Runs on the decode thread's looper. Each decode message carries a preview frame with its width
 * in arg1 and height in arg2; the frame is rotated, decoded with one reused MultiFormatReader, and
 * answered with decode_succeeded or decode_failed on the result handler. A quit message stops this
 * thread's looper.
 */
package scanner.capture;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import scanner.camera.CameraController;
import scanner.camera.PreviewLuminanceSource;

import java.util.Hashtable;

public final class DecodeHandler2 extends Handler {
	public static final String TAG = DecodeHandler2.class.getSimpleName();

	public final MultiFormatReader reader;
	public final Handler resultHandler;

	@SuppressWarnings("unchecked")
	public DecodeHandler2(Handler resultHandler, @SuppressWarnings("rawtypes") Hashtable hints) {
		reader = new MultiFormatReader();
		reader.setHints(hints);
		this.resultHandler = resultHandler;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.decode:
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case R.id.quit:
			Looper.myLooper().quit();
			break;
		}
	}

	/**
	 * Decode the data within the viewfinder rectangle, and time how long it took. For efficiency,
	 * reuse the same reader objects from one decode to the next.
	 *
	 * @param data   The YUV preview frame.
	 * @param width  The width of the preview frame.
	 * @param height The height of the preview frame.
	 */
	public final void decode(byte[] data, int width, int height) {
		long start = System.currentTimeMillis();
		Result rawResult = null;
		// 对源数据进行旋转90度
		byte[] sourceData = new byte[data.length];
		
		// Rotates the first width*height bytes a quarter turn clockwise into a frame height pixels
		// wide, hence the swapped sizes passed to buildLuminanceSource: pixel (row j, column i)
		// lands at row i, column height-1-j. With width 4 and height 2, pixel (0,0) goes to index
		// 1 and pixel (1,0) to index 0. Bytes past width*height stay zero in the copy.
		for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++)
            	sourceData[i * height + height - j - 1] = data[j * width + i];
        }
		

		CameraController camera = CameraController.get();
		PreviewLuminanceSource source = camera.buildLuminanceSource(sourceData, height, width);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			rawResult = reader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			// continue
		} finally {
			// Reset after every attempt, found or not, so reader state from this frame does not
			// carry into the next.
			reader.reset();
		}

		if (rawResult != null) {
			long end = System.currentTimeMillis();
			Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
			// The success message carries the Result as obj and a greyscale crop of the source in
			// its data bundle under BARCODE_BITMAP.
			Message message = Message.obtain(resultHandler, R.id.decode_succeeded, rawResult);
			Bundle bundle = new Bundle();
			Bitmap bitmap1 = source.renderCroppedGreyscaleBitmap();
			bundle.putParcelable(DecodeThread.BARCODE_BITMAP, bitmap1);
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message message = Message.obtain(resultHandler, R.id.decode_failed);
			message.sendToTarget();
		}
	}

}
