/*
 * Stand-in for the app's own backend and for the ad server, which cannot be had here: a small HTTP server
 * on 127.0.0.1 (com.sun.net.httpserver) that answers from the data files in stubs/data and records every
 * request it is sent. Each area registers its endpoints in a *Routes class of this package.
 */
package com.lorvotra.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** One request as the server received it. */
    public static class Request {
        public String method;
        public String path;
        public Map<String, String> params = new LinkedHashMap<String, String>();
        public byte[] body;
        /** Request headers (first value each, names in lower case); a handler may set the reply's. */
        public Map<String, String> headers = new LinkedHashMap<String, String>();
        public int status = 200;
        public Map<String, String> replyHeaders = new LinkedHashMap<String, String>();

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** Answers one path; returns a String (sent as UTF-8 JSON/text) or byte[]; null means 404. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, List<Handler>> chains = new LinkedHashMap<String, List<Handler>>();
    public final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
    }

    public static StubServer start() throws IOException {
        StubServer stub = new StubServer(0);
        // each area's endpoints, one line each
        AdsRoutes.register(stub);
        DownloadsRoutes.register(stub);
        CoreRoutes.register(stub);
        WallpaperRoutes.register(stub);
        DetailRoutes.register(stub);
        SearchRoutes.register(stub);
        VideoRoutes.register(stub);
        MusicRoutes.register(stub);
        ListsRoutes.register(stub);
        CategoryRoutes.register(stub);
        HomeRoutes.register(stub);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base address the app's host settings are pointed at. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Requests received on a path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> out = new ArrayList<Request>();
        synchronized (received) {
            for (Request r : received) {
                if (r.path.equals(path)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** Several areas may route one path (e.g. /json/list): the first handler with an answer wins. */
    public void route(String path, final Handler handler) {
        if (chains.containsKey(path)) {
            chains.get(path).add(handler);
            return;
        }
        final List<Handler> chain = new ArrayList<Handler>();
        chain.add(handler);
        chains.put(path, chain);
        server.createContext(path, new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Request request = new Request();
                request.method = exchange.getRequestMethod();
                request.path = exchange.getRequestURI().getPath();
                request.body = readAll(exchange.getRequestBody());
                for (String name : exchange.getRequestHeaders().keySet()) {
                    request.headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
                }
                parseForm(exchange.getRequestURI().getRawQuery(), request.params);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(request.body, StandardCharsets.UTF_8), request.params);
                }
                received.add(request);
                Object answer;
                int code;
                try {
                    answer = null;
                    for (int i = 0; i < chain.size() && answer == null; i++) {
                        answer = chain.get(i).handle(request);
                    }
                    code = request.status;
                } catch (Exception e) {
                    answer = String.valueOf(e);
                    code = 500;
                }
                if (answer == null) {
                    answer = "";
                    code = 404;
                }
                byte[] bytes = answer instanceof byte[] ? (byte[]) answer
                        : answer.toString().getBytes(StandardCharsets.UTF_8);
                for (Map.Entry<String, String> header : request.replyHeaders.entrySet()) {
                    exchange.getResponseHeaders().set(header.getKey(), header.getValue());
                }
                exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
    }

    /** Reads a data file of stubs/data as JSON. */
    public static JSONObject data(String name) {
        try {
            return new JSONObject(new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("stub data " + name, e);
        }
    }

    public static File dataFile(String name) {
        File file = new File("stubs/data", name);
        return file.exists() ? file : new File("../stubs/data", name);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
