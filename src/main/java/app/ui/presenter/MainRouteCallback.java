/*
 * Decides where to land after the subscribe-page check: it opens MainActivity in a new task,
 * passing an int extra keyed by MainActivity's simple name, then finishes the calling activity.
 * Only a successful response with isGoToSubscribePage equal to 1 passes 2; a missing jsonContent,
 * any other flag value, a network error or an onFail all pass 0. So each outcome leaves the caller
 * finished.
 */
package app.ui.presenter;

import android.app.Activity;
import android.content.Intent;

import app.net.callback2.NetCallback;
import app.util.LogUtil;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.bean.subscribe.GoPageRoot;

import okhttp3.Call;
import okhttp3.Request;

public class MainRouteCallback extends NetCallback<GoPageRoot> {
    public final Activity activity;

    public MainRouteCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoPageRoot result, int id) {
        // Example: jsonContent with isGoToSubscribePage 1 passes extra 2; a null jsonContent or a
        // value of 0 takes the else branch and passes 0.
        if (result.getJsonContent() != null && 1 == result.getJsonContent().getIsGoToSubscribePage()) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(MainActivity.class.getSimpleName(), 2);
            activity.startActivity(intent);

            activity.finish();
        } else {
            //跳转到首页
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(MainActivity.class.getSimpleName(), 0);
            activity.startActivity(intent);

            activity.finish();
        }
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        LogUtil.logError("onAfter");

    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        LogUtil.logError("onAfter");

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Superclass handling runs first, then the same fallback to tab 0 as onFail.
        super.onError(call, e, id);

        //跳转到首页
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MainActivity.class.getSimpleName(), 0);
        activity.startActivity(intent);

        activity.finish();
    }

    @Override
    public void onFail(String errorMessage) {
        LogUtil.logError(errorMessage);

        //跳转到首页
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MainActivity.class.getSimpleName(), 0);
        activity.startActivity(intent);

        activity.finish();
    }
}
