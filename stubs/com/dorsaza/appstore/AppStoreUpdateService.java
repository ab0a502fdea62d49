// Stand-in for the app store's update service (com.dorsaza.appstore, action
// com.dorsaza.appstore.action.OPEN_API_UPDATE), a host program that can't be had. It answers from
// the one update a run offers it; with none (the default: not paid/not available), a check answers
// "app not registered" (-3) and downloads and installs fail. Only a test's own call sets the offer.
package com.dorsaza.appstore;

import android.os.RemoteException;

import app.update.UpdateCallback;
import app.update.UpdateCodes;
import app.update.UpdateServiceStub;
import app.update.UpdateState;

public class AppStoreUpdateService extends UpdateServiceStub {
    /** JSON version record of the update on offer, or null. */
    public static String offeredUpdate;

    private void answerCheck(String app, UpdateCallback callback) throws RemoteException {
        if (offeredUpdate == null) {
            callback.onCheckUpdateResult(app, UpdateCodes.CODE_FAILED_UNREGISTERED, "");
        } else {
            callback.onCheckUpdateResult(app, UpdateCodes.CODE_GET_UPDATE, offeredUpdate);
        }
    }

    private int answerDownload(String app, UpdateCallback callback) throws RemoteException {
        if (offeredUpdate == null) {
            callback.onStateChanged(app, UpdateState.STATE_DOWNLOAD_FAILED);
            return -1;
        }
        callback.onStateChanged(app, UpdateState.STATE_DOWNLOAD_ING);
        callback.onProgress(app, 100);
        callback.onStateChanged(app, UpdateState.STATE_DOWNLOAD_COMPLETED);
        return 0;
    }

    private int answerInstall(String app, UpdateCallback callback) throws RemoteException {
        callback.onStateChanged(app, offeredUpdate == null ? UpdateState.STATE_INSTALL_FAILED : UpdateState.STATE_INSTALL_COMPLETED);
        return offeredUpdate == null ? -1 : 0;
    }

    @Override
    public void checkUpdate(String appName, UpdateCallback callback) throws RemoteException {
        answerCheck(appName, callback);
    }

    @Override
    public void checkUpdate_v2(String appName, String esn, UpdateCallback callback) throws RemoteException {
        answerCheck(appName, callback);
    }

    @Override
    public void download(String packName, boolean isDelta, UpdateCallback callback) throws RemoteException {
        answerDownload(packName, callback);
    }

    @Override
    public void download_v2(String packName, String esn, String appStoreVersion, boolean isDelta, UpdateCallback callback) throws RemoteException {
        answerDownload(packName, callback);
    }

    @Override
    public int download_checkNetworkType(String appName, String appVersion, String esn, boolean isDelta, boolean useNetWorkType, UpdateCallback callback) throws RemoteException {
        return answerDownload(appName, callback);
    }

    @Override
    public int download_mini(String appName, String appVersion, String esn, String packName, boolean isDelta, UpdateCallback callback) throws RemoteException {
        return answerDownload(packName, callback);
    }

    @Override
    public void install(String packName, UpdateCallback callback) throws RemoteException {
        answerInstall(packName, callback);
    }

    @Override
    public void install_v2(String packName, String appStoreVersion, String esn, UpdateCallback callback) throws RemoteException {
        answerInstall(packName, callback);
    }

    @Override
    public int install_mini(String packageName, String appName, String appVersion, String esn, UpdateCallback callback) throws RemoteException {
        return answerInstall(packageName, callback);
    }
}
