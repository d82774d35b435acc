/*
 * Stand-in for the app's statistics server: takes the records the app posts (event id + JSON data),
 * checks that each is well formed and answers with how many it holds. The records stay in
 * StubServer.received / requests("/statistics.htm").
 */
package com.lorvotra.stubs;

import org.json.JSONObject;

public class CoreRoutes {

    public static void register(final StubServer stub) {
        stub.route("/statistics.htm", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                if (request.param("eventid", "").isEmpty()) {
                    throw new IllegalArgumentException("no eventid");
                }
                new JSONObject(request.param("data", ""));
                return new JSONObject().put("code", 200)
                        .put("received", stub.requests("/statistics.htm").size()).toString();
            }
        });
    }
}
