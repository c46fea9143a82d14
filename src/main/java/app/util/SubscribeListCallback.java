/*
 * Network callback that tells the main activity whether the subscription list has any entries, and
 * logs each stage of the request.
 */
package app.util;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetRoot;

import app.net.callback2.NetCallback;

import okhttp3.Request;

public class SubscribeListCallback extends NetCallback<SubscribeSetRoot> {

    public final MainActivity activity;

    public SubscribeListCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onFail(String errMsg) {
        LogUtil.logError(errMsg);
    }


    @Override
    public void onSuccess(SubscribeSetRoot subscribeSetRoot, int id) {
        // A null page content and an empty one both count as no subscriptions, so setShowSubscribe
        // receives false in either case.
        if (subscribeSetRoot.getPageContent() != null && subscribeSetRoot.getPageContent().size() > 0) {
            activity.setShowSubscribe(true);
            LogUtil.logError("activity.setShowSubscribe(true); ");
        } else {
            activity.setShowSubscribe(false);
            LogUtil.logError("activity.setShowSubscribe(false); ");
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
}
