/*
 * Watches download status changes for ringtone groups. For each finished download it marks the
 * ringtone with the same file name in its group as finished. When every ringtone in that group is
 * finished, it clears the group's loading flag and posts a refresh to the UI thread.
 */
package com.lorvotra.fragment;

import android.text.TextUtils;

import com.lorvotra.download.DownloadState;
import com.lorvotra.download.DownloadStatusListener;
import com.lorvotra.download.MulitDownloadBean;
import com.lorvotra.entity.RingtoneEntity;
import com.lorvotra.entity.RingtoneGroup;

import java.util.List;

final class RingtoneDownloadListener implements DownloadStatusListener {
    
    final RingtoneListFragment fragment;

    RingtoneDownloadListener(RingtoneListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStatusChanged(List<MulitDownloadBean> beans) {
        for (MulitDownloadBean bean : beans) {
            if (bean.getDownloadState() == DownloadState.STATE_FINISH) {
                RingtoneGroup group = fragment.findGroup(bean);
                if (group != null) {
                    // Worked out in the same pass that marks the finished file, so the file just
                    // finished already counts as ready.
                    boolean allReady = true;
                    String beanName = bean.getFileName();
                    for (RingtoneEntity ringtone : group.getRingtones()) {
                        // Matching is by file name, so two ringtones in a group with the same name
                        // are both marked.
                        if (TextUtils.equals(ringtone.getFileName(), beanName)) {
                            ringtone.setDownloadState(DownloadState.STATE_FINISH);
                        }
                        if (ringtone.getDownloadState() != DownloadState.STATE_FINISH) {
                            allReady = false;
                        }
                    }
                    if (allReady) {
                        group.setLoading(false);
                        // Posts one refresh for each finished bean whose group is complete, so one
                        // batch can post several.
                        fragment.hostActivity.runOnUiThread(new RingtoneRefreshRunnable(this));
                    }
                }
            }
        }
    }

    @Override
    public final boolean filter(MulitDownloadBean bean) {
        // True for every download type except 113, and false only for 113.
        return 113 != bean.getDownloadType();
    }
}
