/*
 * Runs download operations on an IntentService, which handles intents one at a time off the main
 * thread. The static helpers pack an operation code and a serialized entity into an intent and
 * start the service. process reads them back and hands the entity to a fresh DownloadOp. start
 * only requires a non-null entity, pause, resume and cancel also need a non-empty URL, and
 * cancelAll accepts anything. Each helper's boolean reports only whether an intent was sent.
 */
package cn.fenvonix.downloader.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.fenvonix.downloader.entity.DownloadEntity;
import cn.fenvonix.downloader.entity.DownloadStatus;
import cn.fenvonix.downloader.log.Log;

public class DownloadService extends IntentService {
    public static final String TAG = "DownloadService";

    /**
     * Intent extra keys, written by the static helpers and read back in process and
     * getDownloadEntity.
     */
    private static final String DOWNLOAD_TASK_STATUS = "DOWNLOAD_TASK_STATUS";
    private static final String DOWNLOAD_TASK_SERIALIZABLE = "DOWNLOAD_TASK_SERIALIZABLE";

    /**
     * Replaced with a new instance for each handled intent, so one request's context and entity
     * never mix with another's.
     */
    private DownloadOp downloadOp = null;

    /**
     * The system instantiates a service declared in the manifest through its no-argument
     * constructor.
     */
    public DownloadService() {
        super(TAG);
    }

    public DownloadService(String name) {
        super(name);
    }



    /**
     * An empty URL still gets an intent. DownloadOp.start then rejects it with an ERROR broadcast.
     */
    public static boolean startDownloadService(Context context, DownloadEntity entity) {
        if (entity != null) {
            Log.v(TAG, "startDownloadService");
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(DOWNLOAD_TASK_STATUS, DownloadStatus.DOWNLOAD_STATUS_START);
            intent.putExtra(DOWNLOAD_TASK_SERIALIZABLE, entity);
            context.startService(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false without starting the service when the entity is null or its URL is empty.
     */
    public static boolean pauseDownloadService(Context context, DownloadEntity entity) {
        String url = "";
        if (entity != null) {
            url = entity.getUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            Log.v(TAG, "pauseDownloadService");
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(DOWNLOAD_TASK_STATUS, DownloadStatus.DOWNLOAD_STATUS_PAUSE);
            intent.putExtra(DOWNLOAD_TASK_SERIALIZABLE, entity);
            context.startService(intent);
            return true;
        } else {
            return false;
        }
    }

    public static boolean resumeDownloadService(Context context, DownloadEntity entity) {
        String url = "";
        if (entity != null) {
            url = entity.getUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            Log.v(TAG, "resumeDownloadService");
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(DOWNLOAD_TASK_STATUS, DownloadStatus.DOWNLOAD_STATUS_RESUME);
            intent.putExtra(DOWNLOAD_TASK_SERIALIZABLE, entity);
            context.startService(intent);
            return true;
        } else {
            return false;
        }
    }

    public static boolean cancelDownloadService(Context context, DownloadEntity entity) {
        String url = "";
        if (entity != null) {
            url = entity.getUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            Log.v(TAG, "cancelDownloadService");
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(DOWNLOAD_TASK_STATUS, DownloadStatus.DOWNLOAD_STATUS_CANCEL);
            intent.putExtra(DOWNLOAD_TASK_SERIALIZABLE, entity);
            context.startService(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Always sends and returns true. A null entity is passed through, and DownloadOp then sends no
     * cancel-all broadcast.
     */
    public static boolean cancelAllDownloadService(Context context, DownloadEntity entity) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DOWNLOAD_TASK_STATUS, DownloadStatus.DOWNLOAD_STATUS_CANCEL_ALL);
        intent.putExtra(DOWNLOAD_TASK_SERIALIZABLE, entity);
        context.startService(intent);
        return true;
    }

    @Override
    public void onCreate() {
        Log.v(TAG, "startDownloadService onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, "startDownloadService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Log.v(TAG, "startDownloadService onHandleIntent");
        process(intent);
    }

    private void process(Intent intent) {
        Log.v(TAG, "startDownloadService process");
        // -1 marks a missing status. Codes with no case below, such as PREPARE, fall to default
        // and do nothing.
        int status = intent.getIntExtra(DOWNLOAD_TASK_STATUS, -1);
        if (status != -1) {
            downloadOp = new DownloadOp();
            switch (status) {

                case DownloadStatus.DOWNLOAD_STATUS_CANCEL_ALL:
                    DownloadEntity entityCancelAll = getDownloadEntity(intent);
                    // The application context stays valid after this service stops. DownloadOp
                    // keeps it to broadcast later task events.
                    downloadOp.cancelAll(getApplicationContext(), entityCancelAll);
                    break;
                case DownloadStatus.DOWNLOAD_STATUS_PAUSE:
                    DownloadEntity entityPause = getDownloadEntity(intent);
                    downloadOp.pause(getApplicationContext(), entityPause);
                    break;
                case DownloadStatus.DOWNLOAD_STATUS_RESUME:
                    DownloadEntity entityResume = getDownloadEntity(intent);
                    downloadOp.resume(getApplicationContext(), entityResume);
                    break;
                case DownloadStatus.DOWNLOAD_STATUS_START:
                    DownloadEntity entityStart = getDownloadEntity(intent);
                    downloadOp.start(getApplicationContext(), entityStart);
                    break;
                case DownloadStatus.DOWNLOAD_STATUS_CANCEL:
                    DownloadEntity entityCancel = getDownloadEntity(intent);
                    downloadOp.cancel(getApplicationContext(), entityCancel);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null when the extra is missing. Each case's DownloadOp method then handles the null,
     * either with an ERROR broadcast or, for cancelAll, by skipping the broadcast.
     */
    private DownloadEntity getDownloadEntity(Intent intent) {

        DownloadEntity entity = (DownloadEntity) intent.getSerializableExtra(DOWNLOAD_TASK_SERIALIZABLE);
        String url = "";
        if (entity != null) {
            url = entity.getUrl();
        }
        Log.v(TAG, "DownloadService " + " url:" + url);
        return entity;
    }
}
