/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves: the request
 * callback. In the build the app used, every step but parseNetworkResponse had an empty body, so
 * subclasses call super on them.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Called on the thread that executes the request, before it is sent. */
    public void onBefore(Request request, int id) {
    }

    /** Called on the main thread after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Download progress, on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Called on OkHttp's worker thread with a successful response. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(T response, int id) {
    }
}
