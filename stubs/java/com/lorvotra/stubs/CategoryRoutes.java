/*
 * Stand-in for the backend's categories, from stubs/data/category.json: /json/category with mtypecode
 * answers {"code":200,"data":[the categories of that main type],"updates":[its apps with an update]};
 * /json/apps with t = a category's type code answers that category's apps of the app list catalogue
 * (stubs/data/lists.json), paged as the other app lists are.
 */
package com.lorvotra.stubs;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryRoutes {

    private CategoryRoutes() {
    }

    public static void register(StubServer stub) {
        final JSONObject data = StubServer.data("category.json");
        stub.route("/json/category", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                String mainType = request.param("mtypecode", "");
                return new JSONObject().put("code", 200)
                        .put("data", matching(data.getJSONArray("categories"), "mtypecode", mainType))
                        .put("updates", matching(data.getJSONArray("updates"), "mtypecode", mainType)).toString();
            }
        });
        final JSONObject catalogue = StubServer.data("lists.json");
        stub.route("/json/apps", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                String t = request.param("t", "");
                if (matching(data.getJSONArray("categories"), "typecode", t).length() == 0) {
                    return null;
                }
                JSONArray ids = new JSONArray();
                JSONArray apps = matching(catalogue.getJSONArray("apps"), "typecode", t);
                for (int i = 0; i < apps.length(); i++) {
                    ids.put(apps.getJSONObject(i).getString("id"));
                }
                JSONObject lists = new JSONObject().put("lists", new JSONObject().put(t, ids))
                        .put("apps", catalogue.getJSONArray("apps")).put("pageSize", catalogue.getInt("pageSize"));
                return new JSONObject().put("code", 200).put("data", ListsRoutes.page(lists, request)).toString();
            }
        });
    }

    /** The items whose number under key is value. */
    static JSONArray matching(JSONArray items, String key, String value) throws Exception {
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (value.equals(String.valueOf(items.getJSONObject(i).getInt(key)))) {
                found.put(items.getJSONObject(i));
            }
        }
        return found;
    }
}
