/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves: an OkHttp
 * interceptor that logs each request and, when showResponse is set, each response (text bodies only).
 */
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class LoggerInterceptor implements Interceptor {

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.e(tag, "request: " + request.method() + " " + request.url());
        if (request.body() != null && isText(request.body().contentType())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.e(tag, "request body: " + buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        if (showResponse) {
            Log.e(tag, "response: " + response.code() + " " + response.message() + " " + response.request().url());
            if (response.body() != null && isText(response.body().contentType())) {
                // This stub logs at most 1 MiB of the body through peekBody and leaves the
                // response untouched. The library instead reads the whole body and rebuilds the
                // response around it.
                Log.e(tag, "response body: " + response.peekBody(1024 * 1024).string());
            }
        }
        return response;
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }
}
