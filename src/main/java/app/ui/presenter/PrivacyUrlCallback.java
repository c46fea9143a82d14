/*
 * Stores a fetched privacy-agreement URL: a non-empty URL replaces AgreementManager's static value
 * and is cached as JSON with the current time, which AgreementManager.loadCachedUrls later checks
 * against its fifteen-day window.
 */
package app.ui.presenter;

import android.text.TextUtils;

import app.net.callback2.NetCallback;
import app.util.SpUtils;

import cn.jalmerel.bidding.bean.URLBean;

import com.google.gson.Gson;

public class PrivacyUrlCallback extends NetCallback<URLBean> {

    public final AgreementManager agreementManager;

    public PrivacyUrlCallback(AgreementManager agreementManager) {
        this.agreementManager = agreementManager;
    }

    @Override
    public void onSuccess(URLBean result, int id) {
        if (result.getJsonContent() != null && !TextUtils.isEmpty(result.getJsonContent().getUrl())) {
            AgreementManager.setPrivacyAgreementUrl(result.getJsonContent().getUrl());

            // The timestamp is set before serialising so the cached copy carries the fetch time.
            result.setLastTime(System.currentTimeMillis());
            SpUtils.getDefault().putString("PRIVACY_AGREEMENT_URL", new Gson().toJson(result));
        }
    }

    /**
     * Failure changes nothing, so the previous or default URL stays in use and the next
     * loadCachedUrls call retries.
     */
    @Override
    public void onFail(String errorMessage) {

    }
}
