/*
 * Stand-in for the backend's video endpoints, from stubs/data/video.json: the video subject list
 * (/json/list with st=video, t=subject, paged by page and pageSize), the praise service
 * (/social/doPraise.htm: option add or del for a tid and uid, kept for as long as the server runs and
 * counted into the list's praiseCount and praised), and the YouTube extractor library file
 * (/youtube/extractor.lib, the outside code the app fetches before a video download).
 */
package com.lorvotra.stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class VideoRoutes {

    private VideoRoutes() {
    }

    public static void register(StubServer stub) {
        final JSONObject data = StubServer.data("video.json");
        // tid -> the uids that praise it
        final Map<String, Set<String>> praises = new HashMap<String, Set<String>>();
        stub.route("/json/list", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                if (!"video".equals(request.param("st", "")) || !"subject".equals(request.param("t", ""))) {
                    return null;
                }
                JSONArray all = data.getJSONArray("items");
                int size = request.intParam("pageSize", data.getInt("pageSize"));
                int from = (request.intParam("page", 1) - 1) * size;
                JSONArray page = new JSONArray();
                synchronized (praises) {
                    for (int i = Math.max(from, 0); i < all.length() && i < from + size; i++) {
                        JSONObject item = new JSONObject(all.getJSONObject(i).toString());
                        Set<String> uids = praised(praises, item.getString("tid"));
                        item.put("praiseCount", String.format(Locale.US, "%,d", item.getInt("praiseCount") + uids.size()));
                        item.put("praised", uids.contains(request.param("uid", "")));
                        page.put(item);
                    }
                }
                return new JSONObject().put("code", 200).put("total", all.length()).put("data", page).toString();
            }
        });
        stub.route("/social/doPraise.htm", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                String tid = request.param("tid", "");
                String option = request.param("option", "");
                JSONArray all = data.getJSONArray("items");
                for (int i = 0; i < all.length(); i++) {
                    if (tid.equals(all.getJSONObject(i).getString("tid")) && ("add".equals(option) || "del".equals(option))) {
                        synchronized (praises) {
                            Set<String> uids = praised(praises, tid);
                            if ("add".equals(option)) {
                                uids.add(request.param("uid", ""));
                            } else {
                                uids.remove(request.param("uid", ""));
                            }
                            return new JSONObject().put("code", 200)
                                    .put("praiseCount", all.getJSONObject(i).getInt("praiseCount") + uids.size()).toString();
                        }
                    }
                }
                return new JSONObject().put("code", 400).toString();
            }
        });
        stub.route("/youtube/extractor.lib", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                return Files.readAllBytes(StubServer.dataFile("youtube-extractor.lib").toPath());
            }
        });
    }

    private static Set<String> praised(Map<String, Set<String>> praises, String tid) {
        Set<String> uids = praises.get(tid);
        if (uids == null) {
            uids = new HashSet<String>();
            praises.put(tid, uids);
        }
        return uids;
    }
}
