/*
 * Stores a fetched user-agreement URL: a non-empty URL replaces AgreementManager's static value
 * and is saved under USER_AGREEMENT_URL together with the fetch time, which is what loadCachedUrls
 * tests against its fifteen-day limit.
 */
package app.ui.presenter;

import android.text.TextUtils;

import app.net.callback2.NetCallback;
import app.util.SpUtils;

import cn.jalmerel.bidding.bean.URLBean;

import com.google.gson.Gson;

public class UserAgreementUrlCallback extends NetCallback<URLBean> {

    public final AgreementManager agreementManager;

    public UserAgreementUrlCallback(AgreementManager agreementManager) {
        this.agreementManager = agreementManager;
    }

    @Override
    public void onSuccess(URLBean result, int id) {
        //缓存用户协议URL
        if (result.getJsonContent() != null && !TextUtils.isEmpty(result.getJsonContent().getUrl())) {
            AgreementManager.setUserAgreementUrl(result.getJsonContent().getUrl());

            // Set before toJson so the cached entry holds this fetch's time.
            result.setLastTime(System.currentTimeMillis());
            SpUtils.getDefault().putString("USER_AGREEMENT_URL", new Gson().toJson(result));
        }
    }

    /**
     * A failed fetch leaves the current URL and cache as they were, so the next loadCachedUrls
     * call tries again.
     */
    @Override
    public void onFail(String errorMessage) {

    }
}
