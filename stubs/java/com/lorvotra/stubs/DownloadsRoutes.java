/*
 * Stand-in for the app backend's file downloads: GET /download/<name> serves stubs/data/downloads/<name>
 * (APK and media bytes), honouring a "Range: bytes=N-" request with 206 Partial Content; an unknown
 * name answers 404.
 */
package com.lorvotra.stubs;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public final class DownloadsRoutes {

    private DownloadsRoutes() {
    }

    public static void register(StubServer stub) {
        stub.route("/download/", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request request) throws Exception {
                String name = request.path.substring("/download/".length());
                File file = StubServer.dataFile("downloads/" + name);
                if (name.contains("..") || !file.isFile()) {
                    return null;
                }
                byte[] bytes = Files.readAllBytes(file.toPath());
                String range = request.headers.get("range");
                if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
                    int from = Integer.parseInt(range.substring(6, range.length() - 1));
                    request.status = 206;
                    request.replyHeaders.put("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
                    return Arrays.copyOfRange(bytes, from, bytes.length);
                }
                return bytes;
            }
        });
    }
}
