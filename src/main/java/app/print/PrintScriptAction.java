/*
 * Sends a print script to the multi-app printer obtained through the ServiceAction singleton and
 * records the printer's int return in the inherited mRet. The later print result reaches the
 * caller's PrintResultListener through a ScriptPrintCallback.
 */
package app.print;

import action.ServiceRequest;
import app.action.ServiceAction;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.printer.MultiAppPrinter;

import com.dorsaza.upos.sdk.exception.CallServiceException;

import printer.multi.PrintResultListener;

public class PrintScriptAction extends ServiceRequest
{
  public static final String TAG = "SetPrnScriptAction";
  public String script;
  public Bundle params;
  public PrintResultListener callback;

  public PrintScriptAction(String script, PrintResultListener callback, Bundle params)
  {
    this.script = script;
    this.params = params;
    this.callback = callback;
  }

  public void execute(String reqData)
    throws CallServiceException
  {
    try
    {
      MultiAppPrinter printer = ServiceAction.getInstance().getDeviceService().getMultipleAppPrinter();
      // A new callback is built on each call, so every script print gets its own bridge back to
      // this action's listener.
      int result = printer.printScript(this.script, new ScriptPrintCallback(this, this.callback), this.params);
      mRet = result;
      Log.e("SetPrnScriptAction", "SetPrnScriptAction to service mRet :" + mRet);
    }
    catch (RemoteException e)
    {
      Log.e("SetPrnScriptAction", "SetPrnScriptAction with remote exception", e);
      // The RemoteException is logged and replaced by a CallServiceException, and mRet keeps its
      // earlier value.
      throw new CallServiceException();
    }
  }
}
