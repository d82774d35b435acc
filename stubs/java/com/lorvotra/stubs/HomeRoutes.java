/*
 * Stand-in for the backend's home endpoints, from stubs/data/home.json: a page's layout sections
 * (/json/layout, t) and banners (/json/banner, t and position) with the banner images, drawn as
 * 330x90 PNGs of each banner's colour; the paged app lists of the home pages (/json/apps, t and
 * nextid); a subject (/json/map, t=subject and id); a tab's templates (/json/list, t=template and
 * type); a custom tab's list (/json/dynlist, t, nextid and psize); and the show window of a site
 * (/getShowWindow.htm). Answers {"code":200,"data":...}; an unknown page, list or subject gets 404.
 */
package com.lorvotra.stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register(StubServer stub) {
        final JSONObject data = StubServer.data("home.json");
        stub.route("/json/layout", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray sections = data.getJSONObject("layouts").optJSONArray(request.param("t", ""));
                if (sections == null) {
                    return null;
                }
                JSONArray out = new JSONArray();
                for (int i = 0; i < sections.length(); i++) {
                    out.put(withApps(data, sections.getJSONObject(i)));
                }
                return answer(out);
            }
        });
        stub.route("/json/banner", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject page = data.getJSONObject("banners").optJSONObject(request.param("t", ""));
                return page == null ? null : answer(page.optJSONArray(request.param("position", "")));
            }
        });
        stub.route("/banner/", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                return bannerImage(data, request.path);
            }
        });
        stub.route("/json/apps", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray ids = data.getJSONObject("lists").optJSONArray(request.param("t", ""));
                return ids == null ? null : answer(page(data, ids, request.param("nextid", null), data.getInt("pageSize")));
            }
        });
        stub.route("/json/list", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                if (!"template".equals(request.param("t", ""))) {
                    return null;
                }
                JSONArray templates = data.getJSONObject("templates").optJSONArray(request.param("type", ""));
                return templates == null ? null : answer(templates);
            }
        });
        stub.route("/json/map", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                JSONObject subject = data.getJSONObject("subjects").optJSONObject(request.param("id", ""));
                return !"subject".equals(request.param("t", "")) || subject == null ? null
                        : answer(withApps(data, subject));
            }
        });
        stub.route("/json/dynlist", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                JSONArray ids = data.getJSONObject("custom").optJSONArray(request.param("t", ""));
                return ids == null ? null
                        : answer(page(data, ids, request.param("nextid", null), request.intParam("psize", 10)));
            }
        });
        stub.route("/getShowWindow.htm", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                return answer(data.getJSONObject("windows").optJSONObject(request.param("site", "")));
            }
        });
    }

    static String answer(Object data) throws Exception {
        return new JSONObject().put("code", 200).put("data", data == null ? JSONObject.NULL : data).toString();
    }

    /** The app with that id. */
    static JSONObject app(JSONObject data, String id) throws Exception {
        JSONArray apps = data.getJSONArray("apps");
        for (int i = 0; i < apps.length(); i++) {
            if (apps.getJSONObject(i).getString("id").equals(id)) {
                return apps.getJSONObject(i);
            }
        }
        throw new IllegalStateException("no app " + id);
    }

    /** A copy of the entry with its app ids replaced by the apps. */
    static JSONObject withApps(JSONObject data, JSONObject entry) throws Exception {
        JSONObject out = new JSONObject(entry.toString());
        JSONArray ids = entry.optJSONArray("apps");
        JSONArray apps = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            apps.put(app(data, ids.getString(i)));
        }
        return out.put("apps", apps);
    }

    /** At most size apps of the list after the app nextId (from the start when null). */
    static JSONArray page(JSONObject data, JSONArray ids, String nextId, int size) throws Exception {
        int from = 0;
        for (int i = 0; nextId != null && i < ids.length(); i++) {
            if (ids.getString(i).equals(nextId)) {
                from = i + 1;
            }
        }
        JSONArray page = new JSONArray();
        for (int i = from; i < ids.length() && page.length() < size; i++) {
            page.put(app(data, ids.getString(i)));
        }
        return page;
    }

    /** The 330x90 PNG of the banner whose iconpath starts the path. */
    static byte[] bannerImage(JSONObject data, String path) throws Exception {
        JSONObject pages = data.getJSONObject("banners");
        for (java.util.Iterator<String> names = pages.keys(); names.hasNext();) {
            JSONObject page = pages.getJSONObject(names.next());
            for (String position : new String[] {"top", "bottom"}) {
                JSONArray banners = page.getJSONArray(position);
                for (int i = 0; i < banners.length(); i++) {
                    if (path.equals(banners.getJSONObject(i).getString("iconpath") + "330_90.jpg")) {
                        BufferedImage image = new BufferedImage(330, 90, BufferedImage.TYPE_INT_RGB);
                        int rgb = Color.decode(banners.getJSONObject(i).getString("color")).getRGB();
                        for (int x = 0; x < image.getWidth(); x++) {
                            for (int y = 0; y < image.getHeight(); y++) {
                                image.setRGB(x, y, rgb);
                            }
                        }
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        ImageIO.write(image, "png", out);
                        return out.toByteArray();
                    }
                }
            }
        }
        return null;
    }
}
