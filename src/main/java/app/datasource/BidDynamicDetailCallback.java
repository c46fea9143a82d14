/*
 * Relays the article-detail request's lifecycle to the ArticleDetailLoader's listener. Before
 * sending it reports a start or a no-network error; after, it reports the json content on success,
 * or errors, failures and status codes.
 */
package app.datasource;

import app.net.callback2.BaseJsonCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.BidDynamicDetailRoot;

import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

public class BidDynamicDetailCallback extends BaseJsonCallback<BidDynamicDetailRoot> {

    public final ArticleDetailLoader loader;

    public BidDynamicDetailCallback(ArticleDetailLoader loader) {
        this.loader = loader;
    }


    @Override
    public void onSuccess(BidDynamicDetailRoot response, int id) {
        // The listener is read from the loader at each event, so a listener replaced on the loader
        // after sending still receives this result.
        ArticleDetailLoader.getListener(loader).onSuccess(response.getJsonContent());
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (NetworkUtils.hasNetwork(GyApplication.instance)) {
            ArticleDetailLoader.getListener(loader).onStart();
        } else {
            // A bare exception with no message marks the missing network.
            ArticleDetailLoader.getListener(loader).onError(new Exception());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ArticleDetailLoader.getListener(loader).onError(e);
    }

    @Override
    public void onFail(String message) {
        ArticleDetailLoader.getListener(loader).onFailure(message);
    }

    @Override
    public void onFail(String message, int code) {
        super.onFail(message, code);
        // The status code goes to the listener only when one is set.
        if (ArticleDetailLoader.getListener(loader) != null) {
            ArticleDetailLoader.getListener(loader).onStatus(message, code);
        }
    }

}
