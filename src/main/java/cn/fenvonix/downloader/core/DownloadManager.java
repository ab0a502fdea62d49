/*
 * Process-wide download manager whose single instance owns a pool of six threads, a DownloadDao on
 * the "downloadDB" database and an HttpClient. It also keeps two maps keyed by download id:
 * currentTaskList for live DownloadTask objects and futureMap for their submitted futures.
 * addDownloadTask and resume give a task the dao and client and submit it to the pool, while
 * queries look in memory first and then at database rows. cancel removes a task from both maps and
 * deletes its row. Every public instance method except getCurrentTaskList is synchronized on the
 * manager, and getInstance must run first because it sets up the database access.
 */
package cn.fenvonix.downloader.core;

import android.content.Context;
import android.text.TextUtils;

import cn.fenvonix.core.http.HttpClient;
import cn.fenvonix.core.http.PureHttpClient;
import cn.fenvonix.downloader.dao.DaoMaster;
import cn.fenvonix.downloader.dao.DownloadDBEntity;
import cn.fenvonix.downloader.dao.DownloadDao;
import cn.fenvonix.downloader.entity.DownloadEntity;
import cn.fenvonix.downloader.entity.DownloadStatus;
import cn.fenvonix.downloader.log.Log;
import cn.fenvonix.downloader.utils.CommonUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 下载的管理类
 */
public class DownloadManager implements Serializable {
    private static final String TAG = "DownloadManager";
    /**
     * Lazily created by getInstance without locking; later calls reuse it and only change its
     * context and client.
     */
    private static DownloadManager downloadManager;
    /**
     * Static and assigned in init, so it is set only when the singleton is constructed.
     */
    private static DownloadDao downloadDao;
    /**
     * Read once, by init, when the pool is created.
     */
    private int mPoolSize = 6;
    private ExecutorService executorService;
    /**
     * Futures are stored per id on submit and dropped on cancel; stopping a running task goes
     * through DownloadTask.cancel, not through the future.
     */
    private Map<String, Future> futureMap;
    private HttpClient client;
    /**
     * Plain HashMap guarded by the synchronized methods; getCurrentTaskList hands out this live
     * map, not a copy.
     */
    private Map<String, DownloadTask> currentTaskList = new HashMap<String, DownloadTask>();
    /**
     * Used by init to open the database and by addDownloadTask for the default save directory;
     * every getInstance call replaces it.
     */
    private Context context;

    private DownloadManager() {
        init();
    }

    /**
     * The context is assigned before init because init opens the database with it.
     */
    private DownloadManager(Context context) {
        this.context = context;
        init();
    }

    private DownloadManager(HttpClient client, Context context) {
        this.context = context;
        init(client);
    }

    public Map<String, DownloadTask> getCurrentTaskList() {
        return currentTaskList;
    }

    private void init(HttpClient client) {
        // Fixed pool: with six downloads running, a seventh submitted task waits in the pool's
        // queue until a thread frees.
        executorService = Executors.newFixedThreadPool(mPoolSize);
        futureMap = new HashMap<String, Future>();
        DaoMaster.OpenHelper openHelper =
                new DaoMaster.DevOpenHelper(context, "downloadDB", null);
        // The writable database is opened during construction, on the thread that first calls
        // getInstance.
        DaoMaster daoMaster = new DaoMaster(openHelper.getWritableDatabase());
        downloadDao = daoMaster.newSession().getDownloadDao();
        // A null client falls back to PureHttpClient.
        if (client != null) {
            this.client = client;
        } else {
            this.client = new PureHttpClient();
        }
    }

