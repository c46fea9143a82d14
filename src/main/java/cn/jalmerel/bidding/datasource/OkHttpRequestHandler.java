/*
 * Adapts OkHttpUtils to the MVC RequestHandle: cancle cancels every call tagged with the stored
 * activity, and isRunning returns false whatever state any call is in.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import com.shizhefei.mvc.RequestHandle;
import com.zhy.http.okhttp.OkHttpUtils;

public class OkHttpRequestHandler implements RequestHandle {

    private OkHttpUtils okHttpUtils;

    private Activity tag;

    public OkHttpRequestHandler(OkHttpUtils okHttpUtils,Activity tag) {
        this.okHttpUtils = okHttpUtils;
        this.tag = tag;
    }

    @Override
    public void cancle() {
        okHttpUtils.cancelTag(tag);
    }

    @Override
    public boolean isRunning() {
        return false;
    }
}
