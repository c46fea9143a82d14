/*
 * Keeps the user-agreement and privacy-agreement URLs in static fields shared by every caller, and
 * also starts the post-login routing. loadCachedUrls reads each URL from a JSON cache and keeps it
 * if it is under fifteen days old, otherwise it asks the server; UserAgreementUrlCallback and
 * PrivacyUrlCallback then overwrite the static field and re-cache with a fresh timestamp. Routing
 * runs loadUserInfo, then UserCheckPresenter.checkUserInfo, then checkSubscribePage, and
 * MainRouteCallback picks the MainActivity tab.
 */
package app.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.util.ListUtils;
import app.util.SpUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.user.LoginActivity;

import com.google.gson.Gson;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 服务协议管理类
 */
public class AgreementManager {
    /**
     * Created lazily by getInstance; the URLs themselves are static, so any instance reads the
     * same values.
     */
    public static AgreementManager instance;
    /**
     * Defaults used until loadCachedUrls or a fetch callback replaces them, on the configured base URL
     * (GyApplication.configApi sets it before the first use).
     */
    public static String userAgreementUrl = app.bidding.api.ApiRequest.ApiConfig.baseUrl + "/jrzb-pub/api/pubInfo/sysContent?ChannelId=2";
    public static String privacyAgreementUrl = app.bidding.api.ApiRequest.ApiConfig.baseUrl + "/jrzb-pub/api/pubInfo/sysContent?ChannelId=5";

    public int pageType = 2;

    /**
     * Static so the network callbacks can update it without an instance; returns its argument
     * unchanged.
     */
    public static String setUserAgreementUrl(String url) {
        userAgreementUrl = url;
        return url;
    }

    public static String setPrivacyAgreementUrl(String url) {
        privacyAgreementUrl = url;
        return url;
    }

    public static AgreementManager getInstance() {
        if (instance == null) {
            synchronized (AgreementManager.class) {
                if (instance == null) {
                    instance = new AgreementManager();
                }
            }
        }
        return instance;
    }

    /**
     * A user who is not logged in gets no request, so no navigation follows from this call.
     */
    public static void checkSubscribePage(Activity activity) {
        if (!GyApplication.instance.isUserLogined()) {
            return;
        }
        ApiRequest request = new ApiRequest("/jrzb-behavior/api/subscribenew/isGoToSubscribePage", new String[][]{});
        // Short 1000 ms read timeout; a timeout reaches MainRouteCallback.onError, which still
        // opens the home tab.
        OkHttpUtils.postString().url(request.url).content(request.body).tag("subscribeCount").build().readTimeOut(1000L).execute(new MainRouteCallback(activity));
    }

    public static void loadUserInfo(Activity activity) {
        GyApplication.instance.loadUserInfoFromHttp(new UserCheckPresenter(activity));
    }

    /**
     * Asynchronous: the static privacy URL keeps its current value until PrivacyUrlCallback
     * succeeds with a non-empty URL.
     */
    public final void requestPrivacyAgreementUrl() {
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getPageInfo", new String[][]{{"type", "7"}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new PrivacyUrlCallback(this));
    }

    public String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }

    public final void requestUserAgreementUrl() {
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getPageInfo", new String[][]{{"type", "1"}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new UserAgreementUrlCallback(this));
    }

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    /**
     * Handles the two URLs independently; an empty cache, unparsable JSON, an entry fifteen or
     * more days old, or an empty cached URL each trigger a fresh request.
     */
    public void loadCachedUrls() {
        //获取缓存URL
        String userUrlJsonContent = SpUtils.getDefault().getString("USER_AGREEMENT_URL");
        if (!TextUtils.isEmpty(userUrlJsonContent)) {
            try {
                // A cached entry with no jsonContent throws here and is caught below, which falls
                // back to a request.
                URLBean userUrlBean = new Gson().fromJson(userUrlJsonContent, URLBean.class);
                if (ListUtils.isWithinFifteenDays(userUrlBean.getLastTime())) {
                    if (!TextUtils.isEmpty(userUrlBean.getJsonContent().getUrl())) {
                        userAgreementUrl = userUrlBean.getJsonContent().getUrl();
                    } else {
                        requestUserAgreementUrl();
                    }
                } else {
                    requestUserAgreementUrl();
                }
            } catch (Exception e) {
                e.printStackTrace();
                requestUserAgreementUrl();
            }
        } else {
            requestUserAgreementUrl();
        }

        //获取缓存URL
        String privacyUrlJsonContent = SpUtils.getDefault().getString("PRIVACY_AGREEMENT_URL");
        if (!TextUtils.isEmpty(privacyUrlJsonContent)) {
            try {
                URLBean privacyUrlBean = new Gson().fromJson(privacyUrlJsonContent, URLBean.class);
                if (ListUtils.isWithinFifteenDays(privacyUrlBean.getLastTime())) {
                    if (!TextUtils.isEmpty(privacyUrlBean.getJsonContent().getUrl())) {
                        privacyAgreementUrl = privacyUrlBean.getJsonContent().getUrl();
                    } else {
                        requestPrivacyAgreementUrl();
                    }
                } else {
                    requestPrivacyAgreementUrl();
                }
            } catch (Exception e) {
                e.printStackTrace();
                requestPrivacyAgreementUrl();
            }
        } else {
            requestPrivacyAgreementUrl();
        }
    }

    /**
     * Starts LoginActivity from the given context with no extras.
     */
    public void openLoginPage(Context context) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        context.startActivity(loginIntent);
    }
}
