/*
 * Declares ten callbacks for an EMV flow on an IInterface, so an implementation can be called
 * across a binder. Every method throws RemoteException, and the parameters are lists, strings,
 * ints, booleans, a byte and Bundles that Android can marshal.
 */
package app.emv;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public abstract interface EmvEventListener extends IInterface
{
   /**
    * paramList is a raw List, so its element type is not checked at compile time.
    */
   public abstract void onSelApp(List paramList, boolean paramBoolean)
     throws RemoteException;

   public abstract void onSetAIDParameter(String paramString)
     throws RemoteException;

   public abstract void onTRiskManage(String paramString1, String paramString2)
     throws RemoteException;

   public abstract void onCertVerify(String paramString1, String paramString2)
     throws RemoteException;

   public abstract void onOnlineProc(Bundle paramBundle)
     throws RemoteException;

   public abstract void onPinPress(byte paramByte)
     throws RemoteException;

   public abstract void onSetCAPubkey(String paramString, int paramInt1, int paramInt2)
     throws RemoteException;

   public abstract void onFinish(int paramInt, Bundle paramBundle)
     throws RemoteException;

   public abstract void onConfirmCardNo(String paramString)
     throws RemoteException;

   public abstract void onCardHolderInputPin(boolean paramBoolean, int paramInt)
     throws RemoteException;
}
