/*
 * Receives a text print result as an OnPrintListenerStub and forwards the int unchanged to the
 * caller's PrintResultListener, keeping the originating action.
 */
package app.print;

import app.printer.OnPrintListenerStub;

import android.os.RemoteException;

import printer.multi.PrintResultListener;

public class TextPrintCallback extends OnPrintListenerStub
{
  public final PrintTextAction action;
  public PrintResultListener callback;

  public TextPrintCallback(PrintTextAction paramPrintTextAction, PrintResultListener callback)
  {
    this.action = paramPrintTextAction;
    this.callback = callback;
  }

  public void onPrintResult(int printResult)
    throws RemoteException
  {
    this.callback.onPrintResult(printResult);
  }
}
