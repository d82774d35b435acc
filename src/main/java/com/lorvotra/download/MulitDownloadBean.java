package com.lorvotra.download;

/**
 * One file to download and where its download stands. The manager keeps the state, the bytes done and
 * the speed; who creates the bean fills in what to fetch.
 */
public class MulitDownloadBean {
    public String pkgName;
    public String fileName;
    public String downloadUrl;
    public String title;
    public int versionCode;
    public int downloadType;
    public String statPath;
    volatile DownloadState downloadState = DownloadState.STATE_INIT;
    volatile long downloadedSize;
    volatile long totalSize;
    volatile int speed;
    DownloadTask task;

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public String getFileName() {
        return fileName;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getStatPath() {
        return statPath;
    }

    public void setStatPath(String statPath) {
        this.statPath = statPath;
    }

    /** True while the download is queued or running, i.e. the manager has taken it on. */
    public boolean needsConfirm() {
        return downloadState == DownloadState.STATE_WAITING || downloadState == DownloadState.STATE_PREPARE
                || downloadState == DownloadState.STATE_DOWNING;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** Percent done, 0 while the size is unknown. */
    public int getProgress() {
        return totalSize > 0 ? (int) (downloadedSize * 100 / totalSize) : 0;
    }

    /** Bytes per second over the last samples, from SpeedCalculator. */
    public int getSpeed() {
        return speed;
    }
}
