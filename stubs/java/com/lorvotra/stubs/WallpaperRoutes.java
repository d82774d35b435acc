/*
 * Stand-in for the backend's wallpaper endpoints: the wallpaper list (/json/list with st=wallpaper,
 * t=top, type and nextid paging) and the wallpaper images, which it draws as PNGs of each
 * wallpaper's colour and size, all from stubs/data/wallpaper.json.
 */
package com.lorvotra.stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

public class WallpaperRoutes {

    public static void register(StubServer stub) {
        final JSONObject data = StubServer.data("wallpaper.json");
        stub.route("/json/list", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                if (!"wallpaper".equals(request.param("st", "")) || !"top".equals(request.param("t", ""))) {
                    return null;
                }
                return list(data, request.intParam("type", 0), request.intParam("nextid", -1));
            }
        });
        stub.route("/wallpaper/", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                return image(data, request.path);
            }
        });
    }

    /** The page after the wallpaper with id nextid (the first page when -1), of the given type. */
    static String list(JSONObject data, int type, int nextId) throws Exception {
        JSONArray all = data.getJSONArray("wallpapers");
        JSONArray page = new JSONArray();
        boolean started = nextId < 0;
        for (int i = 0; i < all.length() && page.length() < data.getInt("pageSize"); i++) {
            JSONObject wallpaper = all.getJSONObject(i);
            if (wallpaper.getInt("type") != type) {
                continue;
            }
            if (started) {
                page.put(wallpaper);
            } else if (wallpaper.getInt("id") == nextId) {
                started = true;
            }
        }
        return new JSONObject().put("data", page).toString();
    }

    /** A PNG of the wallpaper's colour: full size for its picpath, divided by thumbScale for its thumbpath. */
    static byte[] image(JSONObject data, String path) throws Exception {
        JSONArray all = data.getJSONArray("wallpapers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject wallpaper = all.getJSONObject(i);
            int scale = path.equals(wallpaper.getString("thumbpath")) ? data.getInt("thumbScale")
                    : path.equals(wallpaper.getString("picpath")) ? 1 : 0;
            if (scale > 0) {
                BufferedImage image = new BufferedImage(wallpaper.getInt("width") / scale,
                        wallpaper.getInt("height") / scale, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.decode(wallpaper.getString("color")).getRGB();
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
        return null;
    }
}
