/*
 * Stand-in for the backend's app lists, from the catalogue in stubs/data/lists.json: the list named by
 * t, a page of pageSize apps after the app nextid (from the start without it). /json/apps answers
 * {"code":200,"data":[apps]}, /json/applist {"code":200,"data":{"flag":1 while more follow,"listAll":[apps]}};
 * an unknown list answers 404.
 */
package com.lorvotra.stubs;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListsRoutes {

    private ListsRoutes() {
    }

    public static void register(StubServer stub) {
        final JSONObject data = StubServer.data("lists.json");
        stub.route("/json/apps", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray page = page(data, request);
                return page == null ? null : new JSONObject().put("code", 200).put("data", page).toString();
            }
        });
        stub.route("/json/applist", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray page = page(data, request);
                if (page == null) {
                    return null;
                }
                JSONArray list = data.getJSONObject("lists").getJSONArray(request.param("t", ""));
                boolean more = page.length() > 0
                        && !list.getString(list.length() - 1).equals(page.getJSONObject(page.length() - 1).getString("id"));
                return new JSONObject().put("code", 200).put("data",
                        new JSONObject().put("flag", more ? 1 : 0).put("listAll", page)).toString();
            }
        });
    }

    /** The apps of list t after the app nextid, at most pageSize; null for an unknown list. */
    static JSONArray page(JSONObject data, StubServer.Request request) throws Exception {
        JSONArray ids = data.getJSONObject("lists").optJSONArray(request.param("t", ""));
        if (ids == null) {
            return null;
        }
        String nextId = request.param("nextid", null);
        int from = 0;
        if (nextId != null) {
            from = ids.length();
            for (int i = 0; i < ids.length(); i++) {
                if (ids.getString(i).equals(nextId)) {
                    from = i + 1;
                }
            }
        }
        JSONArray apps = data.getJSONArray("apps");
        JSONArray page = new JSONArray();
        for (int i = from; i < ids.length() && page.length() < data.getInt("pageSize"); i++) {
            for (int j = 0; j < apps.length(); j++) {
                if (apps.getJSONObject(j).getString("id").equals(ids.getString(i))) {
                    page.put(apps.getJSONObject(j));
                }
            }
        }
        return page;
    }
}
