package com.lorvotra.download;

import java.util.List;

/**
 * Told by MulitDownloadManager when a download changes its state or progress. It receives the tasks for
 * which filter returns false; it is called on the download's worker thread.
 */
public interface DownloadStatusListener {

    void onStatusChanged(List<MulitDownloadBean> beans);

    boolean filter(MulitDownloadBean bean);
}
