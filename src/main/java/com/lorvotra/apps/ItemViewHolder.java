package com.lorvotra.apps;

import android.view.View;
import android.widget.TextView;

import com.lorvotra.R;

/**
 * A row of the specials list: a special's title with its download button, or one of its ringtones.
 */
final class ItemViewHolder extends RingtoneItemHolder {
    final TextView download;

    ItemViewHolder(View row) {
        super(row);
        download = (TextView) row.findViewById(R.id.ringtone_special_download);
    }
}
