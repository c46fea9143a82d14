package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's HTTP backend on the JDK's HTTP server, bound to 127.0.0.1.
 * In-process: {@code BackendServer s = BackendServer.start(0); ... s.port(); s.stop();}
 * Alone: {@code java backend.BackendServer [port]}. The port comes from the argument, else the
 * system property backend.port, else the environment variable BACKEND_PORT, else 8089; 0 picks
 * a free port. Data is read from the class path under /backend/.
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 8089;

    /** Handler of one path. Returns an envelope map or an {@link Out.Html} page. */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixes = new HashMap<>();
    private final Set<String> lowerCase = new HashSet<>();
    private final Store store = new Store();
    private HttpServer http;
    private ExecutorService pool;

    private BackendServer() {
        AccountApi.register(this);
        InfoApi.register(this);
        TradeApi.register(this);
        LoanApi.register(this);
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        log("listening on http://127.0.0.1:" + s.port() + " (" + s.routes.size() + " paths)");
        return s;
    }

    /** Starts on the configured port (backend.port / BACKEND_PORT / 8089). */
    public static BackendServer start() throws IOException {
        return start(configuredPort());
    }

    public static int configuredPort() {
        String v = System.getProperty("backend.port");
        if (v == null || v.isEmpty()) v = System.getenv("BACKEND_PORT");
        return v == null || v.isEmpty() ? DEFAULT_PORT : Integer.parseInt(v.trim());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value the app's base URL settings take. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        log("stopped");
    }

    /** The last SMS code the stand-in "sent" to this phone (the SMS gateway is its log). */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            String code = null;
            for (Map<String, Object> x : store.t("sms")) if (Store.s(x, "phone").equals(phone)) code = Store.s(x, "code");
            return code;
        }
    }

    /** The push registration the user with this phone uploaded last: {registrationID, pushDeviceType}, or null. */
    public String[] lastPushRegistration(String phone) {
        synchronized (store) {
            Map<String, Object> u = store.userByPhone(phone);
            String[] reg = null;
            for (Map<String, Object> x : store.t("pushIds")) {
                if (u != null && Store.l(x, "uid") == Store.l(u, "UserId")) reg = new String[]{Store.s(x, "rid"), Store.s(x, "device")};
            }
            return reg;
        }
    }

    /** Copies of the records of one table (users, feedback, redeem, track, ...), for checks from outside. */
    public List<Map<String, Object>> records(String table) {
        synchronized (store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : store.t(table)) out.add(new HashMap<>(x));
            return out;
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[backend " + LocalTime.now().withNano(0) + "] " + line);
    }

    // ---- routing

    void on(String path, Route r) {
        routes.put(path, r);
    }

    /** A route for every path starting with the prefix (pages such as /detail/{id}.html). */
    void prefix(String path, Route r) {
        prefixes.put(path, r);
    }

    /** Paths whose beans read jsonContent/pageContent/pageCount in lower case. */
    void lowerCase(String... paths) {
        for (String p : paths) lowerCase.add(p);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Object answer;
        int code = 200;
        try {
            Map<String, String> params = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            byte[] body = read(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new HashMap<>();
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) multipart(body, type, params, files);
            else form(new String(body, StandardCharsets.UTF_8), params);
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixes.entrySet()) if (path.startsWith(e.getKey())) route = e.getValue();
            }
            synchronized (store) {
                Req r = new Req(path, params, store);
                r.files.putAll(files);
                String host = ex.getRequestHeaders().getFirst("Host");
                r.base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
                r.lowerCase = lowerCase.contains(path);
                if (route == null) {
                    log("unknown path " + ex.getRequestMethod() + " " + path);
                    answer = Out.env(r, 400, "接口不存在：" + path);
                } else {
                    answer = call(route, r);
                }
                if (answer instanceof Map && r.lowerCase) Out.lowerCase(cast(answer));
            }
        } catch (Exception e) {
            log("bad request " + path + ": " + e);
            answer = Out.env(null, 400, "请求无法解析");
        }
        byte[] out;
        String contentType;
        if (answer instanceof Out.Html) {
            out = ((Out.Html) answer).body.getBytes(StandardCharsets.UTF_8);
            contentType = "text/html;charset=utf-8";
        } else if (answer instanceof Bytes) {
            out = ((Bytes) answer).data;
            contentType = ((Bytes) answer).type;
        } else {
            out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
            contentType = "application/json;charset=utf-8";
            log(ex.getRequestMethod() + " " + path + " -> " + cast(answer).get("msg"));
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object call(Route route, Req r) {
        try {
            return route.handle(r);
        } catch (Out.Fail f) {
            return Out.env(r, f.code, f.getMessage());
        } catch (Exception e) {
            log("error in " + r.path + ": " + e);
            e.printStackTrace(System.out);
            return Out.env(r, 400, "处理失败：" + e.getMessage());
        }
    }

    /** Raw bytes with a content type (CSV files, images). */
    static final class Bytes {
        final byte[] data;
        final String type;

        Bytes(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** k=v&k=v, URL-decoded as UTF-8; a value that does not decode is kept as sent. */
    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** multipart/form-data: fields into params, file parts into files (same name repeated: name, name#2, ...). */
    private static void multipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            if (name != null) {
                if (head.contains("filename=")) {
                    String key = name;
                    for (int k = 2; files.containsKey(key); k++) key = name + "#" + k;
                    files.put(key, data);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = head.indexOf('"', i) + 1;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
