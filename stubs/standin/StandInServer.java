// Stand-in for the app's backend, its sign-in (OIDC token) server and the camera service, which can't be had here:
// a small JDK HTTP server on a free port of 127.0.0.1 over an in-memory store seeded from data.json beside it.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** A request as the routes see it: path parameters, query and form fields, JSON body, uploaded files. */
    public static final class Call {
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public final String auth;
        public JsonElement body;
        /** The request's headers (the camera service reads its Session header). */
        public com.sun.net.httpserver.Headers headers;

        Call(String method, String auth) {
            this.method = method;
            this.auth = auth;
        }

        public String p(String name) {
            return params.get(name);
        }

        public int page() {
            String v = params.get("page");
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
        }
    }

    /** An answer: a status and a JSON (or raw) body. */
    public static final class Reply {
        final int status;
        final byte[] bytes;
        final String type;

        Reply(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    public interface Route {
        Object handle(Call c) throws Exception;
    }

    /** Thrown by a route to answer an HTTP error with a message body. */
    public static final class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    /** The same routes over TLS, for the callers that take https only (the OIDC discovery). */
    private final HttpsServer https;
    private final String url;
    private final String secureUrl;
    private final List<Object[]> routes = new ArrayList<>();
    /** The store: each collection of data.json, as JSON objects. */
    public final Map<String, JsonArray> store = new LinkedHashMap<>();
    /** Issued access tokens → account name ("" for a client-credentials guest). */
    public final Map<String, String> tokens = new HashMap<>();
    /** Issued refresh tokens → account name. */
    public final Map<String, String> refreshTokens = new HashMap<>();

    private final Path data;

    private StandInServer(Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(data.resolveSibling("standin.p12"))));
        secureUrl = "https://127.0.0.1:" + https.getAddress().getPort() + "/";
        reset();
        AppRoutes.register(this);
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newCachedThreadPool());
        }
    }

    /** TLS with the self-signed certificate for 127.0.0.1 in standin.p12 (password "standin"). */
    private static SSLContext tls(Path keyStore) throws IOException {
        try (InputStream in = Files.newInputStream(keyStore)) {
            java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
            ks.load(in, "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "standin".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static StandInServer start(Path data) throws IOException {
        StandInServer s = new StandInServer(data);
        s.http.start();
        s.https.start();
        return s;
    }

    /** Seeds the store again from the data file and forgets every issued token. */
    public synchronized void reset() throws IOException {
        String text = new String(Files.readAllBytes(data), StandardCharsets.UTF_8).replace("{server}", url)
                .replace("{secure}", secureUrl);
        store.clear();
        tokens.clear();
        refreshTokens.clear();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
            store.put(e.getKey(), e.getValue().getAsJsonArray());
        }
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return url;
    }

    /** The base URL over TLS, "https://127.0.0.1:PORT/". */
    public String secureUrl() {
        return secureUrl;
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
    }

    /** Registers a route; {name} segments of the path become parameters. */
    public void route(String method, String path, Route r) {
        Pattern p = Pattern.compile("/" + path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)"));
        routes.add(new Object[]{method, p, r});
    }

    public JsonArray all(String collection) {
        return store.computeIfAbsent(collection, k -> new JsonArray());
    }

    public JsonObject find(String collection, String field, String value) {
        for (JsonElement e : all(collection)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject byId(String collection, String id) {
        JsonObject o = find(collection, "id", id);
        if (o == null) {
            throw new Fail(404, "Không tìm thấy " + collection + " " + id);
        }
        return o;
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    /** The account name the request's bearer token was issued to ("" for a guest), or a 401. */
    public String caller(Call c) {
        String t = c.auth == null ? null : c.auth.replaceFirst("(?i)^bearer\\s+", "");
        String who = t == null ? null : tokens.get(t);
        if (who == null) {
            throw new Fail(401, "Unauthorized");
        }
        return who;
    }

    /** A Spring-style page of {@code items}: content, totalElements, totalPages, number, size, last. */
    public static JsonObject page(List<JsonElement> items, int page, int size) {
        // Unlike a Spring Data page as Jackson writes it, this page has no pageable or sort
        // fields; only the counts and flags set below are sent.
        JsonObject o = new JsonObject();
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) {
            content.add(items.get(i));
        }
        o.add("content", content);
        o.addProperty("totalElements", items.size());
        o.addProperty("totalPages", (items.size() + size - 1) / size);
        o.addProperty("number", page);
        o.addProperty("size", size);
        o.addProperty("numberOfElements", content.size());
        o.addProperty("first", page == 0);
        o.addProperty("last", (page + 1) * size >= items.size());
        o.addProperty("empty", content.size() == 0);
        return o;
    }

    public static JsonObject affected(int rows) {
        JsonObject o = new JsonObject();
        o.addProperty("affectedRows", rows);
        return o;
    }

    public static Reply raw(byte[] bytes, String type) {
        return new Reply(200, bytes, type);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Fail f) {
            JsonObject o = new JsonObject();
            o.addProperty("message", f.getMessage());
            o.addProperty("status", f.status);
            reply = new Reply(f.status, GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, ("{\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8),
                    "application/json");
        }
        if (Boolean.getBoolean("standin.log")) {
            System.err.println("standin: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type + "; charset=utf-8");
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.bytes);
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        for (Object[] r : routes) {
            if (!r[0].equals(ex.getRequestMethod())) {
                continue;
            }
            Matcher m = ((Pattern) r[1]).matcher(path);
            if (!m.matches()) {
                continue;
            }
            Call c = new Call(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Authorization"));
            c.headers = ex.getRequestHeaders();
            for (String name : groupNames(((Pattern) r[1]).pattern())) {
                c.params.put(name, URLDecoder.decode(m.group(name), "UTF-8"));
            }
            parseForm(ex.getRequestURI().getRawQuery(), c.params);
            readBody(ex, c);
            Object out = ((Route) r[2]).handle(c);
            if (out instanceof Reply) {
                return (Reply) out;
            }
            String json = out instanceof JsonElement ? out.toString() : GSON.toJson(out);
            return new Reply(200, json.getBytes(StandardCharsets.UTF_8), "application/json");
        }
        throw new Fail(404, "Không có " + ex.getRequestMethod() + " " + path);
    }

    private static List<String> groupNames(String regex) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\(\\?<(\\w+)>").matcher(regex);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void readBody(HttpExchange ex, Call c) throws IOException {
        byte[] bytes = readAll(ex.getRequestBody());
        if (bytes.length == 0) {
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(bytes, StandardCharsets.UTF_8), c.params);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(bytes, type.substring(type.indexOf("boundary=") + 9), c);
        } else {
            c.body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: text parts go to params, file parts to files. */
    private static void parseMultipart(byte[] body, String boundary, Call c) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                String key = c.files.containsKey(name.group(1)) ? name.group(1) + "#" + c.files.size() : name.group(1);
                c.files.put(key, bytes);
                c.fileNames.put(key, file.group(1));
            } else {
                c.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server alone: java standin.StandInServer [data.json]. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(Path.of(args.length > 0 ? args[0] : "stubs/standin/data.json"));
        System.out.println(s.url());
    }
}
