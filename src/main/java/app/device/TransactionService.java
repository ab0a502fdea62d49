/*
 * Defines a Binder interface for payment transactions together with both ends of the call: a Proxy
 * that a client uses to pack each call into a Parcel and send it to a remote IBinder, and a Stub
 * that a service extends to unpack those Parcels in onTransact and dispatch them to its own
 * implementation. asInterface joins the two. It returns the Stub object directly when the binder
 * lives in the same process, and wraps any other binder in a Proxy. Both ends must agree on the
 * descriptor string, on each method's transaction code and on the exact order of fields in the
 * request: interface token, callback binder, then the arguments. In most Stub handlers, an
 * exception thrown while reading arguments or running the implementation goes to the callback's
 * onError, and the reply carries only the no-exception header.
 */
package app.device;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentContext;
import com.newland.pospp.openapi.model.PaymentType;

/**
 * Binder interface to a payment transaction service; every call is one-way in effect, with results
 * delivered through the RemoteCallback rather than return values.
 */
public abstract interface TransactionService
  extends IInterface
{
  /**
   * The Proxy sends this as code 4. After the callback binder, the request holds the string and
   * then the two longs in declaration order, and the Stub reads them back in that same order.
   */
  public abstract void authComplete(String paramString, long paramLong1, long paramLong2, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 15 with nothing after the callback binder.
   */
  public abstract void balance(RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 6. The request holds a presence int for the PaymentType, then the PaymentType's
   * fields when it is not null, then the string.
   */
  public abstract void displayPayment(PaymentType paramPaymentType, String paramString, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 5, with the string as the only argument after the callback binder.
   */
  public abstract void displayPaymentByReferenceId(String paramString, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 20 with the same field layout as displayPayment; only the code differs, and the
   * code alone decides which implementation method the Stub calls.
   */
  public abstract void displayPaymentByReferenceIdForTarget(PaymentType paramPaymentType, String paramString, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 14 with nothing after the callback binder.
   */
  public abstract void login(RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 7, using the same presence-flag, PaymentType and string layout as displayPayment.
   */
  public abstract void queryPayment(PaymentType paramPaymentType, String paramString, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 8, with one string after the callback binder.
   */
  public abstract void queryPaymentByReferenceId(String paramString, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 21, using the same layout as queryPayment under a different code.
   */
  public abstract void queryPaymentByReferenceIdForTarget(PaymentType paramPaymentType, String paramString, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 10. The layout is the PaymentType presence flag and fields, then the string, then
   * the two longs in order.
   */
  public abstract void refundPayment(PaymentType paramPaymentType, String paramString, long paramLong1, long paramLong2, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 18. The layout is the PaymentType flag and fields, two strings, two longs, and
   * the boolean as an int of 1 or 0.
   */
  public abstract void refundPaymentForVerify(PaymentType paramPaymentType, String paramString1, String paramString2, long paramLong1, long paramLong2, boolean paramBoolean, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 16, with one string after the callback binder.
   */
  public abstract void reprint(String paramString, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 11 with nothing after the callback binder.
   */
  public abstract void settlePayment(RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * The Proxy sends this as code 3 or code 13, depending on whether the Payment is a
   * PaymentContext at run time. The Stub rebuilds the argument with the matching CREATOR and calls
   * this same method in both cases.
   */
  public abstract void startPayment(Payment paramPayment, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 9, with one string after the callback binder.
   */
  public abstract void voidPayment(String paramString, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 17. The layout is two strings in order, then the boolean as an int.
   */
  public abstract void voidPaymentForVerify(String paramString1, String paramString2, boolean paramBoolean, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 12. The layout is the string followed by the two longs in order.
   */
  public abstract void voidPreAuthPayment(String paramString, long paramLong1, long paramLong2, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Sent as code 19. The layout is two strings, two longs, then the boolean as an int, read back
   * by the Stub in that order.
   */
  public abstract void voidPreAuthPaymentForVerify(String paramString1, String paramString2, long paramLong1, long paramLong2, boolean paramBoolean, RemoteCallback paramResultCallback)
    throws RemoteException;
  
  /**
   * Server side of the interface. A service subclasses Stub and implements the methods, and Binder
   * passes each incoming call to onTransact, which checks the token, unpacks the arguments and
   * invokes the matching method on this object.
   */
  public static abstract class Stub
    extends Binder
    implements TransactionService
  {
    /**
     * Interface name that every Proxy call writes as its token and every handled Stub case checks
     * with enforceInterface. The constructor also registers it. The code repeats it as a string
     * literal instead of referring to this field, so every copy must change together or tokens
     * stop matching.
     */
    public static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandTransactionService";
    /**
     * Text attached to CAPABILITY_METHOD_PARAMS_ERROR when a call fails inside its handler.
     */
    public static final String DESERIALIZATION_ERROR_MESSAGE = "Parameter deserialization failed";
    /**
     * Transaction codes shared by Proxy and Stub; each code selects exactly one case in
     * onTransact. If a value is changed on one side only, calls are routed to the wrong handler,
     * or to the default case, which does not handle them.
     */
    public static final int TRANSACTION_startPayment = 3;
    public static final int TRANSACTION_authComplete = 4;
    public static final int TRANSACTION_displayPaymentByReferenceId = 5;
    public static final int TRANSACTION_displayPayment = 6;
    public static final int TRANSACTION_queryPayment = 7;
    public static final int TRANSACTION_queryPaymentByReferenceId = 8;
    public static final int TRANSACTION_voidPayment = 9;
    public static final int TRANSACTION_refundPayment = 10;
    public static final int TRANSACTION_settlePayment = 11;
    public static final int TRANSACTION_voidPreAuthPayment = 12;
    /**
     * No interface method has this name. Proxy.startPayment picks this code when its Payment is a
     * PaymentContext, and the Stub's case for it rebuilds the argument with PaymentContext.CREATOR
     * instead of Payment.CREATOR.
     */
    public static final int TRANSACTION_startPaymentWithContext = 13;
    public static final int TRANSACTION_login = 14;
    public static final int TRANSACTION_balance = 15;
    public static final int TRANSACTION_reprint = 16;
    public static final int TRANSACTION_voidPaymentForVerify = 17;
    public static final int TRANSACTION_refundPaymentForVerify = 18;
    public static final int TRANSACTION_voidPreAuthPaymentForVerify = 19;
    public static final int TRANSACTION_displayPaymentByReferenceIdForTarget = 20;
    public static final int TRANSACTION_queryPaymentByReferenceIdForTarget = 21;
    
    public Stub()
    {
      // Registers this object under the descriptor so that queryLocalInterface on this binder
      // returns it. Without this, asInterface would wrap even an in-process Stub in a Proxy, and
      // every call would go through Parcels.
      attachInterface(this, "com.newland.pospp.openapi.services.INewlandTransactionService");
    }
    
    /**
     * Turns a binder, such as one from a service connection, into a TransactionService. A null
     * binder gives null. A binder whose local interface is a TransactionService is returned as
     * that object, so calls skip Parcels entirely. Any other binder is wrapped in a new Proxy that
     * forwards each call.
     */
    public static TransactionService asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null) {
        return null;
      }
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
      // The instanceof test returns the local object only when it really implements this
      // interface, even if something else is registered under the same descriptor.
      if ((localIInterface != null) && ((localIInterface instanceof TransactionService))) {
        return (TransactionService)localIInterface;
      }
      return new Proxy(paramIBinder);
    }
    
    @Override
    public IBinder asBinder()
    {
      // A Stub is itself the Binder, so it hands out itself; the Proxy returns its remote binder
      // instead.
      return this;
    }
    
    /**
     * Binder calls this for each incoming transaction, with paramInt1 as the code, paramParcel1 as
     * the request, paramParcel2 as the reply and paramInt2 as the flags. Each known case checks
     * the token, reads the callback binder and then the arguments in the order the Proxy wrote
     * them, calls the implementation, writes the no-exception header and returns true to mark the
     * code as handled.
     */
    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      switch (paramInt1)
      {
      default: 
        // Codes not listed here go to Binder's own handling, which returns false for codes it does
        // not know. The Proxy's login, balance and reprint turn that false into a callback error.
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      // Replying with the descriptor lets clients check which interface this binder speaks.
      case IBinder.INTERFACE_TRANSACTION: 
        paramParcel2.writeString("com.newland.pospp.openapi.services.INewlandTransactionService");
        return true;
      case TRANSACTION_queryPaymentByReferenceIdForTarget: 
        // Consumes the token the Proxy wrote first and throws SecurityException if it differs from
        // this descriptor, so a Parcel built for another interface is rejected before any argument
        // is read.
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        // The callback is read before the try so that the catch blocks can report to it. Those
        // blocks call onError only when it is not null, because the Proxy writes a null binder
        // when it has no callback.
        RemoteCallback localResultCallback2 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          PaymentType localPaymentType2;
          // The int the Proxy wrote says whether a PaymentType follows. Zero gives null and reads
          // nothing more; any other value lets the CREATOR read the object. The string is read
          // right after whatever the CREATOR consumed, so the CREATOR's reads must mirror
          // writeToParcel exactly.
          if (paramParcel1.readInt() != 0) {
            localPaymentType2 = PaymentType.CREATOR.createFromParcel(paramParcel1);
          } else {
            localPaymentType2 = null;
          }
          // The string is the next field after the PaymentType. The callback read earlier is
          // passed on so that the implementation can report its result.
          queryPaymentByReferenceIdForTarget(localPaymentType2, paramParcel1.readString(), localResultCallback2);
        }
        catch (DeadObjectException localDeadObjectException2)
        {
          // DeadObjectException is caught before Exception because it is a subclass; the reverse
          // order would not compile. It reaches the callback with the fixed code 258 and the
          // exception attached.
          localDeadObjectException2.printStackTrace();
          if (localResultCallback2 != null) {
            localResultCallback2.onError(new NewlandError(258, localDeadObjectException2));
          }
        }
        catch (Exception localException2)
        {
          // Any other failure lands here, whether it comes from the CREATOR, a read or the
          // implementation itself. It is reported as CAPABILITY_METHOD_PARAMS_ERROR with the
          // message literal, which has the same text as DESERIALIZATION_ERROR_MESSAGE.
          localException2.printStackTrace();
          if (localResultCallback2 != null) {
            localResultCallback2.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException2));
          }
        }
        // The reply gets only the no-exception header, even after a caught failure. The Proxy's
        // readException therefore returns normally, and the caller learns of the failure only
        // through the callback.
        paramParcel2.writeNoException();
        return true;
      // This case uses the same flag, PaymentType and string layout and the same error handling as
      // the case above, but it routes to displayPaymentByReferenceIdForTarget.
      case TRANSACTION_displayPaymentByReferenceIdForTarget: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback1 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          PaymentType localPaymentType1;
          if (paramParcel1.readInt() != 0) {
            localPaymentType1 = PaymentType.CREATOR.createFromParcel(paramParcel1);
          } else {
            localPaymentType1 = null;
          }
          displayPaymentByReferenceIdForTarget(localPaymentType1, paramParcel1.readString(), localResultCallback1);
        }
        catch (DeadObjectException localDeadObjectException1)
        {
          localDeadObjectException1.printStackTrace();
          if (localResultCallback1 != null) {
            localResultCallback1.onError(new NewlandError(258, localDeadObjectException1));
          }
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
          if (localResultCallback1 != null) {
            localResultCallback1.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException1));
          }
        }
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_voidPreAuthPaymentForVerify: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback20 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          // Java evaluates arguments left to right, so these inline reads take two strings, two
          // longs and an int in the order the Proxy wrote them. The int becomes true for any
          // non-zero value.
          voidPreAuthPaymentForVerify(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readLong(), paramParcel1.readLong(), paramParcel1.readInt() != 0, localResultCallback20);
        }
        catch (DeadObjectException localDeadObjectException20)
        {
          localDeadObjectException20.printStackTrace();
          if (localResultCallback20 != null) {
            localResultCallback20.onError(new NewlandError(258, localDeadObjectException20));
          }
        }
        catch (Exception localException20)
        {
          localException20.printStackTrace();
          if (localResultCallback20 != null) {
            localResultCallback20.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException20));
          }
        }
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_refundPaymentForVerify: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback19 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          // The conditional reads the presence flag, and the PaymentType when the flag is
          // non-zero, before the two strings, two longs and the flag int. This keeps the order in
          // which the Proxy's refundPaymentForVerify writes them.
          refundPaymentForVerify(paramParcel1.readInt() != 0 ? PaymentType.CREATOR.createFromParcel(paramParcel1) : null, paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readLong(), paramParcel1.readLong(), paramParcel1.readInt() != 0, localResultCallback19);
        }
        catch (DeadObjectException localDeadObjectException19)
        {
          localDeadObjectException19.printStackTrace();
          if (localResultCallback19 != null) {
            localResultCallback19.onError(new NewlandError(258, localDeadObjectException19));
          }
        }
        catch (Exception localException19)
        {
          localException19.printStackTrace();
          if (localResultCallback19 != null) {
            localResultCallback19.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException19));
          }
        }
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_voidPaymentForVerify: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback18 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        // Reads the two strings and then the flag int, turning any non-zero int into true.
        voidPaymentForVerify(paramParcel1.readString(), paramParcel1.readString(), paramParcel1.readInt() != 0, localResultCallback18);
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_reprint: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback17 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          // The only argument is the string that follows the callback binder.
          reprint(paramParcel1.readString(), localResultCallback17);
        }
        catch (DeadObjectException localDeadObjectException17)
        {
          localDeadObjectException17.printStackTrace();
          if (localResultCallback17 != null) {
            localResultCallback17.onError(new NewlandError(258, localDeadObjectException17));
          }
        }
        catch (Exception localException17)
        {
          localException17.printStackTrace();
          if (localResultCallback17 != null) {
            localResultCallback17.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException17));
          }
        }
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_balance: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        // The callback binder is the only field after the token, so it is read straight into the
        // call.
        balance(RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_login: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        // Like balance, the callback is the only field read.
        login(RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_voidPreAuthPayment: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback16 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          // The string is followed by the two longs, read in the order the Proxy wrote them.
          voidPreAuthPayment(paramParcel1.readString(), paramParcel1.readLong(), paramParcel1.readLong(), localResultCallback16);
        }
        catch (DeadObjectException localDeadObjectException16)
        {
          localDeadObjectException16.printStackTrace();
          if (localResultCallback16 != null) {
            localResultCallback16.onError(new NewlandError(258, localDeadObjectException16));
          }
        }
        catch (Exception localException16)
        {
          localException16.printStackTrace();
          if (localResultCallback16 != null) {
            localResultCallback16.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException16));
          }
        }
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_settlePayment: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        // The callback is the only field after the token.
        settlePayment(RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder()));
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_refundPayment: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback15 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          PaymentType localPaymentType15;
          // Same presence-flag handling as in the other PaymentType cases. It must run before the
          // string and longs are read, because they sit after the PaymentType's fields.
          if (paramParcel1.readInt() != 0) {
            localPaymentType15 = PaymentType.CREATOR.createFromParcel(paramParcel1);
          } else {
            localPaymentType15 = null;
          }
          // After the PaymentType, the string and then the two longs are read in their written
          // order.
          refundPayment(localPaymentType15, paramParcel1.readString(), paramParcel1.readLong(), paramParcel1.readLong(), localResultCallback15);
        }
        catch (DeadObjectException localDeadObjectException15)
        {
          localDeadObjectException15.printStackTrace();
          if (localResultCallback15 != null) {
            localResultCallback15.onError(new NewlandError(258, localDeadObjectException15));
          }
        }
        catch (Exception localException15)
        {
          localException15.printStackTrace();
          if (localResultCallback15 != null) {
            localResultCallback15.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException15));
          }
        }
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_voidPayment: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback14 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        // One string follows the callback binder.
        voidPayment(paramParcel1.readString(), localResultCallback14);
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_queryPaymentByReferenceId: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback13 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        // One string follows the callback binder, then the implementation is called.
        queryPaymentByReferenceId(paramParcel1.readString(), localResultCallback13);
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_queryPayment: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback12 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          PaymentType localPaymentType12;
          // Zero gives a null PaymentType; otherwise the CREATOR reads it before the string.
          if (paramParcel1.readInt() != 0) {
            localPaymentType12 = PaymentType.CREATOR.createFromParcel(paramParcel1);
          } else {
            localPaymentType12 = null;
          }
          queryPayment(localPaymentType12, paramParcel1.readString(), localResultCallback12);
        }
        catch (DeadObjectException localDeadObjectException12)
        {
          localDeadObjectException12.printStackTrace();
          if (localResultCallback12 != null) {
            localResultCallback12.onError(new NewlandError(258, localDeadObjectException12));
          }
        }
        catch (Exception localException12)
        {
          localException12.printStackTrace();
          if (localResultCallback12 != null) {
            localResultCallback12.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException12));
          }
        }
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_displayPayment: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback11 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          PaymentType localPaymentType11;
          if (paramParcel1.readInt() != 0) {
            localPaymentType11 = PaymentType.CREATOR.createFromParcel(paramParcel1);
          } else {
            localPaymentType11 = null;
          }
          // The string comes after the optional PaymentType, the same layout queryPayment uses.
          displayPayment(localPaymentType11, paramParcel1.readString(), localResultCallback11);
        }
        catch (DeadObjectException localDeadObjectException11)
        {
          localDeadObjectException11.printStackTrace();
          if (localResultCallback11 != null) {
            localResultCallback11.onError(new NewlandError(258, localDeadObjectException11));
          }
        }
        catch (Exception localException11)
        {
          localException11.printStackTrace();
          if (localResultCallback11 != null) {
            localResultCallback11.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException11));
          }
        }
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_displayPaymentByReferenceId: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback10 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          // The only argument is the string after the callback binder.
          displayPaymentByReferenceId(paramParcel1.readString(), localResultCallback10);
        }
        catch (DeadObjectException localDeadObjectException10)
        {
          localDeadObjectException10.printStackTrace();
          if (localResultCallback10 != null) {
            localResultCallback10.onError(new NewlandError(258, localDeadObjectException10));
          }
        }
        catch (Exception localException10)
        {
          localException10.printStackTrace();
          if (localResultCallback10 != null) {
            localResultCallback10.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException10));
          }
        }
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_authComplete: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback9 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          // Reads the string and the two longs in the order Proxy.authComplete writes them.
          authComplete(paramParcel1.readString(), paramParcel1.readLong(), paramParcel1.readLong(), localResultCallback9);
        }
        catch (DeadObjectException localDeadObjectException9)
        {
          localDeadObjectException9.printStackTrace();
          if (localResultCallback9 != null) {
            localResultCallback9.onError(new NewlandError(258, localDeadObjectException9));
          }
        }
        catch (Exception localException9)
        {
          localException9.printStackTrace();
          if (localResultCallback9 != null) {
            localResultCallback9.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException9));
          }
        }
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_startPayment: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback8 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          // The Proxy uses code 3 for a plain Payment or for null, so the payload is rebuilt with
          // Payment.CREATOR. A zero flag passes null to the implementation.
          startPayment(paramParcel1.readInt() != 0 ? Payment.CREATOR.createFromParcel(paramParcel1) : null, localResultCallback8);
        }
        catch (DeadObjectException localDeadObjectException8)
        {
          localDeadObjectException8.printStackTrace();
          if (localResultCallback8 != null) {
            localResultCallback8.onError(new NewlandError(258, localDeadObjectException8));
          }
        }
        catch (Exception localException8)
        {
          localException8.printStackTrace();
          if (localResultCallback8 != null) {
            localResultCallback8.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException8));
          }
        }
        paramParcel2.writeNoException();
        return true;
      case TRANSACTION_startPaymentWithContext: 
        paramParcel1.enforceInterface("com.newland.pospp.openapi.services.INewlandTransactionService");
        RemoteCallback localResultCallback3 = RemoteCallback.Stub.asInterface(paramParcel1.readStrongBinder());
        try
        {
          // Code 13 carries a PaymentContext. It is handed to startPayment(Payment, ...), so
          // PaymentContext is a Payment subtype and the same implementation method receives it,
          // rebuilt with its own CREATOR.
          startPayment(paramParcel1.readInt() != 0 ? PaymentContext.CREATOR.createFromParcel(paramParcel1) : null, localResultCallback3);
        }
        catch (DeadObjectException localDeadObjectException3)
        {
          localDeadObjectException3.printStackTrace();
          if (localResultCallback3 != null) {
            localResultCallback3.onError(new NewlandError(258, localDeadObjectException3));
          }
        }
        catch (Exception localException3)
        {
          localException3.printStackTrace();
          if (localResultCallback3 != null) {
            localResultCallback3.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_PARAMS_ERROR, "Parameter deserialization failed", localException3));
          }
        }
        paramParcel2.writeNoException();
        return true;
      }
    }
    
    /**
     * Client side of the interface. Each method fills a pooled request Parcel, sends it
     * synchronously to the remote binder with its method's code, then reads the reply header so
     * that an exception the service wrote back is rethrown here.
     */
    public static class Proxy
      implements TransactionService
    {
      /**
       * The service's binder. Every call goes through it, and asBinder hands it back so the Proxy
       * can be passed on as a binder.
       */
      public IBinder remote;
      
      public Proxy(IBinder paramIBinder)
      {
        this.remote = paramIBinder;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.remote;
      }
      
      @Override
      public void authComplete(String paramString, long paramLong1, long paramLong2, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        // Request and reply Parcels come from the pool and go back in the finally block, even when
        // transact throws.
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          // The token must be written first because the Stub's enforceInterface reads it before
          // anything else.
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          // A null callback is sent as a null binder, and the Stub then skips its onError reports.
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          localParcel1.writeString(paramString);
          localParcel1.writeLong(paramLong1);
          localParcel1.writeLong(paramLong2);
          // Flag 0 makes this a synchronous call, so transact returns only after the service's
          // onTransact has run and filled the reply.
          this.remote.transact(Stub.TRANSACTION_authComplete, localParcel1, localParcel2, 0);
          // Rethrows any exception the service wrote into the reply. After the Stub's
          // writeNoException it returns without throwing.
          localParcel2.readException();
          return;
        }
        finally
        {
          // Recycling returns both Parcels to the pool, so neither may be touched after this
          // point.
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void balance(RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            // As in every method here, the binder is written right after the token, because every
            // Stub case reads it second.
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          // transact returns false when the remote does not handle the code. Only login, balance
          // and reprint report that case to the callback, as CAPABILITY_METHOD_NOT_FOUND, before the reply is read.
          if ((!this.remote.transact(Stub.TRANSACTION_balance, localParcel1, localParcel2, 0)) && (paramResultCallback != null)) {
            paramResultCallback.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_NOT_FOUND));
          }
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void displayPayment(PaymentType paramPaymentType, String paramString, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          // Writes a presence flag of 1 followed by the object's own fields, or a flag of 0 alone
          // for null. The Stub chooses between the CREATOR and null from this flag.
          if (paramPaymentType != null)
          {
            localParcel1.writeInt(1);
            paramPaymentType.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          // The string goes after the PaymentType, so its position depends on how many fields
          // writeToParcel wrote.
          localParcel1.writeString(paramString);
          this.remote.transact(Stub.TRANSACTION_displayPayment, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void displayPaymentByReferenceId(String paramString, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          localParcel1.writeString(paramString);
          // Only the string follows the callback binder here.
          this.remote.transact(Stub.TRANSACTION_displayPaymentByReferenceId, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void displayPaymentByReferenceIdForTarget(PaymentType paramPaymentType, String paramString, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          if (paramPaymentType != null)
          {
            localParcel1.writeInt(1);
            paramPaymentType.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          localParcel1.writeString(paramString);
          // Same Parcel contents as displayPayment; the different code is what routes this call to
          // the ForTarget handler.
          this.remote.transact(Stub.TRANSACTION_displayPaymentByReferenceIdForTarget, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      public String getInterfaceDescriptor()
      {
        // Same name as the token written by every call, so callers can compare it with DESCRIPTOR.
        return "com.newland.pospp.openapi.services.INewlandTransactionService";
      }
      
      @Override
      public void login(RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          // Handles a false transact the same way balance does.
          if ((!this.remote.transact(Stub.TRANSACTION_login, localParcel1, localParcel2, 0)) && (paramResultCallback != null)) {
            paramResultCallback.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_NOT_FOUND));
          }
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void queryPayment(PaymentType paramPaymentType, String paramString, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          if (paramPaymentType != null)
          {
            localParcel1.writeInt(1);
            // Same presence-flag layout as displayPayment, read back by the Stub's queryPayment
            // case.
            paramPaymentType.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          localParcel1.writeString(paramString);
          this.remote.transact(Stub.TRANSACTION_queryPayment, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void queryPaymentByReferenceId(String paramString, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          localParcel1.writeString(paramString);
          // One string after the callback binder, matching the Stub's single readString in this
          // case.
          this.remote.transact(Stub.TRANSACTION_queryPaymentByReferenceId, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void queryPaymentByReferenceIdForTarget(PaymentType paramPaymentType, String paramString, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          if (paramPaymentType != null)
          {
            localParcel1.writeInt(1);
            paramPaymentType.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          localParcel1.writeString(paramString);
          // Same Parcel as queryPayment, sent under the ForTarget code.
          this.remote.transact(Stub.TRANSACTION_queryPaymentByReferenceIdForTarget, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void refundPayment(PaymentType paramPaymentType, String paramString, long paramLong1, long paramLong2, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          if (paramPaymentType != null)
          {
            localParcel1.writeInt(1);
            paramPaymentType.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          localParcel1.writeString(paramString);
          // The two longs follow the string, and the Stub reads them with two readLong calls in
          // sequence. Swapping these two writes would hand the service swapped values.
          localParcel1.writeLong(paramLong1);
          localParcel1.writeLong(paramLong2);
          this.remote.transact(Stub.TRANSACTION_refundPayment, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void refundPaymentForVerify(PaymentType paramPaymentType, String paramString1, String paramString2, long paramLong1, long paramLong2, boolean paramBoolean, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          if (paramPaymentType != null)
          {
            localParcel1.writeInt(1);
            paramPaymentType.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          localParcel1.writeString(paramString1);
          localParcel1.writeString(paramString2);
          localParcel1.writeLong(paramLong1);
          localParcel1.writeLong(paramLong2);
          // The boolean travels as an int, 1 for true and 0 for false, and the Stub turns any
          // non-zero int back into true.
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          this.remote.transact(Stub.TRANSACTION_refundPaymentForVerify, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void reprint(String paramString, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          // The string is written after the callback binder, so the service reads it second.
          localParcel1.writeString(paramString);
          if ((!this.remote.transact(Stub.TRANSACTION_reprint, localParcel1, localParcel2, 0)) && (paramResultCallback != null)) {
            paramResultCallback.onError(new NewlandError(NewlandError.CAPABILITY_METHOD_NOT_FOUND));
          }
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void settlePayment(RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          // The request carries only the token and the callback binder.
          this.remote.transact(Stub.TRANSACTION_settlePayment, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void startPayment(Payment paramPayment, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          if (paramPayment != null)
          {
            localParcel1.writeInt(1);
            paramPayment.writeToParcel(localParcel1, 0);
          }
          else
          {
            localParcel1.writeInt(0);
          }
          // The run-time type picks the code: a PaymentContext goes as code 13, and anything else,
          // including null, goes as code 3. For example, a plain Payment is written with flag 1
          // and sent as code 3, and the Stub rebuilds it with Payment.CREATOR; a PaymentContext
          // sent as code 13 is read back with PaymentContext.CREATOR.
          if ((paramPayment instanceof PaymentContext)) {
            this.remote.transact(Stub.TRANSACTION_startPaymentWithContext, localParcel1, localParcel2, 0);
          } else {
            this.remote.transact(Stub.TRANSACTION_startPayment, localParcel1, localParcel2, 0);
          }
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void voidPayment(String paramString, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          // One string follows the callback binder, matching the Stub's voidPayment case.
          localParcel1.writeString(paramString);
          this.remote.transact(Stub.TRANSACTION_voidPayment, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void voidPaymentForVerify(String paramString1, String paramString2, boolean paramBoolean, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          localParcel1.writeString(paramString1);
          localParcel1.writeString(paramString2);
          // The flag int goes last, after both strings, matching the Stub's read order.
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          this.remote.transact(Stub.TRANSACTION_voidPaymentForVerify, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void voidPreAuthPayment(String paramString, long paramLong1, long paramLong2, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          localParcel1.writeString(paramString);
          // The two longs follow the string in the order the Stub reads them.
          localParcel1.writeLong(paramLong1);
          localParcel1.writeLong(paramLong2);
          this.remote.transact(Stub.TRANSACTION_voidPreAuthPayment, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
      
      @Override
      public void voidPreAuthPaymentForVerify(String paramString1, String paramString2, long paramLong1, long paramLong2, boolean paramBoolean, RemoteCallback paramResultCallback)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("com.newland.pospp.openapi.services.INewlandTransactionService");
          IBinder localIBinder;
          if (paramResultCallback != null) {
            localIBinder = paramResultCallback.asBinder();
          } else {
            localIBinder = null;
          }
          localParcel1.writeStrongBinder(localIBinder);
          localParcel1.writeString(paramString1);
          localParcel1.writeString(paramString2);
          localParcel1.writeLong(paramLong1);
          localParcel1.writeLong(paramLong2);
          // The boolean goes last as 1 or 0, after the strings and longs, where the Stub's final
          // readInt expects it.
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          this.remote.transact(Stub.TRANSACTION_voidPreAuthPaymentForVerify, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
    }
  }
}
