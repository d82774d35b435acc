package com.lorvotra.activity;

import android.view.View;
import android.widget.ListView;

import com.lorvotra.apps.RingtoneAdapter;
import com.lorvotra.apps.RingtoneViewHolder;

import java.util.List;

/**
 * Rows of the ringtones a search found: ringtone rows whose tag button (SearchItemClickListener)
 * shows or hides the row's tag keywords.
 */
final class SearchResultAdapter extends RingtoneAdapter {

    final SearchResultActivity activity;

    SearchResultAdapter(SearchResultActivity activity, List ringtones, ListView listView) {
        super(activity, ringtones, listView);
        this.activity = activity;
        tagListener = new SearchItemClickListener(this);
    }

    @Override
    protected RingtoneViewHolder newHolder(View row) {
        return new SearchItemHolder(row);
    }
}
