// Stand-in backend (the app's real server can't be had here): the HTTP server, routing, parameter parsing, envelope and token check.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInBackend {
    /** The text the app treats as "session gone, log in again". */
    public static final String BAD_TOKEN = "Token有误 UserId只能传0";

    /** One handler: returns the envelope's data, or throws Fail for a code-201 answer. */
    interface Api { Object handle(Req r); }

    /** A failure answer: code (201 unless told) and msg. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(String msg) { this(201, msg); }
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** An uploaded multipart file. */
    public record Part(String name, String fileName, byte[] bytes) { }

    /** One request: its merged query and form parameters, files, the user its token names, and extra top-level fields. */
    static final class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        JSONObject user;
        int code = 200;
        final JSONObject extra = new JSONObject(true);

        Req(String path) { this.path = path; }
        String p(String k) { return params.get(k); }
        String p(String k, String def) { String v = params.get(k); return v == null || v.isEmpty() ? def : v; }
        int i(String k) { return i(k, 0); }
        int i(String k, int def) {
            String v = params.get(k);
            if (v == null || v.isEmpty()) return def;
            try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw new Fail("参数" + k + "有误"); }
        }
        double d(String k) {
            try { return Double.parseDouble(p(k, "0")); } catch (NumberFormatException e) { throw new Fail("参数" + k + "有误"); }
        }
        String need(String k) { String v = p(k, null); if (v == null) throw new Fail("缺少参数" + k); return v; }
        String uid() { return user.getString("userId"); }
        int page() { return Math.max(0, i("Page")); }
        int size() { return i("PageSize", 10) <= 0 ? 10 : i("PageSize", 10); }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in-backend"); t.setDaemon(true); return t; });
    private final Store store = new Store();
    private final Map<String, Api> routes = new HashMap<>();
    /** Paths the app calls before it has a token (or with a placeholder one): no token check. */
    private final Set<String> open = new HashSet<>(List.of("Version/Get", "Sms/Send", "Account/Login",
            "Account/WXLogin", "Account/LineLogin"));

    private StandInBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        AccountApi.register(this);
        ShopApi.register(this);
        LiveApi.register(this);
        store.users().forEach(u -> registerIm(((JSONObject) u).getString("imUserName"), ((JSONObject) u).getString("imUserName")));
    }

    /** Starts a fresh server (state seeded anew from seed.json) on 127.0.0.1 and a free port. */
    public static StandInBackend start() {
        try {
            StandInBackend b = new StandInBackend();
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public Store store() { return store; }

    /** State seeded anew from seed.json, for the next test on the same server. */
    public void reset() {
        store.reseed();
        store.users().forEach(u -> registerIm(((JSONObject) u).getString("imUserName"), ((JSONObject) u).getString("imUserName")));
    }

    /** Issues a session token for a seeded user, as a login would (for tests that start behind the login). */
    public String login(String userId) {
        synchronized (store) {
            JSONObject u = store.user(userId);
            registerIm(u.getString("imUserName"), u.getString("imUserName"));
            return store.newToken(userId);
        }
    }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        StandInBackend b = start();
        System.out.println(b.baseUrl());
    }

    void on(String path, Api api) { routes.put(norm(path), api); }

    /** Registers an IM account with the IM stand-ins; the app logs in to NIM and JMessage with imUserName as both name and token. */
    static void registerIm(String account, String token) {
        com.netease.nimlib.sdk.NIMClient.registerAccount(account, token);
        cn.jpush.im.android.api.JMessageClient.registerUser(account, token);
    }

    /** Path as matched: no leading/trailing slashes, repeated slashes made one. */
    static String norm(String path) {
        return path.replaceAll("/{2,}", "/").replaceAll("^/|/$", "");
    }

    private void serve(HttpExchange ex) throws IOException {
        JSONObject env = new JSONObject(true);
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Req r = new Req(norm(ex.getRequestURI().getPath()));
            if (r.path.startsWith("files/") && store.files.containsKey(r.path.substring(6))) {
                out = store.files.get(r.path.substring(6));
                type = "application/octet-stream";
            } else {
                parse(ex, r);
                Object data;
                synchronized (store) {
                    data = answer(r);
                }
                env.put("code", r.code);
                env.put("msg", r.code == 200 ? "成功" : r.extra.getString("msg"));
                env.put("data", data);
                r.extra.remove("msg");
                env.putAll(r.extra);
                out = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("msg", f.getMessage());
            env.put("data", null);
            out = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            env.put("code", 500);
            env.put("msg", String.valueOf(e));
            out = env.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object answer(Req r) {
        Api api = routes.get(r.path);
        if (api == null) throw new Fail("接口不存在: " + r.path);
        if (!open.contains(r.path)) {
            JSONObject u = store.userByToken(r.p("Token"));
            String uid = r.p("UserId");
            if (u == null || (uid != null && !uid.isEmpty() && !uid.equals("0") && !uid.equals(u.getString("userId"))))
                throw new Fail(BAD_TOKEN);
            r.user = u;
        }
        return api.handle(r);
    }

    // ---- parameters: query string, url-encoded form body, multipart body ----

    private static void parse(HttpExchange ex, Req r) throws IOException {
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("");
        if (ct.startsWith("multipart/")) multipart(body, ct, r);
        else if (body.length > 0 && (ct.isEmpty() || ct.startsWith("application/x-www-form-urlencoded")))
            form(new String(body, StandardCharsets.UTF_8), r.params);
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Bytes are read as ISO-8859-1 text so that they map 1:1 to chars and back. */
    private static void multipart(byte[] body, String ct, Req r) {
        int b = ct.indexOf("boundary=");
        if (b < 0) throw new Fail("multipart without boundary");
        String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) r.files.add(new Part(name, file, bytes));
            else if (name != null) r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
