package com.lorvotra.activity;

import android.view.View;

import com.lorvotra.apps.RingtoneViewHolder;

/**
 * A row of the ringtones a search found: a ringtone row.
 */
final class SearchItemHolder extends RingtoneViewHolder {

    SearchItemHolder(View row) {
        super(row);
    }
}
