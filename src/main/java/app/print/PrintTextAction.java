/*
 * Sends a list of text items to the multi-app printer obtained through the ServiceAction singleton
 * and stores the printer's int return in mRet. The later print result is relayed to the caller's
 * listener by a TextPrintCallback.
 */
package app.print;

import action.ServiceRequest;
import app.action.ServiceAction;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.printer.MultiAppPrinter;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import java.util.List;

import printer.multi.PrintResultListener;

public class PrintTextAction extends ServiceRequest
{
  public static final String TAG = "SetPrnTextAction";
  public List texts;
  public Bundle params;
  public PrintResultListener callback;

  public PrintTextAction(List texts, PrintResultListener callback, Bundle params)
  {
    this.texts = texts;
    this.params = params;
    this.callback = callback;
  }

  public void execute(String reqData)
    throws CallServiceException
  {
    try
    {
      MultiAppPrinter printer = ServiceAction.getInstance().getDeviceService().getMultipleAppPrinter();
      // texts is a raw List passed on as is; nothing here checks its elements or whether it is
      // empty.
      int result = printer.printStr(this.texts, new TextPrintCallback(this, this.callback), this.params);
      mRet = result;
    }
    catch (RemoteException e)
    {
      Log.e("SetPrnTextAction", "appendprnstr with remote exception", e);
      throw new CallServiceException();
    }
  }
}
