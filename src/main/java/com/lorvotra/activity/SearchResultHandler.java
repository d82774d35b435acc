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
        SearchResultActivity srArg = (SearchResultActivity) handlerContext;
        int what = msg.what;
        Object obj = msg.obj;
        String string = msg.getData().getString("key");
        switch (what) {
            case 0:
                boolean equals = TextUtils.equals(string, srArg.currentKey);
                if (equals && obj != null && obj instanceof SearchResultEntity) {
                    srArg.showSearchResult((SearchResultEntity) obj);
                }
                break;
        }
    }
}
