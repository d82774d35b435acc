/*
 * Stand-in for the backend's app detail endpoints, from stubs/data/detail.json: an app's detail (by id
 * or package name), its comments in pages with the rating counts worked out from them, the apps
 * recommended with an app (same type, same category first, or the promoted apps for the ad list)
 * and the appeal check and record (isSomeoneAppeal, saveAppealUseInfo).
 */
package com.lorvotra.stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class DetailRoutes {

    public static void register(StubServer stub) {
        final JSONObject data = StubServer.data("detail.json");
        stub.route("/json/detail", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray apps = data.getJSONArray("apps");
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    if (app.getString("id").equals(request.param("id", null))
                            || app.getString("packageName").equals(request.param("packageName", null))) {
                        JSONObject ratings = new JSONObject(comments(data, app.getString("id"), 1)).getJSONObject("data");
                        return new JSONObject().put("code", 200).put("data", new JSONObject(app.toString())
                                .put("score", ratings.getString("score"))).toString();
                    }
                }
                return new JSONObject().put("code", 404).toString();
            }
        });
        stub.route("/json/comments", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                return comments(data, request.param("id", ""), request.intParam("page", 1));
            }
        });
        stub.route("/json/recommend", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                return recommend(data, request);
            }
        });
        stub.route("/android/isSomeoneAppeal.htm", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                boolean appeal = data.getJSONArray("appeals").toString().matches(".*\\b" + request.intParam("appId", -1) + "\\b.*");
                return new JSONObject().put("code", 200).put("data", new JSONObject().put("appeal", appeal)).toString();
            }
        });
        stub.route("/android/saveAppealUseInfo.htm", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                return new JSONObject().put("code", 200).toString();
            }
        });
    }

    /** A page of the app's comments, with the counts of all its comments per star and their mean. */
    static String comments(JSONObject data, String id, int page) throws Exception {
        JSONArray all = data.getJSONObject("comments").optJSONArray(id);
        all = all == null ? new JSONArray() : all;
        int size = data.getInt("commentPageSize");
        int[] stars = new int[6];
        int sum = 0;
        JSONArray items = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            int star = all.getJSONObject(i).getInt("stars");
            stars[star]++;
            sum += star;
            if (i >= (page - 1) * size && i < page * size) {
                items.put(all.getJSONObject(i));
            }
        }
        JSONObject result = new JSONObject().put("totalCount", all.length()).put("commentCount", all.length())
                .put("fiveStarCount", stars[5]).put("fourStarCount", stars[4]).put("threeStarCount", stars[3])
                .put("twoStarCount", stars[2]).put("oneStarCount", stars[1])
                .put("score", all.length() == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.1f", (double) sum / all.length()))
                .put("items", items);
        return new JSONObject().put("code", 200).put("data", result).toString();
    }

    /**
     * Up to psize apps of the app's type, without the app and the excluded packages: those of its
     * category first; for the ad list (slot "ads") the promoted apps only.
     */
    static String recommend(JSONObject data, StubServer.Request request) throws Exception {
        JSONArray apps = data.getJSONArray("apps");
        List<String> exclude = Arrays.asList(request.param("exclude", "").split(","));
        String pkg = request.param("packageName", "");
        String category = null;
        for (int i = 0; i < apps.length(); i++) {
            if (apps.getJSONObject(i).getString("packageName").equals(pkg)) {
                category = apps.getJSONObject(i).getString("category");
            }
        }
        JSONArray result = new JSONArray();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < apps.length() && result.length() < request.intParam("psize", 3); i++) {
                JSONObject app = apps.getJSONObject(i);
                boolean sameCategory = app.getString("category").equals(category);
                if (app.getInt("mtypecode") != request.intParam("mtypecode", 0)
                        || app.getString("packageName").equals(pkg)
                        || exclude.contains(app.getString("packageName"))
                        || sameCategory != (pass == 0)
                        || "ads".equals(request.param("slot", "")) && !app.optBoolean("promoted")) {
                    continue;
                }
                result.put(app);
            }
        }
        return new JSONObject().put("code", 200).put("data", result).toString();
    }
}
