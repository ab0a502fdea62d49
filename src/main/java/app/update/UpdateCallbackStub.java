/*
 * Base class for the receiving end of update callbacks. The update service calls back into this
 * process through Binder, and onTransact unpacks each incoming Parcel and dispatches it to the
 * UpdateCallback methods a subclass implements. asInterface turns an IBinder into an
 * UpdateCallback: it returns the object itself when it is in the same process and otherwise wraps
 * it in UpdateCallbackProxy. DESCRIPTOR and the transaction codes must match what the sending side
 * writes.
 */
package app.update;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class UpdateCallbackStub extends Binder implements UpdateCallback {
    /**
     * Interface token that senders write and that enforceInterface checks on every call below;
     * changing it breaks calls from the other process.
     */
    public static final String DESCRIPTOR = "com.appinterface.update.IUpdateCallback";

    /**
     * The codes are consecutive and must keep this order on both sides: onCheckUpdateResult is
     * FIRST_CALL_TRANSACTION, onProgress is +1 and onStateChanged is +2.
     */
    public static final int TRANSACTION_onCheckUpdateResult = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_onStateChanged = IBinder.FIRST_CALL_TRANSACTION + 2;

    public UpdateCallbackStub() {
        // Registering this object under DESCRIPTOR lets queryLocalInterface find it within the
        // same process.
        attachInterface(this, DESCRIPTOR);
    }

    public static UpdateCallback asInterface(IBinder obj) {
        // A null binder maps to null rather than to a proxy.
        if ((obj == null)) {
            return null;
        }

        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // In the same-process case the object is returned directly, so calls skip Parcel
        // marshalling.
        if (iin != null && (iin instanceof UpdateCallback)) {
            return (UpdateCallback) iin;
        }
        return new UpdateCallbackProxy(obj);
    }

    /**
     * 作为一个Binder，实现了IBinder接口定义的 onTransact()方法 上面的Code就是Binder系统规定的方法标识
     * 运行在服务端的Binder线程池中，当客户端发起跨进程请求时，远程请求会通过系统底层封装后交由此方法来处理。
     *
     * @param code        服务端方法标识
     * @param data        客户端请求方法的参数
     * @param reply       客户端返回参数
     * @param flags       额外标识
     * @return            是否响应请求
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Arguments are read in the exact order the sender wrote them. For example,
        // onCheckUpdateResult reads a string, an int, then a string, and reading them out of order
        // would assign the values to the wrong parameters.
        switch (code) {
            // Answers the system's descriptor query without enforcing the token.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_onCheckUpdateResult:
                data.enforceInterface(DESCRIPTOR);
                this.onCheckUpdateResult(data.readString(), data.readInt(), data.readString());
                // writeNoException signals success to the caller's readException; no return value
                // follows it.
                reply.writeNoException();
                return true;
            case TRANSACTION_onProgress:
                data.enforceInterface(DESCRIPTOR);
                this.onProgress(data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_onStateChanged:
                data.enforceInterface(DESCRIPTOR);
                this.onStateChanged(data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            default:
                break;
        }
        // Unrecognised codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
