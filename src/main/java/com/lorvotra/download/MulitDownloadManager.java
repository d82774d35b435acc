package com.lorvotra.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.lorvotra.database.DownloadDatabase;
import com.lorvotra.database.MediaColumn;
import com.lorvotra.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download engine: keeps the download tasks (one per target file), runs them two at a time into
 * the app's storage, records each file in DownloadDatabase, tells the DownloadStatusListeners, and opens
 * the package installer when an APK is done.
 */
public final class MulitDownloadManager {

    private static MulitDownloadManager instance;

    final Context context;
    private final DownloadDatabase database;
    private final List<MulitDownloadBean> tasks = new ArrayList<MulitDownloadBean>();
    private final List<DownloadStatusListener> listeners = new CopyOnWriteArrayList<DownloadStatusListener>();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private MulitDownloadManager(Context context) {
        this.context = context;
        database = new DownloadDatabase(context);
    }

    public static synchronized MulitDownloadManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new MulitDownloadManager(app);
        }
        return instance;
    }

    public void addListener(DownloadStatusListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadStatusListener listener) {
        listeners.remove(listener);
    }

    public List<MulitDownloadBean> getTasks() {
        synchronized (tasks) {
            return new ArrayList<MulitDownloadBean>(tasks);
        }
    }

    public int getTaskCount() {
        synchronized (tasks) {
            return tasks.size();
        }
    }

    /** The task kept for the bean's file, or null. */
    public MulitDownloadBean findTask(MulitDownloadBean bean) {
        String name = fileNameOf(bean);
        synchronized (tasks) {
            for (MulitDownloadBean task : tasks) {
                if (name.equals(fileNameOf(task))) {
                    return task;
                }
            }
        }
        return null;
    }

    /**
     * Queues the bean's download, or resumes the task already kept for its file. A finished APK opens
     * the installer again.
     */
    public void start(MulitDownloadBean bean) {
        MulitDownloadBean task;
        synchronized (tasks) {
            task = findTask(bean);
            if (task == null) {
                task = bean;
                tasks.add(bean);
            }
        }
        if (task.needsConfirm()) {
            return;
        }
        if (task.downloadState == DownloadState.STATE_FINISH && getFile(task).exists()) {
            if (isApk(task)) {
                installApk(context, getFile(task));
            }
            return;
        }
        DownloadTask runner = DownloadTaskPool.getInstance().obtain();
        runner.bean = task;
        runner.manager = this;
        synchronized (tasks) {
            task.task = runner;
            task.downloadState = DownloadState.STATE_WAITING;
        }
        stateChanged(task);
        executor.execute(runner);
    }

    /** Stops a queued or running download; its partial file stays for the next start. */
    public void pause(MulitDownloadBean bean) {
        MulitDownloadBean task = findTask(bean);
        if (task == null) {
            return;
        }
        synchronized (tasks) {
            if (!task.needsConfirm() || task.task == null) {
                return;
            }
            task.task.state = 1;
            task.downloadState = DownloadState.STATE_PAUSE;
        }
        stateChanged(task);
    }

    /** Sets a state reached by the running task, unless the task was paused meanwhile. */
    void setState(DownloadTask runner, MulitDownloadBean bean, DownloadState state) {
        synchronized (tasks) {
            if (runner.state != 0) {
                return;
            }
            bean.downloadState = state;
        }
        stateChanged(bean);
    }

    void release(DownloadTask runner, MulitDownloadBean bean) {
        synchronized (tasks) {
            if (bean.task == runner) {
                bean.task = null;
            }
        }
        runner.bean = null;
        DownloadTaskPool.getInstance().recycle(runner);
    }

    private void stateChanged(MulitDownloadBean bean) {
        DownloadState state = bean.downloadState;
        if (!isApk(bean)) {
            ContentValues values = new ContentValues();
            values.put(MediaColumn.FILDUID.columnName, fileNameOf(bean));
            values.put(MediaColumn.YOUTUBENAME.columnName, bean.getTitle());
            values.put(MediaColumn.FILETYPE.columnName, bean.getDownloadType());
            values.put(MediaColumn.DOWNLOADSTATE.columnName, state.ordinal());
            values.put(MediaColumn.COMMON_STR_1.columnName, getFile(bean).getAbsolutePath());
            database.saveMedia(values);
        } else if (state == DownloadState.STATE_FINISH) {
            database.saveApp(bean.getPkgName(), bean.getVersionCode());
        }
        if (state == DownloadState.STATE_FINISH && isApk(bean)) {
            installApk(context, getFile(bean));
        }
        notifyListeners();
    }

    void notifyListeners() {
        List<MulitDownloadBean> all = getTasks();
        for (DownloadStatusListener listener : listeners) {
            List<MulitDownloadBean> beans = new ArrayList<MulitDownloadBean>();
            for (MulitDownloadBean bean : all) {
                if (!listener.filter(bean)) {
                    beans.add(bean);
                }
            }
            if (!beans.isEmpty()) {
                listener.onStatusChanged(beans);
            }
        }
    }

    /**
     * The bean's URL; a path (or no URL: /download/ and the file name) is on the app's server.
     */
    String resolveUrl(MulitDownloadBean bean) {
        String url = bean.getDownloadUrl();
        if (url == null) {
            url = "/download/" + fileNameOf(bean);
        }
        return url.startsWith("http") ? url : StorageUtils.getApiHost(context) + url;
    }

    /** The bean's file name, else the last part of its URL. */
    static String fileNameOf(MulitDownloadBean bean) {
        String name = bean.getFileName();
        if (name == null || name.length() == 0) {
            String url = bean.getDownloadUrl();
            name = url.substring(url.lastIndexOf('/') + 1);
        }
        return name;
    }

    public static boolean isApk(MulitDownloadBean bean) {
        return fileNameOf(bean).toLowerCase().endsWith(".apk");
    }

    /** Where the bean's file is (being) downloaded: the app's download folder. */
    public File getFile(MulitDownloadBean bean) {
        File dir = context.getExternalFilesDir("download");
        return new File(dir != null ? dir : new File(context.getFilesDir(), "download"), fileNameOf(bean));
    }

    /** Opens the package installer on an APK file. */
    public static void installApk(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
