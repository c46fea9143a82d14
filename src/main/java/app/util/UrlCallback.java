/*
 * Callback that shares the URL from a successful response through WebEventHandler and toasts
 * failure messages.
 */
package app.util;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.URLBean;

import app.net.callback2.NetCallback;

public class UrlCallback extends NetCallback<URLBean> {

    public final BaseActivity activity;

    public UrlCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(activity, message);
    }

    @Override
    public void onSuccess(URLBean urlBean, int id) {
        // This assumes getJsonContent() is non-null; the response is not checked first.
        WebEventHandler.share(activity, urlBean.getJsonContent().getUrl());
    }
}
