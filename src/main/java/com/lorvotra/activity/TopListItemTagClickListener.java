/*
 * Handles a tap on a tagged control inside a top-list row. The view id gives the item's adapter
 * position, which is mapped to the visible ListView child for that row so the adapter can act on
 * its holder.
 */
package com.lorvotra.activity;

import android.view.View;

import com.lorvotra.entity.RingtoneEntity;

final class TopListItemTagClickListener implements View.OnClickListener {

    private final TopListAdapter owner;

    TopListItemTagClickListener(TopListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = v.getId();

        // Both the list view and the ringtone list must exist before any positions are computed.
        if (owner.listView != null && owner.ringtones != null) {
            int headerViewsCount = owner.listView.getHeaderViewsCount();
            int firstVisiblePosition = owner.listView.getFirstVisiblePosition();
            int lastVisiblePosition = owner.listView.getLastVisiblePosition();

            // Header views shift list positions. With 2 headers, item 5 sits at list position 7;
            // if the first visible position is 6, the child index is 1.
            int targetPos = headerViewsCount + position;
            // A row outside the visible range has no child view, so nothing is done for it.
            if (targetPos >= firstVisiblePosition && targetPos <= lastVisiblePosition) {
                View childAt = owner.listView.getChildAt(targetPos - firstVisiblePosition);
                if (childAt != null) {
                    // The cast requires the row's tag to be a TopListItemHolder.
                    TopListItemHolder topListItemHolder = (TopListItemHolder) childAt.getTag();
                    if (topListItemHolder != null) {
                        owner.onItemAction(topListItemHolder, position);
                    }
                }
            }
        }

        String totalNum = "" + (owner.ringtones.size());
        String itemPosition = "" + position;
        String musicId = "" + ((RingtoneEntity) owner.ringtones.get(position)).getMusicId();
        String sourceKey = owner.activity.sourceKey;
        owner.activity.getStatisticTag();
    }
}
