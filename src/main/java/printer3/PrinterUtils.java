/*
 * Prints a named template. printTemplate checks its arguments, wraps the listener for the main
 * thread, initializes the printer, then asks the template factory for a bitmap. BitmapListener
 * takes that bitmap and starts printing, and PrintResultListener passes on the outcome. Both reach
 * the shared listener field through the static accessors and clear it once a result is sent.
 */
package printer3;

import android.content.Context;
import android.util.Log;

import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;
import com.dorsaza.upos.sdk.printer.template.TemplateFactory$TemplateClass;

import org.json.JSONObject;

import app.printer2.BitmapCallback;
import app.printer2.TemplateFactory;
import printer.PrinterManager;
import printer4.BaseCallback2;

public class PrinterUtils implements BaseCallback2 {
	public static final String TAG = "PrinterUtils";
	public PrinterManager printerHelper = new PrinterManager();
	public PrintListener listener;
	/**
	 * These callbacks are made once per instance and reused by every job; they read listener when
	 * they run, so each job reports to the listener set by the latest printTemplate call.
	 */
	public printer.PrintListener printCallback = new PrintResultListener(this);
	public BitmapCallback bitmapListener = new BitmapListener(this);

	public static PrintListener getListener(PrinterUtils owner) {
		return owner.listener;
	}

	public static PrinterManager getPrinterHelper(PrinterUtils owner) {
		return owner.printerHelper;
	}

	public static printer.PrintListener getPrintCallback(PrinterUtils owner) {
		return owner.printCallback;
	}

	public static void setListener(PrinterUtils owner, PrintListener listener) {
		owner.listener = listener;
	}

	public void printTemplate(Context context, JSONObject model, String tlpName, PrintListener listener) throws SdkException {
	    printTemplate(context, -1, -1, model, tlpName, listener);
	}

	public void printTemplate(Context context, int width, int height, JSONObject model, String tlpName, PrintListener listener) throws SdkException {
        if (context == null || tlpName == null || listener == null) {
            Log.e(TAG, "context is " + context + ", tlpName is " + tlpName + ", listener is " + listener);
            throw new SdkException();
        }

        this.listener = new MainThreadPrintListener(listener);

        try {
            if (printerHelper.initPrinter() != 0) {
                // init failed.
                this.listener.onPrint(-1);
                return;
            }
        } catch (SdkException e) {
            e.printStackTrace();
            this.listener.onPrint(-1);
            return;
        } catch (CallServiceException e) {
            e.printStackTrace();
            this.listener.onPrint(-1);
            return;
        }

		// Printing continues in bitmapListener once the factory supplies the bitmap; the caller
		// learns the result only through the listener.
		TemplateFactory.createTemplate(TemplateFactory$TemplateClass.NATIVE, context).getBitmap(tlpName, model, width, height, bitmapListener);
	}
}
