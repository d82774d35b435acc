/*
 * On a tap, resolves the ringtone for the view id through the adapter and passes it to
 * onRingtoneClick. It then logs a click event via StatisticLogger with the specials count, the raw
 * id, the child index, the ringtone's type and id, and the special's id.
 */
package com.lorvotra.apps;

import android.view.View;

import com.lorvotra.entity.RingtoneEntity;

final class RingtoneStatsClickListener implements View.OnClickListener {

    final RingtoneListAdapter host;

    RingtoneStatsClickListener(final RingtoneListAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        final int diffPos = v.getId();
        // get item info
        final RingtoneEntity ringtone = host.getRingtone(diffPos);
        host.onRingtoneClick(ringtone);
        // ringtone specials child position
        final int childIndex = (diffPos - 1) % 5;
        // ringtone specials parent position
        final int specialIndex = diffPos / 5;
        // specials.get throws if specialIndex is past the end of the list, so the id must encode
        // an existing special.
        final com.lorvotra.entity.RingtoneSpecialEntity special = (com.lorvotra.entity.RingtoneSpecialEntity) host.specials
                .get(specialIndex);
        com.lorvotra.statistic.StatisticLogger.log(host.activity,
                "p122", "m3", "a96",
                host.specials.size() + "", diffPos + "", childIndex + "", com.lorvotra.statistic.StatisticConstants.CLICK_TYPE,
                ringtone.getTypeCode() + "", ringtone.getId() + "", "" + special.getId(),
                null);

        if (host.pageParams != null && !host.pageParams.isEmpty()) {
            host.pageParams.get("currentPage");
            host.pageParams.get("module");
            String.valueOf(host.specials.size());
            String.valueOf(v.getId() + 1);
            ringtone.getTitle();
            String.valueOf(ringtone.getCategoryId());
            host.pageParams.get("currentPage");
        }
    }

}
