/*
 * Handles a refresh tap inside a ringtone row. The view id gives the item's position. If that row
 * is currently visible, its holder is reset and the adapter refreshes its items; rows off screen
 * are left untouched.
 */
package com.lorvotra.apps;

import android.view.View;

import com.lorvotra.entity.RingtoneEntity;

final class RingtoneItemRefreshClickListener implements View.OnClickListener {
    
    private final RingtoneAdapter owner;
    
    RingtoneItemRefreshClickListener(RingtoneAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = v.getId();
        
        if (owner.statParams != null && !owner.statParams.isEmpty()) {
            RingtoneEntity ringtone = (RingtoneEntity) owner.ringtones.get(position);
                owner.statParams.get("currentPage");
                String.valueOf(owner.ringtones.size());
                String.valueOf(position + 1);
                ringtone.getTargetValue();
                String.valueOf(ringtone.getCategoryId());
        }
        
        // Both the list view and the ringtone list must be present before any positions are
        // computed.
        if (owner.listView != null && owner.ringtones != null) {
            int headerCount = owner.listView.getHeaderViewsCount();
            int firstVisiblePos = owner.listView.getFirstVisiblePosition();
            int lastVisiblePos = owner.listView.getLastVisiblePosition();
            
            // Header views shift list positions. With 1 header, item 2 is list position 3; if the
            // first visible position is 1, the child index is 2.
            int targetPos = position + headerCount;
            if (targetPos >= firstVisiblePos && targetPos <= lastVisiblePos) {
                // Only visible rows have child views, which is why the range check comes first.
                View targetView = owner.listView.getChildAt(targetPos - firstVisiblePos);
                if (targetView != null) {
                    // The cast requires the row's tag to be a RingtoneItemHolder.
                    RingtoneItemHolder targetHolder = (RingtoneItemHolder) targetView.getTag();
                    if (targetHolder != null) {
                        // The row is reset before the refresh, so the refresh sees the cleared
                        // holder.
                        owner.resetItem(targetHolder);
                        owner.refreshItems();
                    }
                }
            }
        }
    }
}
