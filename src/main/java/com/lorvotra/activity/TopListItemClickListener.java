/*
 * Handles a tap on a top-list row. The view id is used as the item's position to fetch the
 * ringtone. The adapter handles the ringtone first, and then a click statistic is logged with the
 * list size, position, type code, music id and top-list id.
 */
package com.lorvotra.activity;

import android.view.View;

import com.lorvotra.entity.RingtoneEntity;
import com.lorvotra.statistic.ClickStatistics;
import com.lorvotra.statistic.StatisticTypes;

final class TopListItemClickListener implements View.OnClickListener {

    private final TopListAdapter owner;

    TopListItemClickListener(TopListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = v.getId();
        RingtoneEntity ringtone = (RingtoneEntity) owner.ringtones.get(position);

        owner.handleRingtoneClick(ringtone);

        // The position is logged zero-based, exactly as read from the view id.
        ClickStatistics.log(owner.context, "p80", "m3", "a96", "" + (owner.ringtones.size()), "" + position, null,
                StatisticTypes.RINGTONE, "" + ringtone.getTypeCode(), "" + ringtone.getMusicId(), owner.activity.topListId + "", null);

        String.valueOf(owner.ringtones.size());
        String.valueOf(v.getId() + 1);
        ringtone.getTargetValue();
        String.valueOf(ringtone.getCategoryId());
    }
}
