/*
 * Receives a script print result as an OnPrintListenerStub and forwards the int unchanged to the
 * caller's PrintResultListener, keeping a reference to the originating action.
 */
package app.print;

import app.printer.OnPrintListenerStub;

import android.os.RemoteException;

import printer.multi.PrintResultListener;

public class ScriptPrintCallback extends OnPrintListenerStub
{
  public final PrintScriptAction action;
  public PrintResultListener callback;

  public ScriptPrintCallback(PrintScriptAction paramPrintScriptAction, PrintResultListener callback)
  {
    this.action = paramPrintScriptAction;
    this.callback = callback;
  }

  public void onPrintResult(int printResult)
    throws RemoteException
  {
    this.callback.onPrintResult(printResult);
  }
}
