/*
 * Relays the lifecycle of the tender document detail request to the loader's ResultCallback.
 * Before sending, the listener gets onStart or onError; on success it gets onSuccess with the
 * parsed content. On server failure it gets onFailure or onStatus, and afterwards onFinish. Only
 * onFail with a code checks the listener for null, while the other methods call it directly.
 */
package app.datasource;

import app.net.callback2.BaseJsonCallback;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.BiddingDocumentRoot;

import com.shizhefei.utils.NetworkUtils;

public class BiddingDocumentCallback extends BaseJsonCallback<BiddingDocumentRoot> {
    public final BiddingDocumentLoader loader;

    public BiddingDocumentCallback(BiddingDocumentLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onSuccess(BiddingDocumentRoot response, int id) {
        BiddingDocumentLoader.getListener(loader).onSuccess(response.getJsonContent());
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        BiddingDocumentLoader.getListener(loader).onFinish();
    }

    @Override
    public void onFail(String message) {
        BiddingDocumentLoader.getListener(loader).onFailure(message);
    }

    @Override
    public void onBefore(okhttp3.Request request, int id) {
        super.onBefore(request, id);

        // With no network, the listener gets a bare Exception and onStart is skipped.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            BiddingDocumentLoader.getListener(loader).onError(new Exception());
            return;
        }
        BiddingDocumentLoader.getListener(loader).onStart();
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        BiddingDocumentLoader.getListener(loader).onError(e);
    }

    @Override
    public void onFail(String message, int code) {
        // Base handling runs first, then the message and code are passed on as a status.
        super.onFail(message, code);
        if (BiddingDocumentLoader.getListener(loader)!=null){
            BiddingDocumentLoader.getListener(loader).onStatus(message,code);
        }
    }
}
