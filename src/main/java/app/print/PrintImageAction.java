/*
 * Sends one bitmap to the multi-app printer obtained through the ServiceAction singleton and
 * stores the printer's int return in the inherited mRet. The later print result reaches the
 * caller's listener through an ImagePrintCallback.
 */
package app.print;

import app.action.ServiceAction;
import action.ServiceRequest;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.printer.MultiAppPrinter;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import java.lang.ref.WeakReference;

import printer.multi.PrintResultListener;

public class PrintImageAction extends ServiceRequest
{
  public static final String TAG = "SetBitmapAction";
  public Bitmap bitmap;
  public Bundle params;
  public PrintResultListener callback;

  public PrintImageAction(Bitmap bitmap, PrintResultListener callback, Bundle params)
  {
    // Calling get() at once on a fresh WeakReference returns the same bitmap, and the field holds
    // it strongly.
    this.bitmap = new WeakReference<>(bitmap).get();
    this.callback = callback;
    this.params = params;
  }

  public void execute(String reqData)
    throws CallServiceException
  {
    try
    {
      MultiAppPrinter printer = ServiceAction.getInstance().getDeviceService().getMultipleAppPrinter();
      int result = printer.printImage(this.bitmap, new ImagePrintCallback(this, this.callback), this.params);
      mRet = result;
    }
    catch (RemoteException e)
    {
      Log.e("SetBitmapAction", "appendImage with remote exception", e);
      // A binder failure is logged and raised as a CallServiceException, and mRet is left
      // unchanged.
      throw new CallServiceException();
    }
  }
}
