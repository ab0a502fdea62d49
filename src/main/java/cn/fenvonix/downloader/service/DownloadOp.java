/*
 * Turns DownloadService requests into calls on the shared DownloadManager and reports outcomes as
 * broadcasts. Each public call checks the entity and URL, then builds a task through
 * generateDownloadTask. That method derives the download id as the MD5 of the URL plus the save
 * folder, and the id is the key for every lookup and control call. When it queues a task, this
 * object registers itself as the listener. Its callbacks merge the task's progress into mEntity
 * and broadcast it on the channel that CommonUtils.getBroadcastAction derives from the entity's
 * action. mContext and mEntity are overwritten by each public call, so events go out with whatever
 * entity the latest call set.
 */
package cn.fenvonix.downloader.service;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.fenvonix.downloader.core.DownloadManager;
import cn.fenvonix.downloader.core.DownloadTask;
import cn.fenvonix.downloader.core.DownloadTaskListener;
import cn.fenvonix.downloader.entity.DownloadEntity;
import cn.fenvonix.downloader.entity.DownloadStatus;
import cn.fenvonix.downloader.log.Log;
import cn.fenvonix.downloader.utils.CommonUtils;
import cn.fenvonix.downloader.utils.Md5;

public class DownloadOp implements DownloadTaskListener {
    private static final String TAG = "DownloadOp";
    /**
     * Null until a public call sets it. sendEvent and sendCancelAllEvent send nothing while it is
     * null.
     */
    private Context mContext;
    /**
     * Receives every progress update in place, and it is the entity that gets broadcast.
     */
    private DownloadEntity mEntity = null;

