/*
 * Handles a tap on a ringtone row. The view id gives the item's position. The adapter handles the
 * ringtone, and then a page event is logged with the ringtone's type code, target value, the list
 * size and the position.
 */
package com.lorvotra.apps;

import android.view.View;

import com.lorvotra.entity.RingtoneEntity;
import com.lorvotra.statistic.PageEventLogger;

import java.util.HashMap;

final class RingtoneClickListener implements View.OnClickListener {

    private final RingtoneAdapter owner;

    RingtoneClickListener(RingtoneAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = v.getId();
        // Precondition: the view id was set to a valid index into the adapter's ringtone list.
        RingtoneEntity ringtone = (RingtoneEntity) owner.ringtones.get(position);

        owner.handleRingtoneClick(ringtone);

        if (owner.statParams != null && !owner.statParams.isEmpty()) {
            owner.statParams.get("currentPage");
            String.valueOf(owner.ringtones.size());
            String.valueOf(position + 1);
            ringtone.getTargetValue();
            String.valueOf(ringtone.getCategoryId());
            owner.statParams.get("currentPage");
        }

        // A fresh map is built for each click, so values from one event never carry into the next.
        HashMap<String, String> extraInfo = new HashMap<String, String>();
        extraInfo.put("mtypecode", "7");
        extraInfo.put("typecode", String.valueOf(ringtone.getTypeCode()));
        extraInfo.put("targetvalue", ringtone.getTargetValue());
        extraInfo.put("totalnum", String.valueOf(owner.ringtones.size()));
        // The position is logged zero-based, e.g. the first row is logged as "0".
        extraInfo.put("position", String.valueOf(position));
        PageEventLogger.log("p105", "a96", "m3", extraInfo);
    }
}
