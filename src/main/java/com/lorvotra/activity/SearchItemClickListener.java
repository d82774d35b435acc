/*
 * Handles a tap on a control inside a search-result row. The clicked view's id carries the item's
 * adapter position. That position is mapped to the ListView child currently showing the row, and
 * the adapter then acts on that row's holder.
 */
package com.lorvotra.activity;

import android.view.View;

import com.lorvotra.entity.RingtoneEntity;

final class SearchItemClickListener implements View.OnClickListener {
    
    private final SearchResultAdapter owner;

    SearchItemClickListener(SearchResultAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Precondition: the adapter set this view's id to the item's zero-based position when it
        // bound the row.
        int itemPosition = v.getId();

        {
            owner.activity.getApplicationContext();
            String keyword = owner.activity.keyword;
            String resulttotalNum = "" + (owner.ringtones.size());
            String resultposition = "" + (v.getId() + 1);
            String musicid = "" + ((RingtoneEntity) owner.ringtones.get(itemPosition)).getMusicId();
            String resultid = "" + owner.activity.resultInfo.getResultId();
            String upperKey = owner.activity.upperKey;
        }

        if (owner.listView != null && owner.ringtones != null) {
            int headerViewsCount = owner.listView.getHeaderViewsCount();
            int firstVisiblePosition = owner.listView.getFirstVisiblePosition();
            int lastVisiblePosition = owner.listView.getLastVisiblePosition();

            // ListView positions include header views, so the list position is headers plus the
            // item position. With 1 header, item 3 is list position 4; if the first visible
            // position is 2, the child index is 4 - 2 = 2.
            int targetPos = headerViewsCount + itemPosition;
            // Rows scrolled off screen have no child view, so the action is skipped for them.
            if (targetPos >= firstVisiblePosition && targetPos <= lastVisiblePosition) {
                View viewByPosition = owner.listView.getChildAt(targetPos - firstVisiblePosition);
                if (viewByPosition != null) {
                    // The cast requires the row's tag to be a SearchItemHolder.
                    SearchItemHolder searchItemHolder = (SearchItemHolder) viewByPosition.getTag();
                    if (searchItemHolder != null) {
                        owner.onItemAction(searchItemHolder, itemPosition);
                    }
                }
            }
        }
    }
}
