package com.lorvotra.fragment;

import android.content.DialogInterface;

import com.lorvotra.download.MulitDownloadManager;
import com.lorvotra.entity.LocalApkEntity;

import java.io.File;

/**
 * The local APK action dialog: install opens the package installer on the file, delete removes the file
 * and its row.
 */
final class LocalApkDialogListener implements DialogInterface.OnClickListener {
    final LocalApkFragment owner;
    LocalApkEntity entity;

    LocalApkDialogListener(LocalApkFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(entity.path);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            MulitDownloadManager.installApk(owner.getActivity(), file);
        } else if (file.delete()) {
            owner.apks.remove(entity);
            owner.showApks();
        }
    }
}
