package cn.jalmerel.bidding.support;

import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls;
import backend.BackendServer;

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

    /** Starts the stand-in if needed and points the app's request base URLs at it. */
    public static BackendServer point() {
        BackendServer s = get();
        ApiRequest.ApiConfig.baseUrl = s.baseUrl();
        ApiUrls.baseHost = s.baseUrl();
        return s;
    }
}
