package com.lorvotra.apps;

import android.view.View;
import android.view.ViewGroup;

import com.lorvotra.R;

/**
 * A row of a ringtone list: besides title and play button, the reset and tag buttons and the panel
 * of the ringtone's tag keywords.
 */
public class RingtoneViewHolder extends RingtoneItemHolder {
    public final View refresh;
    public final View tag;
    public final ViewGroup tags;

    public RingtoneViewHolder(View row) {
        super(row);
        refresh = row.findViewById(R.id.ringtone_refresh);
        tag = row.findViewById(R.id.ringtone_tag);
        tags = (ViewGroup) row.findViewById(R.id.ringtone_tags);
    }
}
