/*
 * Handles the company-details request and opens the given target screen once the request succeeds.
 * The response body is not read; only success matters. The stored extra string is forwarded to the
 * screen. Failures and errors show a toast through the application instance, except the two
 * overrides that only defer to NetCallback.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 跳转企业详情
 */
public class CompanyDetailsCallback2 extends NetCallback<CompanyDetailsRoot> {

    public final Activity activity;
    public final String extra;
    public final Class targetClass;



    public CompanyDetailsCallback2(Activity activity, Class cls,String extra) {
        this.activity = activity;
        this.extra = extra;
        this.targetClass = cls;
    }

    @Override
    public void onSuccess(CompanyDetailsRoot result, int id) {
        Intent intent = new Intent(activity, targetClass);
        // The extra's key is the target class's canonical name, so the receiving screen must read
        // it with that same key.
        intent.putExtra(targetClass.getCanonicalName(), extra);
        activity.startActivity(intent);
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(GyApplication.instance, message);
    }

    @Override
    public void onFail(String message, int code) {
        super.onFail(message, code);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Some exceptions carry no message, so their toString() is shown instead of a null text.
        ToastUtils.showToast(GyApplication.instance, e.getMessage() != null ? e.getMessage() : e.toString());
    }

}
