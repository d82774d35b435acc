/*
 * Opens the search result activity for a tapped keyword. Only TextView clicks act: the view's text
 * becomes the search key extra, and the search type is set to ringtone search.
 */
package com.lorvotra.apps;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvotra.activity.SearchResultActivity;
import com.lorvotra.request.SearchRequest;

final class SearchKeywordClickListener implements View.OnClickListener {

    private final RingtoneAdapter owner;

    SearchKeywordClickListener(RingtoneAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Clicks on any view that is not a TextView are ignored.
        if (v instanceof TextView) {
            Intent intent = new Intent(owner.context, SearchResultActivity.class);
            // getText returns a CharSequence, so the extra is stored as a CharSequence, not a
            // String.
            intent.putExtra("search_key_action", ((TextView) v).getText());
            intent.putExtra("search_type_action", SearchRequest.TYPE_RINGTONE);

            if (owner.statParams != null && !owner.statParams.isEmpty()) {
                owner.statParams.get("currentPage");
                String.valueOf(owner.ringtones.size());
            }

            owner.context.startActivity(intent);
        }
    }
}
