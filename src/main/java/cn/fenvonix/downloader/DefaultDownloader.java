/*
 * Implements IDownload by rewriting one shared DownloadEntity on each command with the url, the
 * registered action, the destination and the extra, then handing it to the matching static
 * DownloadService method. register stores the action, listens for broadcasts on
 * CommonUtils.getBroadcastAction(action) and adds the listener. Each broadcast's DownloadEntity is
 * posted to the main thread and passed to every listener in list order. deRegister unregisters the
 * receiver once the last listener is removed. The action field starts as an empty string, so
 * commands sent before register carry an empty action.
 */
package cn.fenvonix.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.fenvonix.downloader.entity.DownloadEntity;
import cn.fenvonix.downloader.entity.DownloadStatus;
import cn.fenvonix.downloader.service.DownloadReceiver;
import cn.fenvonix.downloader.service.DownloadService;
import cn.fenvonix.downloader.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefaultDownloader implements IDownload {
    /**
     * One entity reused by every command and read by the receiver's getAction; fields a command
     * does not set keep the values left by earlier commands or by setEntity.
     */
    private DownloadEntity entity;
    private List<DownloadListener> downloadListenerList = new ArrayList<>();
    private String action = "";
    /**
     * Lets deRegister skip unregisterReceiver when no receiver was registered.
     */
    private boolean isRegister = false;

    @Override
    public void register(Context context, String action, DownloadListener listener) {
        this.isRegister = true;
        this.action = action;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CommonUtils.getBroadcastAction(action));
        // Created here so the receiver's getAction finds an entity carrying the action before any
        // command runs.
        if (entity == null) {
            entity = new DownloadEntity();
        }
        entity.setAction(action);
        // From API 33 the receiver is registered as not exported, so broadcasts sent by other apps
        // are not delivered to it; older releases take no such flag.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, intentFilter);
        }
        // Locked because notifyListener walks the same list on the main thread.
        synchronized (downloadListenerList) {
            downloadListenerList.add(listener);
        }
    }

    @Override
    public boolean start(Context context, String url, Serializable extraObj) {
        // A null or empty url returns false without reaching DownloadService.
        if (!TextUtils.isEmpty(url)) {
            entity = getDownEntity(url, null, extraObj);
            return DownloadService.startDownloadService(context, entity);
        } else {
            return false;
        }
    }

    @Override
    public boolean start(Context context, String url, String dstUrl, Serializable extraObj) {
        if (!TextUtils.isEmpty(url)) {
            entity = getDownEntity(url, dstUrl, extraObj);
            return DownloadService.startDownloadService(context, entity);
        } else {
            return false;
        }
    }

    @Override
    public boolean pause(Context context, String url, Serializable extraObj) {
        if (!TextUtils.isEmpty(url)) {
            entity = getDownEntity(url, null, extraObj);
            return DownloadService.pauseDownloadService(context, entity);
        } else {
            return false;
        }
    }

    /**
     * Mutates and returns the shared entity rather than a new one. dstUrl is split at its last
     * slash: "/sdcard/dl/a.apk" gives directory "/sdcard/dl" and file name "/a.apk", with the
     * slash staying on the name. A null, empty or slash-free dstUrl leaves the previous directory
     * and name in place.
     */
    private DownloadEntity getDownEntity(String url, String dstUrl, Serializable extraObj) {
        if (entity == null) {
            entity = new DownloadEntity();
        }
        entity.setAction(action);
        entity.setDownloadId(url);
        if (!TextUtils.isEmpty(dstUrl)) {
            int index = dstUrl.lastIndexOf("/");
            if (index != -1) {
                String path = dstUrl.substring(0, index);
                String fileName = dstUrl.substring(index, dstUrl.length());
                entity.setSaveDirPath(path);
                entity.setFileName(fileName);
            }
        }
        entity.setUrl(url);
        entity.setExtra(extraObj);
        return entity;
    }

    @Override
    public boolean resume(Context context, String url, Serializable extraObj) {
        if (!TextUtils.isEmpty(url)) {
            entity = getDownEntity(url, null, extraObj);
            return DownloadService.resumeDownloadService(context, entity);
        } else {
            return false;
        }
    }

    @Override
    public boolean cancel(Context context, String url, Serializable extraObject) {
        if (!TextUtils.isEmpty(url)) {
            entity = getDownEntity(url, null, extraObject);
            return DownloadService.cancelDownloadService(context, entity);
        } else {
            return false;
        }
    }

    @Override
    public boolean cancelAll(Context context, Serializable extraObject) {
        // The empty string becomes both the url and the download id here.
        entity = getDownEntity("", null, extraObject);
        // Status CANCEL_ALL is set on the entity that is handed to cancelAllDownloadService.
        entity.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_CANCEL_ALL);
        return DownloadService.cancelAllDownloadService(context, entity);
    }

    @Override
    public void deRegister(Context context, DownloadListener listener) {
        // While other listeners remain, the receiver stays registered and the method returns.
        synchronized (downloadListenerList) {
            downloadListenerList.remove(listener);
            if (!downloadListenerList.isEmpty()) {
                return;
            }
        }
        // Exceptions from unregisterReceiver, such as one for a receiver not registered with this
        // context, are only printed, and isRegister is cleared either way.
        try {
            if (isRegister) {
                context.unregisterReceiver(mReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isRegister = false;
        synchronized (downloadListenerList) {
            if (downloadListenerList != null) {
                downloadListenerList.remove(listener);
            }
        }
    }

    @Override
    public void setEntity(DownloadEntity entity) {
        this.entity = entity;
    }

    private BroadcastReceiver mReceiver = new DownloadReceiver() {
        @Override
        public String getAction() {
            // Reports the action of the current shared entity, or an empty string when there is no
            // entity or it has no action.
            if (entity != null && !TextUtils.isEmpty(entity.getAction())) {
                return entity.getAction();
            } else {
                return "";
            }
        }

        @Override
        public void onProcess(Context context, Intent intent) {
            // Broadcasts without a DownloadEntity extra are ignored.
            final DownloadEntity entity = (DownloadEntity) intent.getSerializableExtra(INTENT_DOWNLOAD_ENTITY);
            if (entity != null) {
                // 在主线程通知监听者
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListener(entity);
                    }
                });
            }
        }
    };

    /**
     * Runs on the main thread via the posted Runnable. The list lock is held while every listener
     * runs, so register and deRegister on other threads wait until all callbacks return.
     */
    private void notifyListener(DownloadEntity entity) {
        synchronized (downloadListenerList) {
            for (int i = 0; i < downloadListenerList.size(); i++) {
                downloadListenerList.get(i).onStatusChange(entity);
            }
        }
    }
}
