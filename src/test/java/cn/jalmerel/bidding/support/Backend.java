package cn.jalmerel.bidding.support;

import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls;
import backend.BackendServer;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The backend stand-in (stubs/server), started once per test JVM on 127.0.0.1 at the port of the app's
 * settings (res/values/strings.xml: 8089), or at -Dbackend.port. With another port, {@link #point()} re-points
 * the app's base URLs after GyApplication has set them from the settings.
 */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(BackendServer.configuredPort());
            } catch (java.io.IOException e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
        }
        return server;
    }

    /**
     * Starts the stand-in if needed and points the app's request base URLs at it. On another port than the
     * settings', requests the app still builds from the settings (GyApplication.configApi runs again after the
     * agreement) go to the stand-in too.
     */
    public static BackendServer point() {
        BackendServer s = get();
        ApiRequest.ApiConfig.baseUrl = s.baseUrl();
        ApiUrls.baseHost = s.baseUrl();
        final HttpUrl setting = HttpUrl.parse(GyApplication.instance.getString(R.string.api_base_url));
        final int port = s.port();
        if (setting != null && setting.port() != port) {
            OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
            OkHttpUtils.initClient(client.newBuilder().addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                if (url.host().equals(setting.host()) && url.port() == setting.port()) {
                    request = request.newBuilder().url(url.newBuilder().port(port).build()).build();
                }
                return chain.proceed(request);
            }).build());
        }
        return s;
    }

    /** A form POST to a path of the stand-in, the form as the app sends it ("k=v&k=v"); the answer's text. */
    public static String post(String path, String form) {
        return http(get().baseUrl() + path, form);
    }

    /** A GET of a path of the stand-in, or of a URL it served; the answer's text. */
    public static String page(String pathOrUrl) {
        return http(pathOrUrl.startsWith("http") ? pathOrUrl : get().baseUrl() + pathOrUrl, null);
    }

    /** Form fields, URL-encoded: "k=v&k=v". */
    public static String form(String... kv) {
        StringBuilder body = new StringBuilder();
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                body.append(body.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }

    /** The value of the first field of that name in a JSON answer (a string or a number). */
    public static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)\"?").matcher(json);
        if (!m.find()) {
            throw new IllegalStateException(name + " not in " + json);
        }
        return m.group(1);
    }

    /** The newest record of a stand-in table whose field has the value, or null. */
    public static Map<String, Object> record(String table, String field, Object value) {
        Map<String, Object> found = null;
        for (Map<String, Object> row : get().records(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))) {
                found = row;
            }
        }
        return found;
    }

    private static String http(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (form != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in unreachable: " + url, e);
        }
    }
}
