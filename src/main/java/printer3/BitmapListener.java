/*
 * Receives the template bitmap and hands it to the owner's printer to start printing; the final
 * result then arrives through the owner's print callback.
 */
package printer3;

import android.graphics.Bitmap;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

import app.printer2.BitmapCallback;

/******************************************************************************
 * 文件名称 :BitmapListener.java
 * 文件描述 :取得模板位图后开始打印，失败时通知打印监听器
 *****************************************************************************/
public class BitmapListener implements BitmapCallback {
	public final PrinterUtils owner;

	public BitmapListener(PrinterUtils owner) {
		this.owner = owner;
	}

	@Override
	public void onGetBitmap(Bitmap bit) {
		try {
			PrinterUtils.getPrinterHelper(owner).setBitmap(bit);
			PrinterUtils.getPrinterHelper(owner).startPrint(PrinterUtils.getPrintCallback(owner));
		} catch (SdkException e) {
			e.printStackTrace();
			// On failure the owner's listener, already wrapped for the main thread, gets -2 and is
			// then cleared so no second result is sent, and the unprinted bitmap is recycled.
			PrinterUtils.getListener(owner).onPrint(-2);

			// out of date
			PrinterUtils.setListener(owner, null);

			// recycle bitmap
			if (bit != null && !bit.isRecycled()) {
				bit.recycle();
			}

		} catch (CallServiceException e) {
			e.printStackTrace();
			PrinterUtils.getListener(owner).onPrint(-2);

			// out of date
			PrinterUtils.setListener(owner, null);

			// recycle bitmap
			if (bit != null && !bit.isRecycled()) {
				bit.recycle();
			}
		}
	}
}
