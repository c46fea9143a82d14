package cn.jalmerel.bidding.support;

import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls;
import backend.BackendServer;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;

import com.zhy.http.okhttp.OkHttpUtils;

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
}
