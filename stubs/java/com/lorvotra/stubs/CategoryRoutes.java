/*
 * Stand-in for the backend's categories, from stubs/data/category.json: /json/category with mtypecode
 * answers {"code":200,"data":[the categories of that main type],"updates":[its apps with an update]}.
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
                int mainType = request.intParam("mtypecode", -1);
                return new JSONObject().put("code", 200).put("data", ofType(data.getJSONArray("categories"), mainType))
                        .put("updates", ofType(data.getJSONArray("updates"), mainType)).toString();
            }
        });
    }

    static JSONArray ofType(JSONArray items, int mainType) throws Exception {
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getInt("mtypecode") == mainType) {
                found.put(items.getJSONObject(i));
            }
        }
        return found;
    }
}
