/*
 * Maps OkHttp callback events for the detail request onto the loader's ResultCallback. onBefore
 * reports either a start or an immediate error. A success passes on the parsed content, an error
 * or failure passes on its exception, message or status code, and onAfter ends the sequence with
 * onFinish.
 */
package app.auction;

import app.net.callback2.BaseJsonCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.AuctionDetailsRoot;

import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 信息详情的请求回调
 */
public class AuctionDetailRequest extends BaseJsonCallback<AuctionDetailsRoot> {


    public final AuctionDetailLoader loader;

    public AuctionDetailRequest(AuctionDetailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(AuctionDetailsRoot data, int id) {

        // Only getJsonContent() of the parsed root is passed to the callback, not the root itself.
        AuctionDetailLoader.getListener(loader).onSuccess(data.getJsonContent());

    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // The base handling runs first, and then onFinish is called whatever the outcome was.
        AuctionDetailLoader.getListener(loader).onFinish();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // With no network, the callback gets an error that carries no message, and the return
        // skips onStart.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            AuctionDetailLoader.getListener(loader).onError(new Exception());
            return;
        }
        AuctionDetailLoader.getListener(loader).onStart();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AuctionDetailLoader.getListener(loader).onError(e);
    }

    @Override
    public void onFail(String error) {
        AuctionDetailLoader.getListener(loader).onFailure(error);
    }

    @Override
    public void onFail(String message, int code) {
        super.onFail(message, code);
        // The base handling runs first; then the message and status code go to onStatus, but only
        // when a listener is set.
        if (AuctionDetailLoader.getListener(loader) != null) {
            AuctionDetailLoader.getListener(loader).onStatus(message, code);
        }
    }
}