    /**
     * A null entity or empty URL produces an ERROR broadcast instead of a download.
     */
    public void start(Context context, DownloadEntity entity) {
        mContext = context;
        mEntity = entity;
        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
            Log.v(TAG, "startTask URL" + entity.getUrl());
            Log.v(TAG, "startTask");
            startTask(context, entity);
        } else {
            sendError(context, entity);
        }
    }

    public void pause(Context context, DownloadEntity entity) {
        mContext = context;
        mEntity = entity;
        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {

            Log.v(TAG, "pause URL" + entity.getUrl());
            Log.v(TAG, "pause");

            pauseTask(context, entity);
        } else {
            sendError(context, entity);
        }

    }

    public void cancel(Context context, DownloadEntity entity) {
        mContext = context;
        mEntity = entity;
        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
            Log.v(TAG, "cancel URL" + entity.getUrl());
            Log.v(TAG, "cancel");
            cancelTask(context, entity);
        } else {
            sendError(context, entity);
        }
    }

    /**
     * There is no URL check, and mEntity is left as it was. A null entity reaches
     * DownloadManager.cancelAll, and then sendCancelAllEvent only logs a failure.
     */
    public void cancelAll(Context context, DownloadEntity entity) {
        mContext = context;
        cancelAllTask(context, entity);
    }

    public void resume(Context context, DownloadEntity entity) {
        mContext = context;
        mEntity = entity;
        if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
            Log.v(TAG, "cancel URL" + entity.getUrl());
            Log.v(TAG, "cancel");
            resumeTask(context, entity);
        } else {
            sendError(context, entity);
        }
    }

    /**
     * The task is queued with this object as its listener, so the onX callbacks below rebroadcast
     * its progress.
     */
    private void startTask(Context context, DownloadEntity entity) {
        DownloadTask task = generateDownloadTask(context, entity);

        // A download (URL and folder, by its id) that was already finished is not queued again.
        // The stored record is broadcast as the result.
        if (!isDownloaded(context, task.getDownloadId())) {
            Log.v(TAG, "isDownloaded FALSE");
            //没有下载过
            DownloadManager.getInstance(context).addDownloadTask(task, this);
        } else {
            //存在下载过的下载任务
            sendComplete(context, entity);
        }
    }

    /**
     * A null entity is replaced by a fresh one so that an ERROR broadcast is still sent.
     */
    private void sendError(Context context, DownloadEntity entity) {
        Log.v(TAG, "URL EMPTY or Entity is Null");
        if (entity == null) {
            entity = new DownloadEntity();
        }
        entity.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_ERROR);
        CommonUtils.sendBroadcast(context, CommonUtils.getBroadcastAction(entity.getAction()), entity);
    }

    /**
     * Broadcasts the stored record for this id, carrying the caller's action and extra so it
     * arrives on the caller's channel. Status and sizes come from that record.
     */
    private void sendComplete(Context context, DownloadEntity entity) {
        Log.v(TAG, "sendComplete isDownloaded TRUE");
        if (entity != null) {
            DownloadEntity de = getDownloaded(context, generateDownloadTask(context, entity).getDownloadId());
            de.setAction(entity.getAction());
            de.setExtra(entity.getExtra());
            entity = de;
        }
        CommonUtils.sendBroadcast(context, CommonUtils.getBroadcastAction(entity.getAction()), entity);
    }

    /**
     * If the download has already finished, the reply is the completed record, not a pause.
     * downloadId stays "" only for a null entity.
     */
    private void pauseTask(Context context, DownloadEntity entity) {
        String downloadId = "";
        if (entity != null) {
            downloadId = generateDownloadTask(context, entity).getDownloadId();
        }
        if (!isDownloaded(context, downloadId)) {
            DownloadManager.getInstance(context).pause(downloadId);
        } else {
            Log.v(TAG, "isDownloaded TRUE");
            sendComplete(context, entity);
        }
    }

    /**
     * Follows the same rule as pauseTask: a finished download answers with its completed record.
     */
    private void resumeTask(Context context, DownloadEntity entity) {
        String downloadId = "";
        if (entity != null) {
            downloadId = generateDownloadTask(context, entity).getDownloadId();
        }
        if (!isDownloaded(context, downloadId)) {
            DownloadManager.getInstance(context).resume(downloadId);
        } else {
            Log.v(TAG, "isDownloaded TRUE");
            sendComplete(context, entity);
        }
    }

    /**
     * Uses isExist, not isDownloaded. A task the manager doesn't know gets an ERROR broadcast.
     */
    private void cancelTask(Context context, DownloadEntity entity) {
        String downloadId = "";
        if (entity != null) {
            downloadId = generateDownloadTask(context, entity).getDownloadId();
        }
        if (isExist(context, downloadId)) {
            DownloadManager.getInstance(context).cancel(downloadId);
        } else {
            //不存在
            Log.v(TAG, "isDownloaded TRUE");
            sendError(context, entity);
        }
    }

    private void cancelAllTask(Context context, DownloadEntity entity) {
        DownloadManager.getInstance(context).cancelAll(entity);
        sendCancelAllEvent(entity);
    }

    /**
     * The entity must be non-null. The same URL saved to two folders gives two different ids,
     * because the folder is part of the hash.
     */
    private DownloadTask generateDownloadTask(Context context, DownloadEntity entity) {
        DownloadTask task = new DownloadTask(entity);
        String fileName = entity.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            // With no file name given, the name is the MD5 of the URL plus everything from the
            // last dot of the URL path's last segment. For example, ".../a.apk" gives "<md5>.apk".
            // A last segment without a dot gives no suffix.
            fileName = Md5.MD5(entity.getUrl());
            // Uri's last path segment excludes the query, so ".../a.apk?x=1" still gives ".apk". A
            // name like "a.tar.gz" gives only ".gz".
            String lastSegment = Uri.parse(entity.getUrl()).getLastPathSegment();
            String suffix = (lastSegment != null && lastSegment.lastIndexOf(".") >= 0)
                    ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
            task.fileName(fileName + suffix);
        } else {
            task.fileName(fileName);
        }

        task.action(entity.getAction());
        task.saveDirPath(entity.getSaveDirPath());
        // The folder must be settled here, before the id is computed, because the id hashes it. An
        // empty folder falls back to CommonUtils.getSaveDirPath.
        if (TextUtils.isEmpty(task.getSaveDirPath())) {
            task.saveDirPath(CommonUtils.getSaveDirPath(context));
        }
        task.downloadId(Md5.MD5((entity.getUrl()) + task.getSaveDirPath()));
        task.url(entity.getUrl());
        task.extra(entity.getExtra());

        return task;
    }

    /**
     * Every caller passes the download id here, not a URL.
     */
    private boolean isDownloaded(Context context, String url) {
        return DownloadManager.getInstance(context).isDownloaded(url);
    }

    private boolean isExist(Context context, String url) {
        return DownloadManager.getInstance(context).isExist(url);
    }

    private DownloadEntity getDownloaded(Context context, String url) {
        return DownloadManager.getInstance(context).getDownloadEntity(url);
    }

    /**
     * All callbacks share sendEvent. Receivers tell the events apart only by the status copied
     * from the task's entity.
     */
    @Override
    public void onPrepare(DownloadTask downloadTask) {
        sendEvent(downloadTask);
    }

    @Override
    public void onStart(DownloadTask downloadTask) {
        sendEvent(downloadTask);
    }

    @Override
    public void onDownloading(DownloadTask downloadTask) {
        sendEvent(downloadTask);
    }

    @Override
    public void onPause(DownloadTask downloadTask) {
        sendEvent(downloadTask);
    }

    @Override
    public void onCancel(DownloadTask downloadTask) {
        sendEvent(downloadTask);
    }

    @Override
    public void onCompleted(DownloadTask downloadTask) {
        sendEvent(downloadTask);
    }

    /**
     * errorCode is not put into the broadcast, so receivers see only the ERROR status in the
     * entity.
     */
    @Override
    public void onError(DownloadTask downloadTask, int errorCode) {
        sendEvent(downloadTask);
    }

    /**
     * Nothing is sent if the context, task, task entity or mEntity is null.
     */
    private void sendEvent(DownloadTask downloadTask) {
        if (mContext != null && downloadTask != null && downloadTask.getEntity() != null && mEntity != null) {
            Log.v(TAG, "send Event:" + downloadTask.getEntity().toString());

            // dle is mEntity itself, not a copy, so the caller's entity object is updated with the
            // task's id, paths, sizes and status. Extra and action are written back unchanged.
            DownloadEntity dle = mEntity;
            dle.setExtra(mEntity.getExtra());
            dle.setUrl(downloadTask.getEntity().getUrl());
            dle.setDownloadId(downloadTask.getEntity().getDownloadId());
            dle.setAction(mEntity.getAction());
            dle.setTotalSize(downloadTask.getEntity().getTotalSize());
            dle.setSaveDirPath(downloadTask.getEntity().getSaveDirPath());
            dle.setFileName(downloadTask.getEntity().getFileName());
            dle.setDownloadStatus(downloadTask.getEntity().getDownloadStatus());
            dle.setCompletedSize(downloadTask.getEntity().getCompletedSize());

            CommonUtils.sendBroadcast(mContext, CommonUtils.getBroadcastAction(dle.getAction()), dle);
        }
    }

    /**
     * Broadcasts the given entity as it is, without setting its status here.
     */
    private void sendCancelAllEvent(DownloadEntity entity) {
        if (mContext != null && entity != null) {
            Log.v(TAG, "sendCancelAllEvent");
            CommonUtils.sendBroadcast(mContext, CommonUtils.getBroadcastAction(entity.getAction()), entity);
        } else {
            Log.v(TAG, "sendCancelAllEvent fail");
        }
    }
}
