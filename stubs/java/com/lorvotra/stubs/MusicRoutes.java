/*
 * Stand-in for the backend's music endpoints, from stubs/data/music.json: /json/list with st=ringtone
 * and t=list (every ringtone, with the top lists' ids and titles), t=special (the specials with their
 * ringtones) or t=toplist with an id (that top list's ringtones in order), and the ringtone files
 * (/ringtone/<name>), which it writes as WAV tones of each ringtone's pitch and length.
 */
package com.lorvotra.stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

public class MusicRoutes {

    public static void register(StubServer stub) {
        final JSONObject data = StubServer.data("music.json");
        stub.route("/json/list", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                if (!"ringtone".equals(request.param("st", ""))) {
                    return null;
                }
                String t = request.param("t", "");
                JSONObject reply = new JSONObject();
                if ("list".equals(t)) {
                    reply.put("data", data.getJSONArray("ringtones"));
                    JSONArray topLists = new JSONArray();
                    for (int i = 0; i < data.getJSONArray("toplists").length(); i++) {
                        JSONObject topList = data.getJSONArray("toplists").getJSONObject(i);
                        topLists.put(new JSONObject().put("id", topList.getInt("id")).put("title", topList.getString("title")));
                    }
                    reply.put("toplists", topLists);
                } else if ("special".equals(t)) {
                    JSONArray specials = new JSONArray();
                    for (int i = 0; i < data.getJSONArray("specials").length(); i++) {
                        JSONObject special = data.getJSONArray("specials").getJSONObject(i);
                        specials.put(new JSONObject().put("id", special.getInt("id")).put("title", special.getString("title"))
                                .put("ringtones", ringtones(data, special.getJSONArray("ringtones"))));
                    }
                    reply.put("data", specials);
                } else if ("toplist".equals(t)) {
                    JSONArray found = new JSONArray();
                    for (int i = 0; i < data.getJSONArray("toplists").length(); i++) {
                        JSONObject topList = data.getJSONArray("toplists").getJSONObject(i);
                        if (topList.getInt("id") == request.intParam("id", -1)) {
                            found = ringtones(data, topList.getJSONArray("ringtones"));
                        }
                    }
                    reply.put("data", found);
                } else {
                    return null;
                }
                return reply.toString();
            }
        });
        stub.route("/ringtone/", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray all = data.getJSONArray("ringtones");
                for (int i = 0; i < all.length(); i++) {
                    if (request.path.equals(all.getJSONObject(i).getString("path"))) {
                        return wav(all.getJSONObject(i).getInt("tone"), all.getJSONObject(i).getInt("millis"));
                    }
                }
                return null;
            }
        });
    }

    /** The ringtones of the given ids, in that order. */
    static JSONArray ringtones(JSONObject data, JSONArray ids) throws Exception {
        JSONArray all = data.getJSONArray("ringtones");
        JSONArray out = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            for (int j = 0; j < all.length(); j++) {
                if (all.getJSONObject(j).getInt("id") == ids.getInt(i)) {
                    out.put(all.getJSONObject(j));
                }
            }
        }
        return out;
    }

    /** A WAV file (8 kHz, 8-bit mono) of a square tone of the given pitch and length. */
    static byte[] wav(int hertz, int millis) {
        int rate = 8000;
        int samples = rate * millis / 1000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        int32(out, 36 + samples);
        out.writeBytes("WAVEfmt ".getBytes());
        int32(out, 16);
        int32(out, 1 | 1 << 16);
        int32(out, rate);
        int32(out, rate);
        int32(out, 1 | 8 << 16);
        out.writeBytes("data".getBytes());
        int32(out, samples);
        for (int i = 0; i < samples; i++) {
            out.write((i * 2L * hertz / rate) % 2 == 0 ? 0xC0 : 0x40);
        }
        return out.toByteArray();
    }

    private static void int32(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) {
            out.write(value >> 8 * i);
        }
    }
}
