package app.filter;

import android.content.Context;

/**
 * Fetches the device OAID and hands it to the callback. Reading an OAID needs the MSA OAID SDK
 * (with the certificate OaidHelper.getCachedOaid provides); this build carries no OAID provider,
 * so the callback receives an empty result, which callers treat as "no OAID".
 */
public class OaidFetcher {

    public final ResultCallback callback;

    public OaidFetcher(ResultCallback callback) {
        this.callback = callback;
    }

    public void fetch(Context context) {
        callback.onResult("");
    }
}
