/*
 * Delivers search results posted to this handler back to the search result activity. For message
 * 0, the result is shown only if the message's "key" extra still equals the activity's current key
 * and the payload is a SearchResultEntity. This drops responses to an earlier query.
 */
package com.lorvotra.activity;

import android.os.Message;
import android.text.TextUtils;

import com.lorvotra.entity.SearchResultEntity;
import com.lorvotra.interfaces.BaseHandler;

final class SearchResultHandler extends BaseHandler {

    public SearchResultHandler(SearchResultActivity activity) {
        super(activity);
    }

    @Override
    public final void onHandleMessage(Message msg, Object handlerContext) {
        SearchResultActivity activity = (SearchResultActivity) handlerContext;
        Object obj = msg.obj;
        String key = msg.getData().getString("key");
        switch (msg.what) {
            case 0:
                // TextUtils.equals treats two nulls as equal, so a missing key matches a null
                // current key.
                if (TextUtils.equals(key, activity.currentKey) && obj != null && obj instanceof SearchResultEntity) {
                    activity.showSearchResult((SearchResultEntity) obj);
                }
                break;
        }
    }
}
