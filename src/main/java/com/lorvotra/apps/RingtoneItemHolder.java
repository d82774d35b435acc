package com.lorvotra.apps;

import android.view.View;
import android.widget.TextView;

import com.lorvotra.R;
import com.lorvotra.entity.RingtoneEntity;

/**
 * The views of a ringtone row, tagged on the row: its title and play button, and the ringtone and
 * position it shows.
 */
public class RingtoneItemHolder {
    public RingtoneEntity ringtone;
    public int position;
    public final View row;
    public final TextView title;
    public final TextView play;

    public RingtoneItemHolder(View row) {
        this.row = row;
        title = (TextView) row.findViewById(R.id.ringtone_title);
        play = (TextView) row.findViewById(R.id.ringtone_play);
        row.setTag(this);
    }
}
