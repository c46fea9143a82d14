/*
 * Fetches the detail of one tender document by tenderId and reports the outcome to a
 * ResultCallback through BiddingDocumentCallback.
 */
package app.datasource;

import java.util.HashMap;

import app.bidding.api.ApiRequest;
import app.net.callback.ResultCallback;
import app.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class BiddingDocumentLoader {
    public ResultCallback listener;

    public BiddingDocumentLoader(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * The callback uses this static accessor to reach the listener.
     */
    public static ResultCallback getListener(BiddingDocumentLoader loader) {
        return loader.listener;
    }

    public void loadDetail(String tenderId) {
        HashMap<String, String> p = new HashMap<>();
        p.put("tenderId", tenderId);
        ApiRequest request = new ApiRequest(true, "/jrzb-pub/api/tenderLibrary/getTenderLibraryDetail", StringUtils.toParamArray(p));

        // Unlike the list sources, this request is not tagged with an activity.
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new BiddingDocumentCallback(this));
    }
}
