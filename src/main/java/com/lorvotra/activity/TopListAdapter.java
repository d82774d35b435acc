package com.lorvotra.activity;

import android.view.View;
import android.widget.ListView;

import com.lorvotra.apps.RingtoneAdapter;
import com.lorvotra.apps.RingtoneViewHolder;

import java.util.List;

/**
 * Rows of a top list: ringtone rows whose play and tag buttons also log the top list's statistics.
 */
final class TopListAdapter extends RingtoneAdapter {

    final MusicTopListDetailActivity activity;

    TopListAdapter(MusicTopListDetailActivity activity, List ringtones, ListView listView) {
        super(activity, ringtones, listView);
        this.activity = activity;
        playListener = new TopListItemClickListener(this);
        tagListener = new TopListItemTagClickListener(this);
    }

    @Override
    protected RingtoneViewHolder newHolder(View row) {
        return new TopListItemHolder(row);
    }
}
