/*
 * Stand-in for the ad server of the ad SDK (com.zenlanor.monetization.cyads), which cannot be had:
 * answers the SDK's calls from stubs/data/ads.json. Every call carries one form field "data", the
 * Base64 of a JSON object. The config, the ads of the page id asked for (adId) and their images
 * are answered; show and click reports and the four error reports are recorded (StubServer
 * records every request). The ads' click pages: /ads/land shows a page, /ads/go forwards to
 * Google Play.
 */
package com.lorvotra.stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Iterator;

public class AdsRoutes {

    static final String[] URL_KEYS = {"url", "siteUrl", "impUrl", "icon", "imageUrl"};

    public static void register(final StubServer stub) {
        final JSONObject data = StubServer.data("ads.json");
        StubServer.Handler recorded = new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) {
                return "{}";
            }
        };
        stub.route("/ads/config", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                return data.getJSONObject("config").toString();
            }
        });
        stub.route("/ads/request", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject asked = decode(request);
                JSONObject page = data.getJSONObject("pages").optJSONObject(asked.optString("adId"));
                if (page == null) {
                    return null;
                }
                JSONObject answer = new JSONObject(page.toString());
                answer.put("reqId", asked.optString("reqId"));
                answer.put("invalidTime", data.getInt("invalidTime"));
                for (Iterator<String> lists = answer.keys(); lists.hasNext(); ) {
                    JSONArray ads = answer.optJSONArray(lists.next());
                    for (int i = 0; ads != null && i < ads.length(); i++) {
                        for (String key : URL_KEYS) {
                            String value = ads.getJSONObject(i).optString(key);
                            if (value.startsWith("/")) {
                                ads.getJSONObject(i).put(key, stub.url() + value);
                            }
                        }
                    }
                }
                return answer.toString();
            }
        });
        stub.route("/ads/image/", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                String name = request.path.substring("/ads/image/".length());
                return name.contains("/") || !StubServer.dataFile(name).isFile() ? null
                        : Files.readAllBytes(StubServer.dataFile(name).toPath());
            }
        });
        stub.route("/ads/go", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) {
                return "<html><script>location.href='market://details?id=" + request.param("id", "") + "';</script></html>";
            }
        });
        stub.route("/ads/land", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) {
                return "<html><body><h1>Ad " + request.param("cId", "") + "</h1></body></html>";
            }
        });
        stub.route("/ads/imp", recorded);
        stub.route("/ads/show", recorded);
        stub.route("/ads/click", recorded);
        stub.route("/ads/error/", recorded);
    }

    /** The JSON object a call sent in its "data" field. */
    public static JSONObject decode(StubServer.Request request) throws Exception {
        byte[] json = Base64.getMimeDecoder().decode(request.param("data", ""));
        return new JSONObject(new String(json, StandardCharsets.UTF_8));
    }
}
