package com.lorvotra.fragment;

/**
 * Redraws the ringtone list once a group has finished downloading (on the UI thread).
 */
final class RingtoneRefreshRunnable implements Runnable {

    final RingtoneDownloadListener listener;

    RingtoneRefreshRunnable(RingtoneDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.fragment.adapter.notifyDataSetChanged();
    }
}
