/*
 * Handles a tap on an entry inside a ringtone special list. The view id encodes a special and a
 * child within it, and both are read from the adapter's specials. The same id, offset by the
 * header count, is then used as a list position to find the on-screen row and refresh it with
 * updateItemView.
 */
package com.lorvotra.apps;

import android.view.View;

final class RingtoneSpecialItemClickListener implements View.OnClickListener {

    final RingtoneListAdapter host;
    
    RingtoneSpecialItemClickListener(final RingtoneListAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        final int diffPos = v.getId();
        // get item info
        final String listSize = host.specials.size() + "";
        // The id packs five slots per special. For example, id 7 gives childIndex 7 % 5 - 1 = 1
        // and specialIndex 7 / 5 = 1, which is the second item of the second special.
        final int childIndex = diffPos % 5 - 1;
        final int specialIndex = diffPos / 5;
        ((com.lorvotra.entity.RingtoneSpecialEntity) host.specials
                .get(specialIndex)).getTitle();
        final String ringtoneId = ((com.lorvotra.entity.RingtoneSpecialEntity) host.specials
                .get(specialIndex)).items.get(childIndex)
                .getId()
                + "";
        if (host.listView != null && host.specials != null) {
            final int headerCount = host.listView
                    .getHeaderViewsCount();
            final int first = host.listView
                    .getFirstVisiblePosition();
            final int last = host.listView
                    .getLastVisiblePosition();
            // The refresh happens only if id plus header count lies between the first and last
            // visible positions. getChildAt is then given that position minus the first visible
            // one.
            if (diffPos + headerCount >= first && diffPos + headerCount <= last) {
                final View diffView = host.listView
                        .getChildAt(diffPos + headerCount - first);
                if (diffView != null) {
                    final ItemViewHolder viewHolder = (ItemViewHolder) diffView
                            .getTag();
                    if (viewHolder != null) {
                        // The raw id is passed along with the holder, so updateItemView can decode
                        // the special and child itself.
                        host.updateItemView(viewHolder, diffPos);
                    }
                }
            }
        }

    }
}
