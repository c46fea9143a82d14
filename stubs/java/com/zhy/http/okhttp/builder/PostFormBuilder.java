/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves: builds a form
 * POST; with files added it is sent as multipart/form-data.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds one OkHttp POST from the url, tag, params map and added files. With no file added, the
 * params go as a URL-encoded form. Otherwise everything is multipart, and each file's type is
 * guessed from its filename, with application/octet-stream as the fallback.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private Map<String, String> params;
    private final List<String[]> fileNames = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        fileNames.add(new String[]{name, filename});
        files.add(file);
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
                    form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
                    multipart.addFormDataPart(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            for (int i = 0; i < files.size(); i++) {
                String[] names = fileNames.get(i);
                String type = URLConnection.getFileNameMap().getContentTypeFor(names[1]);
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(names[0], names[1], RequestBody.create(mediaType, files.get(i)));
            }
            body = multipart.build();
        }
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(body).build());
    }
}
