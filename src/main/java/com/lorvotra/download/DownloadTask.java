/*
 * A run locks the bean, downloads only if the task still has state 0, and always hands itself back
 * through manager.release. download reports PREPARE, asks for the rest of a partial file, and
 * streams into it while state stays 0. It ends at FINISH or FAILED. manager.setState drops each of
 * these reports once the task was paused.
 */
package com.lorvotra.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one bean's file over HTTP, resuming a paused file with a Range request. Reused through
 * DownloadTaskPool: state 0 runs, any other value (set by MulitDownloadManager.pause) stops the task and
 * leaves the partial file.
 */
final class DownloadTask implements Runnable {

    volatile int state;
    MulitDownloadBean bean;
    MulitDownloadManager manager;
    private final SpeedCalculator speed = new SpeedCalculator();
    private final byte[] buffer = new byte[8192];

    DownloadTask() {
    }

    @Override
    public void run() {
        // Kept in a local because release clears the bean field before the task goes back to the
        // pool.
        MulitDownloadBean target = bean;
        // a paused task of the same bean finishes writing before this one starts
        synchronized (target) {
            // Checked under the lock, so a task paused while queued or while waiting here never
            // connects.
            if (state == 0) {
                download(target);
            }
        }
        manager.release(this, target);
    }

    private void download(MulitDownloadBean target) {
        File file = manager.getFile(target);
        HttpURLConnection connection = null;
        try {
            manager.setState(this, target, DownloadState.STATE_PREPARE);
            // Resumes from the file's real length; e.g. 40000 bytes on disk sends "bytes=40000-".
            // With no recorded progress or no file it starts at 0.
            long done = target.downloadedSize > 0 && file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(manager.resolveUrl(target)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            // A 200 reply ignores the range and sends the whole file, so done drops to 0 and the
            // file is overwritten rather than appended to.
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            // The content length is what remains to be sent: 40000 bytes done plus 60000 sent
            // gives a total of 100000.
            target.totalSize = done + connection.getContentLength();
            target.downloadedSize = done;
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, done > 0);
            try {
                manager.setState(this, target, DownloadState.STATE_DOWNING);
                speed.reset();
                long last = System.nanoTime();
                int progress = target.getProgress();
                for (int n; state == 0 && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    target.downloadedSize += n;
                    long now = System.nanoTime();
                    target.speed = speed.addSample(now - last, n);
                    last = now;
                    // Listeners hear of progress only when the whole percent changes, about a
                    // hundred times per file rather than once per 8192-byte read.
                    if (progress != target.getProgress()) {
                        progress = target.getProgress();
                        manager.notifyListeners();
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (state == 0) {
                target.totalSize = target.downloadedSize;
                manager.setState(this, target, DownloadState.STATE_FINISH);
            }
        } catch (IOException e) {
            manager.setState(this, target, DownloadState.STATE_FAILED);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
