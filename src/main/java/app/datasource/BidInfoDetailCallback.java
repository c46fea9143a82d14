/*
 * Relays a bid-info detail request to BidInfoSearch's listener. Before sending it reports a start
 * or a no-network error; on success it sends the json content, and it sends finish afterwards.
 * Errors and failures are passed on as they come, and a failure that carries a body becomes a
 * status built from any alert message in that body.
 */
package app.datasource;

import app.net.callback2.BaseJsonCallback;
import app.util.StringUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.CommonRoot;
import cn.jalmerel.bidding.bean.home.BidInfoDetailRoot;

import com.shizhefei.utils.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import okhttp3.Call;
import okhttp3.Request;

public class BidInfoDetailCallback extends BaseJsonCallback<BidInfoDetailRoot> {

    public final BidInfoSearch search;

    public BidInfoDetailCallback(BidInfoSearch search) {
        this.search = search;
    }

    @Override
    public void onSuccess(BidInfoDetailRoot response, int id) {
        BidInfoSearch.getListener(search).onSuccess(response.getJsonContent());

    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // onFinish is sent after the parent's onAfter has run.
        BidInfoSearch.getListener(search).onFinish();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (NetworkUtils.hasNetwork(GyApplication.instance)) {
            BidInfoSearch.getListener(search).onStart();
        } else {
            BidInfoSearch.getListener(search).onError(new Exception());
        }
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        BidInfoSearch.getListener(search).onError(e);
    }

    @Override
    public void onFail(String message) {
    	BidInfoSearch.getListener(search).onFailure(message);
    }

    @Override
    public void onFail(String message, int code) {
        super.onFail(message, code);
    }

    @Override
    public void onFail(String message, int code, String body) {
        super.onFail(message, code, body);
        try {
            // An empty body gives the plain message and code.
            if (StringUtils.isEmpty(body)) {
                if (BidInfoSearch.getListener(search) != null) {
                    BidInfoSearch.getListener(search).onStatus(message, code);
                }
            } else {
                // The body is read as a CommonRoot to look for an alert message. A malformed body
                // throws JsonSyntaxException, which is only printed, so no status is sent in that
                // case.
                CommonRoot bidInfoRoot = new Gson().fromJson(body, CommonRoot.class);
                if (bidInfoRoot != null && bidInfoRoot.getJsonContent() != null
                        && !StringUtils.isEmpty(bidInfoRoot.getJsonContent().getAlertMessage())) {
                    // For example, a 403 carrying an alert text reaches the listener as that text
                    // with code 1403, so it can be told apart from a plain 403.
                    if (BidInfoSearch.getListener(search) != null) {
                        // a server alert message is reported with the status code shifted by 1000
                        BidInfoSearch.getListener(search).onStatus(bidInfoRoot.getJsonContent().getAlertMessage(),
                                code + 1000);
                    }
                } else {
                    // Without an alert message, the original message and code are reported
                    // unchanged.
                    if (BidInfoSearch.getListener(search) != null) {
                        BidInfoSearch.getListener(search).onStatus(message, code);
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

}
