/*
 * Handles a tap on a ringtone row. The tapped view's id is read as the row's index in the
 * adapter's ringtones list. If that row is currently on screen, its view holder is refreshed
 * through updateItemView, and then updatePlayingState is called on the adapter.
 */
package com.lorvotra.apps;

import android.view.View;

import com.lorvotra.entity.RingtoneEntity;

final class RingtoneListItemClickListener implements View.OnClickListener {
    
    final RingtoneAdapter host;
    
    RingtoneListItemClickListener(final RingtoneAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        final int diffPos = v.getId();
        if (host.pageParams != null && !host.pageParams.isEmpty()) {
            final RingtoneEntity ringtone = (RingtoneEntity) host.ringtones.get(diffPos);
            host.pageParams.get("currentPage");
            String.valueOf(host.ringtones.size());
            String.valueOf(diffPos + 1);
            ringtone.getTitle();
            String.valueOf(ringtone.getCategoryId());
        }

        // The row is refreshed only while it is visible. ListView positions count header views, so
        // the index is shifted by the header count before it is compared with the visible range.
        if (host.listView != null && host.ringtones != null) {
            final int headerCount = host.listView
                    .getHeaderViewsCount();
            final int first = host.listView
                    .getFirstVisiblePosition();
            final int last = host.listView
                    .getLastVisiblePosition();

            if (diffPos + headerCount >= first
                    && diffPos + headerCount <= last) {

                // getChildAt counts from the first visible row. For example, index 3 with 1 header
                // and first visible position 2 gives list position 4 and child 2.
                final View diffView = host.listView
                        .getChildAt(diffPos + headerCount - first);
                if (diffView != null) {
                    final RingtoneViewHolder viewHolder = (RingtoneViewHolder) diffView
                            .getTag();
                    // A child without a RingtoneViewHolder tag is skipped, and then neither update
                    // runs.
                    if (viewHolder != null) {
                        host.updateItemView(viewHolder);
                        host.updatePlayingState();
                    }
                }
            }
        }

    }
}
