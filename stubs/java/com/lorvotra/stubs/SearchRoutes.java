/*
 * Stand-in for the backend's search endpoint (/json/search): finds the keyword (case ignored) in the
 * names (or tags) of a catalogue, apps (type 1) from stubs/data/search.json, ringtones (type 2, each
 * marked with the ringtones' mtypecode 7) from stubs/data/music.json or wallpapers (type 3) from
 * stubs/data/wallpaper.json, and answers one page (page from 1, psize) with the total number of
 * matches and an id for the search.
 */
package com.lorvotra.stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class SearchRoutes {

    public static void register(StubServer stub) {
        final JSONObject data = StubServer.data("search.json");
        final JSONObject wallpapers = StubServer.data("wallpaper.json");
        final JSONObject music = StubServer.data("music.json");
        final AtomicInteger searches = new AtomicInteger();
        stub.route("/json/search", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                int type = request.intParam("type", 1);
                JSONArray ringtones = music.getJSONArray("ringtones");
                for (int i = 0; i < ringtones.length(); i++) {
                    ringtones.getJSONObject(i).put("mtypecode", 7);
                }
                JSONArray catalogue = type == 3 ? wallpapers.getJSONArray("wallpapers")
                        : type == 2 ? ringtones : data.getJSONArray("apps");
                return search(catalogue, request.param("keyword", ""), request.intParam("page", 1),
                        request.intParam("psize", data.getInt("pageSize")), searches.incrementAndGet());
            }
        });
    }

    static String search(JSONArray catalogue, String keyword, int page, int pageSize, int resultId)
            throws Exception {
        JSONArray found = new JSONArray();
        int total = 0;
        String key = keyword.trim().toLowerCase();
        for (int i = 0; i < catalogue.length(); i++) {
            JSONObject item = catalogue.getJSONObject(i);
            String name = item.has("name") ? item.getString("name") : item.optString("title");
            String tags = String.valueOf(item.optJSONArray("tags")).toLowerCase();
            if (key.length() > 0 && (name.toLowerCase().contains(key) || tags.contains(key))) {
                if (total >= (page - 1) * pageSize && found.length() < pageSize) {
                    found.put(item);
                }
                total++;
            }
        }
        return new JSONObject().put("data", new JSONObject().put("code", 100).put("totalNum", total)
                .put("resultId", String.valueOf(resultId)).put("searchList", found)).toString();
    }
}
