/*
 * Base class for the service side of AppUpdateService: an implementation extends it and receives
 * calls that onTransact decodes from incoming Parcels. Each transaction code selects one method.
 * Its arguments are read in the order UpdateServiceProxy writes them, and the callback binder is
 * wrapped with UpdateCallbackStub.asInterface so the service can report back. asInterface returns
 * either the local object or a new UpdateServiceProxy.
 */
package app.update;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class UpdateServiceStub extends Binder implements AppUpdateService {

    /**
     * Both sides must agree on this token, and enforceInterface checks each incoming call against
     * it.
     */
    public static final String DESCRIPTOR = "com.appinterface.update.IAppUpdate";

    // 检查更新
    public static final int TRANSACTION_checkUpdate = IBinder.FIRST_CALL_TRANSACTION;
    // 下载
    public static final int TRANSACTION_download = IBinder.FIRST_CALL_TRANSACTION + 1;
    // 安装
    public static final int TRANSACTION_install = IBinder.FIRST_CALL_TRANSACTION + 2;
    // 检查更新
    public static final int TRANSACTION_checkUpdate_v2 = IBinder.FIRST_CALL_TRANSACTION + 3;
    // 下载
    public static final int TRANSACTION_download_v2 = IBinder.FIRST_CALL_TRANSACTION + 4;
    // 安装
    public static final int TRANSACTION_install_v2 = IBinder.FIRST_CALL_TRANSACTION + 5;
    // 下载
    public static final int TRANSACTION_download_checkNetworkType = IBinder.FIRST_CALL_TRANSACTION + 6;
    // 下载
    public static final int TRANSACTION_download_mini = IBinder.FIRST_CALL_TRANSACTION + 7;
    // 安装
    public static final int TRANSACTION_install_mini = IBinder.FIRST_CALL_TRANSACTION + 8;

    public UpdateServiceStub() {
        // Registering under DESCRIPTOR lets queryLocalInterface return this object to callers in
        // the same process.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Turns a bound IBinder into an AppUpdateService, as BindConnection does with the binder it
     * receives.
     */
    public static AppUpdateService asInterface(IBinder obj) {
        if ((obj == null)) {
            return null;
        }

        // A non-null result means the service is in this process, so it is used directly without
        // marshalling.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null && (iin instanceof AppUpdateService)) {
            return (AppUpdateService) iin;
        }
        // Otherwise each call is marshalled through a new proxy over the binder.
        return new UpdateServiceProxy(obj);
    }

    /**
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
        // Codes run from FIRST_CALL_TRANSACTION to FIRST_CALL_TRANSACTION + 8 in declaration
        // order, and renumbering any one must be mirrored in the proxy.
        switch (code) {
            // The system's descriptor query is answered without enforceInterface.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_checkUpdate:
                data.enforceInterface(DESCRIPTOR);
                checkUpdate(data.readString(),
                        UpdateCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_checkUpdate_v2:
                data.enforceInterface(DESCRIPTOR);
                checkUpdate_v2(data.readString(), data.readString(),
                        UpdateCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_download:
                data.enforceInterface(DESCRIPTOR);
                // Any nonzero int is taken as true, matching the proxy's 1 for true and 0 for
                // false.
                download(data.readString(), (0 != data.readInt() ? true : false),
                        UpdateCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_download_v2:
                data.enforceInterface(DESCRIPTOR);
                download_v2(data.readString(), data.readString(), data.readString(),
                        (0 != data.readInt() ? true : false),
                        UpdateCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_install:
                data.enforceInterface(DESCRIPTOR);
                install(data.readString(),
                        UpdateCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_install_v2:
                data.enforceInterface(DESCRIPTOR);
                install_v2(data.readString(), data.readString(), data.readString(),
                        UpdateCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_download_checkNetworkType:
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the reads consume the Parcel in the
                // order it was written: three strings, the two flags, then the callback binder.
                int ret8 = download_checkNetworkType(data.readString(), data.readString(), data.readString(), data.readInt() != 0, data.readInt() != 0,
                        UpdateCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                // The result code follows the no-exception header, because the proxy calls
                // readException before readInt.
                reply.writeInt(ret8);
                return true;
            case TRANSACTION_download_mini:
                data.enforceInterface(DESCRIPTOR);
                int ret6 = download_mini(data.readString(), data.readString(), data.readString(), data.readString(), data.readInt() != 0,
                        UpdateCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(ret6);
                return true;
            case TRANSACTION_install_mini:
                data.enforceInterface(DESCRIPTOR);
                int ret7 = install_mini(data.readString(), data.readString(), data.readString(), data.readString(),
                        UpdateCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeInt(ret7);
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
