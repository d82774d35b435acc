package com.lorvotra.entity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RecommendResult {

    public List<WallpaperEntity2> items;

    int code;

    public RecommendResult(Context context, JSONObject json) {
        items = new ArrayList<WallpaperEntity2>();
        code = json.optInt("code");
        // Items are parsed only for code 200; any other code, or a missing data or listAll, leaves
        // the list empty.
        if (200 == code) {
            JSONObject dataObj = json.optJSONObject("data");
            JSONArray listAll = dataObj == null ? null : dataObj.optJSONArray("listAll");
            int length = listAll == null ? 0 : listAll.length();
            for (int i = 0; i < length; i++) {
                WallpaperEntity2 entity = new WallpaperEntity2(context, listAll.optJSONObject(i));
                items.add(entity);
            }
        }
    }

}
