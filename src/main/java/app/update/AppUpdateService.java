/*
 * Declares the remote update operations a client can call over Binder: checking for a new version,
 * downloading and installing, in plain, v2, network-aware and mini forms. Each call takes an
 * UpdateCallback through which results, progress and state changes come back, and any call may
 * throw RemoteException when the remote side fails. The int-returning variants also report an
 * immediate result code.
 */
package app.update;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Extending IInterface provides asBinder(), so one type covers both same-process objects and
 * cross-process proxies.
 */
public interface AppUpdateService extends IInterface
{
    /**
     * 查询是否有新版本
     * @param appName	应用名
     * @param callback	回调
     */
    void checkUpdate(String appName, UpdateCallback callback) throws RemoteException;
    /** 下载应用 */
    void download(String packName, boolean isDelta, UpdateCallback callback) throws RemoteException;

    /** 下载应用 */
    int download_checkNetworkType(String appName, String appVersion, String esn, boolean isDelta, boolean useNetWorkType, UpdateCallback callback) throws RemoteException;
    /** 下载应用 */
    int download_mini(String appName, String appVersion, String esn, String packName, boolean isDelta, UpdateCallback callback) throws RemoteException;
    /** 安装应用 */
    void install(String packName, UpdateCallback callback) throws RemoteException;
    /** 安装应用 */
    int install_mini(String packageName, String appName,  String appVersion, String esn, UpdateCallback callback) throws RemoteException;

    /**
     * 查询是否有新版本
     * @param appName	应用名
     * @param callback	回调
     */
    void checkUpdate_v2(String appName, String esn, UpdateCallback callback) throws RemoteException;
    /** 下载应用 */
    void download_v2(String packName, String esn, String appStoreVersion, boolean isDelta,UpdateCallback callback) throws RemoteException;
    /** 安装应用 */
    void install_v2(String packName, String appStoreVersion, String esn, UpdateCallback callback) throws RemoteException;
}
