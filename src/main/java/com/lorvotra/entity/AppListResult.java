/*
 * Parses a JSON response body into a result. Each listAll element is built twice: once as a
 * WallpaperEntity2 in items and once as an AppBean in apps. The result also keeps the response
 * code, data.flag and the keyword passed in.
 */
package com.lorvotra.entity;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppListResult {

    private int code;

    private int flag;

    private List<WallpaperEntity2> items;

    private String keyword;

    /** The items of "listAll" as apps; never null. */
    public List<AppBean> apps = new ArrayList<AppBean>();

    private AppListResult() {
    }

    public static AppListResult parse(Context context, String body, String keyword) {
        AppListResult result = new AppListResult();
        result.keyword = keyword;
        // A null or empty body returns a result with code and flag 0 and items null.
        if (TextUtils.isEmpty(body)) {
            return result;
        }
        try {
            JSONObject jObj = new JSONObject(body);
            result.code = jObj.optInt("code");
            // getJSONObject and getJSONArray throw when "data" or "listAll" is missing. The catch
            // below swallows that and any later failure, so the result keeps whatever fields and
            // elements were parsed before the error.
            JSONObject data = jObj.getJSONObject("data");
            result.flag = data.optInt("flag");
            JSONArray listAll = data.getJSONArray("listAll");
            if (listAll != null && listAll.length() > 0) {
                int len = listAll.length();
                // items stays null unless listAll has at least one element.
                result.items = new ArrayList<WallpaperEntity2>(len);
                for (int i = 0; i < len; i++) {
                    result.items.add(new WallpaperEntity2(context, listAll.getJSONObject(i)));
                    result.apps.add(new AppBean(context, listAll.getJSONObject(i)));
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<WallpaperEntity2> getItems() {
        return items;
    }

    public int getFlag() {
        return flag;
    }

}
