package com.lorvotra.activity;

import android.view.View;

import com.lorvotra.apps.RingtoneViewHolder;

/**
 * A row of a top list: a ringtone row.
 */
final class TopListItemHolder extends RingtoneViewHolder {

    TopListItemHolder(View row) {
        super(row);
    }
}
