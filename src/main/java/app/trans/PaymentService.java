/*
 * Starts a payment transaction in a separate controller activity for a binder caller and relays
 * the outcome to registered remote listeners. doTrans works out the caller's package, saves it in
 * the default shared preferences, resets result and starts the activity. It then returns result
 * without waiting, so the caller gets the empty string unless setResult ran in between. setResult
 * later stores the outcome and pushes it to each TransProcessListener in the static
 * RemoteCallbackList. getInstance keeps one shared instance.
 */
package app.trans;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.ConditionVariable;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import evnevik.PayHelperReCallStub;
import evnevik.TransProcessListener;

public class PaymentService extends PayHelperReCallStub
{
  public static final String MASTER_CONTROL_PACKAGE = "com.dorsaza.tss.mastercontrol";
  public static final String EVNEVIK_ACTIVITY = "com.dorsaza.evnevik.EvneVik";
  public static String TAG = "AnyPaymentReCall";
  public static PaymentService instance;
  public Context context;
  public ConditionVariable ready;
  public String callingPackageName;
  public String result;
  /**
   * Static, so every instance shares one list; RemoteCallbackList drops listeners whose process
   * has died and supports the broadcast loop below.
   */
  public static RemoteCallbackList<TransProcessListener> listeners = new RemoteCallbackList();

  public PaymentService(Context c)
  {
    context = c;
  }

  /**
   * Synchronized so that two threads cannot create separate instances; the Context from the first
   * call is kept and later ones are ignored.
   */
  public static synchronized PaymentService getInstance(Context c)
  {
    Log.i(TAG, "getInstance");
    if (instance == null)
      instance = new PaymentService(c);
    return instance;
  }

  public String doTrans(String appName, String transId, String transData)
  {
    Log.i(TAG, "doTrans");
    PackageManager packageManager = context.getPackageManager();
    // Binder.getCallingUid gives the uid of the binder caller, and one uid can map to several
    // packages when they share a user id.
    String[] packageNames = packageManager.getPackagesForUid(Binder.getCallingUid());
    String packageName = null;
    if ((packageNames != null) && (packageNames.length != 0))
    {
      if (packageNames.length == 1)
      {
        Log.d(TAG, "packageNames[0] = " + packageNames[0]);
        packageName = packageNames[0];
      }
      else
      {
        // When the uid has several packages, the one equal to callingPackageName is chosen. If
        // none matches, or setCallingPackageName was never called, packageName stays null.
        for (String name : packageNames)
        {
          Log.d(TAG, "name = " + name);
          if (name.equals(callingPackageName))
            packageName = name;
        }
      }
    }

    Log.i(TAG, "packageName = " + packageName);

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    preferences.edit().putString("calling_packageName", packageName).commit();

    result = "";

    try
    {
      Intent intent = new Intent();
      // Starting an activity from a non-Activity Context needs NEW_TASK; EXCLUDE_FROM_RECENTS
      // keeps the launched screen out of the recents list.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
      intent.setAction("com.dorsaza.transcontroller.call");
      intent.setClassName("com.dorsaza.tss.mastercontrol", "com.dorsaza.evnevik.EvneVik");
      intent.putExtra("appName", appName);
      intent.putExtra("transId", transId);
      intent.putExtra("transData", transData != null ? transData.toString() : null);
      intent.putExtra("fromServiceReCall", true);
      context.startActivity(intent);
    }
    catch (Exception e)
    {
      // A failed launch is only printed, and doTrans still returns result.
      e.printStackTrace();
    }

    Log.i(TAG, "third dotrans result=" + result);

    return result;
  }

    public void registerListener(TransProcessListener listener)
            throws RemoteException {
        listeners.register(listener);
        Log.d(this.TAG, "registerListener-----");
    }

    public void unregisterListener(TransProcessListener listener)
            throws RemoteException {
        // unregister returns false for a listener that was never registered, so a second call only
        // logs the miss.
        if (listeners.unregister(listener)) {
            Log.d(this.TAG, "unregister success.");
        } else {
            Log.d(this.TAG, "not found, can not unregister.");
        }
        Log.d(this.TAG, "unregisterListener--------");
    }

    public void setCallingPackageName(String packageName) {
        this.callingPackageName = packageName;
    }

  public void setResult(String result)
  {
    Log.i(TAG, "setResult");
    // result is updated before the broadcast, and a RemoteException that escapes broadcastResult
    // is printed and swallowed here.
    this.result = result;
    try
    {
      broadcastResult(result);
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * finishBroadcast must always follow beginBroadcast, so it sits in finally; a RemoteException
   * from one listener is logged and the loop goes on to the rest.
   */
  public final void broadcastResult(String result)
      throws RemoteException
  {
    Log.i(TAG, "onTransProcess begin");
    try
    {
      int N = listeners.beginBroadcast();
      Log.i(TAG, "onTransProcess N=" + N);
      for (int i = 0; i < N; i++)
      {
        Log.i(TAG, "onTransProcess i=" + i);
        TransProcessListener broadcastItem = (TransProcessListener)listeners.getBroadcastItem(i);
        if (broadcastItem != null)
        {
          Log.i(TAG, "onTransProcess");
          try
          {
            broadcastItem.OnTransProcess(result);
          }
          catch (RemoteException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    finally
    {
      Log.i(TAG, "onTransProcess finishBroadcast");
      listeners.finishBroadcast();
    }
  }
}
