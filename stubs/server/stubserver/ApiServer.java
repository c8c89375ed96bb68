// Stands in for the society's API server: a small test/dev stand-in, not the real server.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP plumbing of the stand-in API server (JDK com.sun.net.httpserver + Gson). The routes and
 * their state live in {@link Api}; the catalogue is the class path resource /stubserver/data.json.
 *
 * <p>Test-facing API:
 * <pre>
 *   ApiServer s = ApiServer.start(0);   // in-process, on a free port
 *   s.baseUrl();                        // "http://localhost:&lt;port&gt;/"
 *   s.lastCode("13800138000");          // last validate code issued for a phone (also printed)
 *   s.issueGuid();                      // a new scan-login Guid (what a desktop QR page would show)
 *   s.scanUser(guid);                   // mobile of the user whose scanLogin used it, or null
 *   s.lastOrderId();                    // id of the last order placed (pay, member/shop place-order)
 *   s.markPaid(orderId);                // orders are never paid unless marked here
 *   s.feedback(); s.devices(phone);     // what api/user/feedback and api/user/device received
 *   s.offerVersion(2);                  // versionCode of the app version api/app/version offers
 *   s.stop();
 * </pre>
 * Standalone: {@code java -cp <classes>:<gson.jar> stubserver.ApiServer <port>}.
 *
 * <p>Every answer is {@code {"err_code":0,"err_msg":"ok","data":...}}. Routes match from "api/"
 * on, so paths with or without a leading slash both resolve; query and body parameters (form
 * urlencoded, multipart or JSON) are merged and extra ones (the app's token/version on GETs) are
 * ignored. Seeded accounts, neither a member until a membership order is paid: 13800138000 / test1234
 * (complete profile) and 13900139000 / test1234 (profile incomplete). Error codes: 10103 unknown token,
 * 10001 missing or bad field, 10002 wrong or expired validate code, 10003 phone or email taken,
 * 10004 no such account, 10005 wrong password, 10006 gesture not set or wrong, 10010 profile
 * incomplete (isPerfect), 10016 guideline for members only, 20002 guideline opens as local files,
 * 10020 no such item, 10030 Guid unknown or used, 10040 no paid meeting registration (myCard),
 * 10050 order not paid (invoices).
 */
public final class ApiServer {
    private final HttpServer http;
    private final Api api;
    boolean verbose;

    private ApiServer(HttpServer http, Api api) {
        this.http = http;
        this.api = api;
    }

    /** Starts on the given port (0 = a free one) on localhost. */
    public static ApiServer start(int port) throws IOException {
        JsonObject data;
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) throw new IOException("class path resource /stubserver/data.json missing");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        ApiServer s = new ApiServer(http, new Api(data));
        http.createContext("/", s::exchange);
        http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://localhost:" + port() + "/"; }

    public void stop() { http.stop(0); }

    public String lastCode(String phone) { synchronized (api) { return api.lastCode(phone); } }

    public String issueGuid() { synchronized (api) { return api.issueGuid(); } }

    public String scanUser(String guid) { synchronized (api) { return api.scanUser(guid); } }

    public String lastOrderId() { synchronized (api) { return api.lastOrderId; } }

    public boolean markPaid(String orderId) { synchronized (api) { return api.markPaid(orderId); } }

    public void offerVersion(int versionCode) { synchronized (api) { api.offerVersion(versionCode); } }

    /** Feedback received so far, each as "mobile: content" ("guest: ..." without a token). */
    public List<String> feedback() { synchronized (api) { return new ArrayList<>(api.feedback); } }

    /** Push/device fields the user of this phone registered through api/user/device. */
    public Map<String, String> devices(String phone) { synchronized (api) { return api.devices(phone); } }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.verbose = true;
        System.out.println("stand-in API server on " + s.baseUrl());
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            if (r.route.startsWith("avatar/")) {
                byte[][] img;
                synchronized (api) { img = api.avatar(r.route.substring(7)); }
                if (img == null) send(ex, 404, "text/plain", "no avatar".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, new String(img[1], StandardCharsets.UTF_8), img[0]);
                return;
            }
            String body;
            synchronized (api) { body = api.dispatch(r); }
            if (verbose) System.out.println(r.method + " " + r.route + " -> " + body.substring(0, Math.min(body.length(), 100)));
            send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** One request: merged parameters (body first, then query) and uploaded files. */
    static final class Req {
        String method, route, host;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();

        void add(String k, String v) { params.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

        /** First non-empty value, or "". */
        String get(String k) {
            for (String v : params.getOrDefault(k, List.of())) if (v != null && !v.isEmpty()) return v;
            return "";
        }

        int num(String k, int def) {
            try { return Integer.parseInt(get(k).trim()); } catch (NumberFormatException e) { return def; }
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort()) + "/";
        java.net.URI uri = ex.getRequestURI();
        String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
        int i = path.indexOf("/api/");
        r.route = (i >= 0 ? path.substring(i + 1) : path.replaceFirst("^/+", "")).replaceAll("/+$", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(body, type, r);
        else if (type.contains("json")) json(body, r);
        else form(new String(body, StandardCharsets.UTF_8), r);
        form(uri.getRawQuery(), r);
        return r;
    }

    private static void form(String text, Req r) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                r.add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                r.add(k, v);
            }
        }
    }

    private static void json(byte[] body, Req r) {
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
            if (en.getValue().isJsonPrimitive()) r.add(en.getKey(), en.getValue().getAsString());
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    /** A small multipart/form-data reader: text parts become parameters, file parts are kept. */
    private static void multipart(byte[] body, String type, Req r) {
        Matcher m = BOUNDARY.matcher(type);
        if (!m.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + m.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (part.startsWith("--") || h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name == null) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file == null) {
                r.add(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                r.files.put(name, bytes);
                r.fileTypes.put(name, ct.find() ? ct.group(1).trim() : "application/octet-stream");
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
