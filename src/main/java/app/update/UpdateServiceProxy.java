/*
 * Sends AppUpdateService calls to another process. Each method writes the interface token and its
 * arguments into a Parcel, calls transact on the remote binder with a fixed code, and then reads
 * the reply. Argument order and codes come from UpdateServiceStub and must match the order its
 * onTransact reads them. The callback travels as a binder so the service can call back into this
 * process. Both Parcels are recycled in a finally block even when transact or readException
 * throws.
 */
package app.update;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class UpdateServiceProxy implements AppUpdateService {
    /**
     * Binder of the remote service; every call goes through its transact.
     */
    public IBinder remote;

    public UpdateServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        // Returns the remote binder rather than this proxy, so linkToDeath and similar calls reach
        // the remote object.
        return remote;
    }

    /**
     * Returns the same token every method writes first, which the stub uses to verify the caller.
     */
    public String getInterfaceDescriptor() {
        return UpdateServiceStub.DESCRIPTOR;
    }

    /**
     * 检查更新
     *
     * @param appName 应用名称
     * @param callback  回调
     */
    public void checkUpdate(String appName, UpdateCallback callback) throws RemoteException {
        // Parcels come from a shared pool and must be recycled after use, which the finally block
        // does.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token must come first, because the receiving onTransact calls enforceInterface
            // before it reads any argument.
            _data.writeInterfaceToken(UpdateServiceStub.DESCRIPTOR);
            _data.writeString(appName);
            // A null callback is sent as a null binder, which the stub turns back into a null
            // UpdateCallback.
            _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            // A flags value of 0 makes this a blocking two-way call: the thread waits until the
            // remote onTransact returns.
            remote.transact(UpdateServiceStub.TRANSACTION_checkUpdate, _data, _reply, 0);
            // Rethrows any exception the service wrote into the reply; a reply written with
            // writeNoException passes without error.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * 检查更新
     *
     * @param appName 应用名称
     * @param esn 唯一标示
     * @param callback  回调
     */
    public void checkUpdate_v2(String appName, String esn, UpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(UpdateServiceStub.DESCRIPTOR);
            _data.writeString(appName);
            // esn follows appName, matching the stub, which reads two strings before the callback.
            _data.writeString(esn);
            _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            remote.transact(UpdateServiceStub.TRANSACTION_checkUpdate_v2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * 下载
     *
     * @param appName 应用名称
     * @param isDelta 是否是增量更新
     * @param callback  回调
     */
    public void download(String appName, boolean isDelta, UpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(UpdateServiceStub.DESCRIPTOR);
            _data.writeString(appName);
            // The flag is sent as an int, with true as 1 and false as 0; the stub treats any
            // nonzero value as true.
            _data.writeInt(isDelta ? 1 : 0);
            _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            remote.transact(UpdateServiceStub.TRANSACTION_download, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * 下载
     *
     * @param appName 应用名称
     * @param esn 唯一标示
     * @param isDelta 是否是增量更新
     * @param callback  回调
     */
    public void download_v2(String appName, String esn, String appStoreVersion, boolean isDelta, UpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(UpdateServiceStub.DESCRIPTOR);
            _data.writeString(appName);
            _data.writeString(esn);
            // Three strings come before the flag, because the stub reads appName, esn and
            // appStoreVersion in that order before the int.
            _data.writeString(appStoreVersion);
            _data.writeInt(isDelta ? 1 : 0);
            _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            remote.transact(UpdateServiceStub.TRANSACTION_download_v2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * 安装
     *
     * @param packName 包名
     * @param callback  回调
     */
    public void install(String packName, UpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(UpdateServiceStub.DESCRIPTOR);
            _data.writeString(packName);
            _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            remote.transact(UpdateServiceStub.TRANSACTION_install, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    /**
     * 安装
     *
     * @param packName 包名
     * @param appStoreVersion  版本号
     * @param esn 唯一标示
     * @param callback  回调
     */
    public void install_v2(String packName, String appStoreVersion, String esn, UpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(UpdateServiceStub.DESCRIPTOR);
            _data.writeString(packName);
            // Here appStoreVersion is written before esn, which is the reverse of download_v2,
            // where esn comes first.
            _data.writeString(appStoreVersion);
            _data.writeString(esn);
            _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            remote.transact(UpdateServiceStub.TRANSACTION_install_v2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public int download_checkNetworkType(String appName, String esn, String appStoreVersion, boolean isDelta, boolean useNetWorkType, UpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // _result is assigned only after readException succeeds; if any step throws, the exception
        // propagates and no value is returned.
        int _result;
        try {
            _data.writeInterfaceToken(UpdateServiceStub.DESCRIPTOR);
            _data.writeString(appName);
            _data.writeString(esn);
            _data.writeString(appStoreVersion);
            // The two flags go out as separate ints, isDelta before useNetWorkType; for example,
            // true and false are sent as 1 then 0.
            _data.writeInt(isDelta ? 1 : 0);
            _data.writeInt(useNetWorkType ? 1 : 0);
            _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            remote.transact(UpdateServiceStub.TRANSACTION_download_checkNetworkType, _data, _reply, 0);
            _reply.readException();
            // The result code follows the exception header in the reply, so it is read only after
            // readException has passed.
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int download_mini(String appName, String esn, String packName, String appStoreVersion, boolean isDelta, UpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(UpdateServiceStub.DESCRIPTOR);
            _data.writeString(appName);
            _data.writeString(esn);
            _data.writeString(packName);
            _data.writeString(appStoreVersion);
            // Four strings precede the flag, matching the four readString calls the stub makes for
            // this code.
            _data.writeInt(isDelta ? 1 : 0);
            _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            remote.transact(UpdateServiceStub.TRANSACTION_download_mini, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public int install_mini(String appName, String esn, String packName, String appStoreVersion, UpdateCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            _data.writeInterfaceToken(UpdateServiceStub.DESCRIPTOR);
            _data.writeString(appName);
            _data.writeString(esn);
            _data.writeString(packName);
            _data.writeString(appStoreVersion);
            // install_mini has no flag: four strings are followed directly by the callback binder.
            _data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
            remote.transact(UpdateServiceStub.TRANSACTION_install_mini, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
