/*
 * doInBackground walks each given folder on a worker thread and collects a LocalApkEntity for each
 * APK. It sorts them with this task as the Comparator. onPostExecute then hands the result to the
 * fragment on the UI thread.
 */
package com.lorvotra.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvotra.entity.LocalApkEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Walks the given folders for *.apk files and hands them, in sort-key order, to the local APK manager.
 */
final class LocalApkScanTask extends AsyncTask<File, Void, List<LocalApkEntity>> implements Comparator<LocalApkEntity> {
    final LocalApkFragment owner;
    private final Context context;

    LocalApkScanTask(LocalApkFragment owner) {
        this.owner = owner;
        // Taken once here, while the fragment is attached, and used on the worker thread to build
        // the entities.
        context = owner.getActivity().getApplicationContext();
    }

    @Override
    protected List<LocalApkEntity> doInBackground(File... dirs) {
        List<LocalApkEntity> found = new ArrayList<LocalApkEntity>();
        for (File dir : dirs) {
            scan(dir, found);
        }
        // Sorting happens on the worker thread too, so the UI thread only copies the list.
        Collections.sort(found, this);
        return found;
    }

    private void scan(File dir, List<LocalApkEntity> found) {
        // listFiles gives null for a path that is not a readable folder, so such a path, or a null
        // argument, adds nothing.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, found);
            } else if (file.getName().toLowerCase().endsWith(".apk")) {
                found.add(new LocalApkEntity(context, file));
            }
        }
    }

    @Override
    public int compare(LocalApkEntity a, LocalApkEntity b) {
        return a.sortKey.compareTo(b.sortKey);
    }

    @Override
    protected void onPostExecute(List<LocalApkEntity> found) {
        // The old list is replaced wholly, not merged with this scan.
        owner.apks.clear();
        owner.apks.addAll(found);
        owner.showApks();
    }
}