    private void init() {
        init(null);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void setHttpClient(HttpClient client) {
        this.client = client;
    }

    /**
     * The first call builds the singleton with this context; later calls keep the already opened
     * database and only swap the context.
     */
    public static DownloadManager getInstance(Context context){
        if(downloadManager==null){
            downloadManager = new DownloadManager(context);
        }
        downloadManager.setContext(context);
        return downloadManager;
    }

    /**
     * Client is set on every call with a non-null client; null keeps the current one, so the
     * PureHttpClient default of init stays.
     */
    public static DownloadManager getInstance(HttpClient client, Context context) {
        if (downloadManager == null) {
            downloadManager = new DownloadManager(client, context);
        }
        downloadManager.setContext(context);
        if (client != null) {
            downloadManager.setHttpClient(client);
        }
        return downloadManager;
    }

    /**
     * 查询判断是否已经下载完成
     * @param downloadId
     * @return
     */
    public synchronized boolean isDownloaded(String downloadId) {
        // Done means status COMPLETED and an existing file at dir plus name; the in-memory task is checked
        // first, then the database row.
        boolean isRet = false;
        if (currentTaskList != null) {
            if (currentTaskList.get(downloadId) != null) {
                DownloadTask downloadTask = currentTaskList.get(downloadId);
                boolean isExists = downloadTask != null && !TextUtils.isEmpty(downloadTask.getSaveDirPath()) &&
                        !TextUtils.isEmpty(downloadTask.getFileName());
                if (isExists) {
                    // File joins the directory and the file name, adding the separator between
                    // them when it is missing.
                    String path = new File(downloadTask.getSaveDirPath(), downloadTask.getFileName()).getAbsolutePath();
                    File file = new File(path);
                    isExists = file.exists();
                }
                if (isExists && downloadTask != null && downloadTask.getDownloadStatus() == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
                    isRet = true;
                }
            }
        }
        // Example: a task held in memory as COMPLETED whose file was deleted fails the first
        // check, so the row decides, and the row needs status COMPLETED and an existing file at
        // its own directory and name.
        if (!isRet) {
            if (downloadDao != null) {
                DownloadDBEntity downloadEntity = downloadDao.load(downloadId);
                boolean isExists = downloadEntity != null && !TextUtils.isEmpty(downloadEntity.getSaveDirPath()) &&
                        !TextUtils.isEmpty(downloadEntity.getFileName());
                if (isExists) {
                    String path = new File(downloadEntity.getSaveDirPath(), downloadEntity.getFileName()).getAbsolutePath();
                    File file = new File(path);
                    isExists = file.exists();
                }
                // The row's status is stored as an Integer and unboxed for the comparison.
                if (isExists && downloadEntity != null && downloadEntity.getDownloadStatus().intValue() == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
                    isRet = true;
                }
            }
        }
        return isRet;
    }
    /**
     * 查询判断是否已经存在
     * @param downloadId
     * @return
     */
    public synchronized boolean isExist(String downloadId) {
        // True for any task in memory, whatever its status, or for any database row.
        boolean isRet = false;
        if (currentTaskList != null) {
            if (currentTaskList.get(downloadId) != null) {
                DownloadTask downloadTask = currentTaskList.get(downloadId);
                if (downloadTask != null) {
                    isRet = true;
                }
            }
        }
        if (!isRet) {
            if (downloadDao != null) {
                DownloadDBEntity downloadEntity = downloadDao.load(downloadId);
                if (downloadEntity != null) {
                    isRet = true;
                }
            }
        }
        return isRet;
    }

    /**
     * 获取实体类
     * @param downloadId
     */
    public synchronized DownloadEntity getDownloadEntity(final String downloadId) {
        // Returns only finished tasks (COMPLETED); in-memory first, else built from the database
        // row without extra or action.
        DownloadEntity entity = null;
        if (currentTaskList != null) {
            if (currentTaskList.get(downloadId) != null) {
                DownloadTask downloadTask = currentTaskList.get(downloadId);
                // A task in memory that is not COMPLETED falls through to the database row.
                if (downloadTask != null && downloadTask.getDownloadStatus() == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
                    entity = downloadTask.getEntity();
                }
            }
        }
        if (entity == null) {
            if (downloadDao != null) {
                DownloadDBEntity downloadEntity = downloadDao.load(downloadId);
                if (downloadEntity != null && downloadEntity.getDownloadStatus().intValue() == DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
                    entity = new DownloadEntity();
                    entity.setCompletedSize(downloadEntity.getCompletedSize());
                    entity.setDownloadId(downloadEntity.getDownloadId());
                    entity.setDownloadStatus(downloadEntity.getDownloadStatus());
                    entity.setFileName(downloadEntity.getFileName());
                    entity.setSaveDirPath(downloadEntity.getSaveDirPath());
                    entity.setTotalSize(downloadEntity.getTotalSize());
                    entity.setUrl(downloadEntity.getUrl());
                }
            }
        }
        return entity;
    }


    /**
     * 添加一个下载任务
     * @param downloadTask
     * @param downloadTaskListener
     * @return
     */
    public synchronized DownloadTask addDownloadTask(final DownloadTask downloadTask, final DownloadTaskListener downloadTaskListener) {
        Log.v(TAG, "addDownloadTask");
        // A task that is not cancelled, failed, paused or completed is returned as is, so the same id is not
        // submitted twice.
        DownloadTask task = currentTaskList.get(downloadTask.getDownloadId());
        if (task != null && task.getDownloadStatus() != DownloadStatus.DOWNLOAD_STATUS_CANCEL && task.getDownloadStatus() != DownloadStatus.DOWNLOAD_STATUS_ERROR && task.getDownloadStatus() != DownloadStatus.DOWNLOAD_STATUS_PAUSE && task.getDownloadStatus() != DownloadStatus.DOWNLOAD_STATUS_COMPLETED) {
            Log.v(TAG, "task already exist  status:" + task.getDownloadStatus());
            return task;
        }
        // A new task replaces a cancelled, failed, paused or completed task with the same id in
        // the map.
        currentTaskList.put(downloadTask.getDownloadId(), downloadTask);
        // Status is reset to PREPARE and the shared dao and client are attached before submission, so
        // the task can persist its progress.
        downloadTask.downloadStatus(DownloadStatus.DOWNLOAD_STATUS_PREPARE).downloadDao(downloadDao).httpClient(client);
        downloadTask.addDownloadListener(downloadTaskListener);
        // A task without a save directory gets CommonUtils.getSaveDirPath(context).
        if (TextUtils.isEmpty(downloadTask.getSaveDirPath())) {
            downloadTask.saveDirPath(CommonUtils.getSaveDirPath(context));
        }
        // A row is written only when none exists for the id, so an existing row keeps its stored
        // sizes, path and status. A new row records the PREPARE status set above, with sizes
        // converted by CommonUtils.lObject2long.
        if (getDBTaskById(downloadTask.getDownloadId()) == null) {
            DownloadDBEntity downloadDBEntity = new DownloadDBEntity(downloadTask.getDownloadId(), CommonUtils.lObject2long(downloadTask.getTotalSize()), CommonUtils.lObject2long(downloadTask.getCompletedSize()), downloadTask.getUrl(), downloadTask.getSaveDirPath(), downloadTask.getFileName(), downloadTask.getDownloadStatus());
            downloadDao.insertOrReplace(downloadDBEntity);
        }
        Log.v(TAG, "addDownloadTask START task");
        Future future = executorService.submit(downloadTask);
        // The future is stored under the id, replacing any earlier one.
        futureMap.put(downloadTask.getDownloadId(), future);
        return downloadTask;
    }

    /**
     * Resubmits only a task paused in memory; a task found only in the database is moved into
     * memory first. Status INIT is set before submit.
     */
    public synchronized DownloadTask resume(String taskId) {
        DownloadTask task = getCurrentTaskById(taskId);
        // A task in memory with any status other than PAUSE is returned unchanged and is not
        // resubmitted.
        if (task != null) {
            if (task.getDownloadStatus() == DownloadStatus.DOWNLOAD_STATUS_PAUSE) {
                task.downloadStatus(DownloadStatus.DOWNLOAD_STATUS_INIT);
                Future future = executorService.submit(task);
                futureMap.put(task.getDownloadId(), future);
            }
        } else {
            task = getDBTaskById(taskId);
            if (task != null) {
                task.downloadStatus(DownloadStatus.DOWNLOAD_STATUS_INIT).downloadDao(downloadDao).httpClient(client);
                // The parsed task is put in currentTaskList, so later lookups return this object
                // rather than a fresh parse.
                currentTaskList.put(taskId, task);
                Future future = executorService.submit(task);
                futureMap.put(task.getDownloadId(), future);
            }
        }
        return task;
    }

    /**
     * 添加下载监听器观察者
     * @param task
     * @param downloadTaskListener
     */
    public synchronized void addDownloadListener(final DownloadTask task, final DownloadTaskListener downloadTaskListener) {
        // Listeners live on the task itself; the manager only forwards the call.
        task.addDownloadListener(downloadTaskListener);
    }

    /**
     * 删除下载监听器观察者
     * @param task
     * @param downloadTaskListener
     */
    public synchronized void removeDownloadListener(final DownloadTask task, final DownloadTaskListener downloadTaskListener) {
        task.removeDownloadListener(downloadTaskListener);
    }

    /**
     * 添加一个下载任务
     * @param downloadTask
     * @return
     */
    public synchronized DownloadTask addDownloadTask(final DownloadTask downloadTask) {
        // Same as the two-argument form with a null listener, which is handed to the task
        // unchanged.
        return addDownloadTask(downloadTask, null);
    }

    /**
     * 取消一个下载任务
     * @param task
     */
    public synchronized void cancel(DownloadTask task) {
        if (task != null) {
            // The task is stopped first, then dropped from both maps, marked CANCEL and its
            // database row deleted, so later lookups by this id find nothing.
            task.cancel();
            currentTaskList.remove(task.getDownloadId());
            futureMap.remove(task.getDownloadId());
            task.downloadStatus(DownloadStatus.DOWNLOAD_STATUS_CANCEL);
            downloadDao.deleteByKey(task.getDownloadId());
        }

    }

    /**
     * 取消全部下载任务
     * @param entity
     */
    public synchronized void cancelAll(DownloadEntity entity) {
        // loadAllTask merges memory and database, so tasks known to either are cancelled.
        List<DownloadTask> list = loadAllTask();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                cancel(list.get(i));
            }
        }
    }

    /**
     * 取消一个下载任务
     * @param taskId
     */
    public synchronized void cancel(String taskId) {
        // getTaskById looks in memory and then parses the database row, so any id that has a row
        // goes through cancel(task).
        DownloadTask task = getTaskById(taskId);
        if (task != null) {
            cancel(task);
        } else {
            DownloadDBEntity downloadDBEntity = downloadDao.load(taskId);
            if (downloadDBEntity != null) {
                File temp = new File(downloadDBEntity.getSaveDirPath() + downloadDBEntity.getFileName());
                if (temp.exists()) {
                    temp.delete();
                }
            }
            downloadDao.deleteByKey(taskId);
        }
    }
    /**
     * 暂停一个下载任务
     * @param task
     */
    public synchronized void pause(final DownloadTask task) {
        // Pausing only sets status PAUSE; the running task must notice it itself. A null task throws.
        task.downloadStatus(DownloadStatus.DOWNLOAD_STATUS_PAUSE);
    }

    /**
     * 暂停一个下载任务
     * @param taskId
     */
    public synchronized void pause(String taskId) {
        // An id with no task in memory or in the database is ignored.
        DownloadTask task = getTaskById(taskId);
        if (task != null) {
            pause(task);
        }
    }

    /**
     * 加载所有的下载记录
     * @return
     */
    public synchronized List<DownloadDBEntity> loadAllDownloadEntityFromDB() {
        return downloadDao.loadAll();
    }
    /**
     * 加载所有的下载任务
     * @return
     */
    public synchronized List<DownloadTask> loadAllDownloadTaskFromDB() {
        // Returns null, not an empty list, when the table has no rows; each row becomes a new
        // DownloadTask via DownloadTask.parse.
        List<DownloadDBEntity> list = loadAllDownloadEntityFromDB();
        List<DownloadTask> downloadTaskList = null;
        if (list != null && !list.isEmpty()) {
            downloadTaskList = new ArrayList<DownloadTask>();
            for (DownloadDBEntity downloadDBEntity : list) {
                downloadTaskList.add(DownloadTask.parse(downloadDBEntity));
            }
        }
        return downloadTaskList;
    }

    /**
     * 加载所有的任务
     * @return
     */
    public synchronized List<DownloadTask> loadAllTask() {
        List<DownloadTask> list = loadAllDownloadTaskFromDB();
        Map<String, DownloadTask> currentTaskMap = getCurrentTaskList();
        List<DownloadTask> currentList = new ArrayList<DownloadTask>();
        if (currentTaskMap != null) {
            currentList.addAll(currentTaskMap.values());
        }
        // In-memory tasks come first, followed by database tasks that List.contains, which uses
        // DownloadTask.equals, does not find among them. Example: memory {a} and rows parsed to
        // {a2, b} give [a, b] when a2 equals a, else [a, a2, b]. With nothing in memory all parsed
        // rows are returned, and the result is never null.
        if (!currentList.isEmpty() && list != null) {
            for (DownloadTask task : list) {
                if (!currentList.contains(task)) {
                    currentList.add(task);
                }
            }
        } else if (list != null) {
            currentList.addAll(list);
        }
        return currentList;
    }

    public synchronized DownloadTask getCurrentTaskById(String taskId) {
        return currentTaskList.get(taskId);
    }

    public synchronized DownloadTask getTaskById(String taskId) {
        // A task in memory wins; otherwise each call parses a new task from the row and does not
        // add it to currentTaskList.
        DownloadTask task = getCurrentTaskById(taskId);
        if (task != null) {
            return task;
        }
        return getDBTaskById(taskId);
    }

    public synchronized DownloadTask getDBTaskById(String taskId) {
        // Returns null when no row exists for the id.
        DownloadDBEntity downloadDBEntity = downloadDao.load(taskId);
        if (downloadDBEntity != null) {
            return DownloadTask.parse(downloadDBEntity);
        } else {
            return null;
        }
    }
}
