/*
 * Loads one bid record's detail from the search service. It adds the keyword and the page it was
 * opened from when they are set, and BidInfoDetailCallback reports the outcome to the listener.
 */
package app.datasource;

import android.text.TextUtils;

import java.util.HashMap;

import app.bidding.api.ApiRequest;
import app.net.callback.ResultCallback;
import app.util.LogUtil;
import app.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class BidInfoSearch {

    public String keyWord;
    public String fromPage;
    public ResultCallback listener;

    public BidInfoSearch(ResultCallback listener) {
        this.listener = listener;
    }

    public static ResultCallback getListener(BidInfoSearch search) {
        return search.listener;
    }

    public void search(String infoId) {
        HashMap<String, String> paras = new HashMap<>();
        // id is always sent; keyWord and fromPage are sent only when non-empty, so a cleared
        // keyword is left out rather than sent blank.
        paras.put("id", infoId);
        if (!TextUtils.isEmpty(keyWord)){
            paras.put("keyWord", keyWord);
        }
        if (!TextUtils.isEmpty(fromPage)){
        paras.put("fromPage", fromPage);
        }
        // fromPage is logged on every search, even when it is null.
        LogUtil.logError("fromPage " + fromPage);
        ApiRequest request =
                new ApiRequest(true, "/jrzb-search/api/searchnew/searchBidInfo", StringUtils.toParamArray(paras));

        OkHttpUtils.postString().url(request.url).content(request.body).build()
                .execute(new BidInfoDetailCallback(this));
    }

    public void setKeyword(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLastPageName(String fromPage) {
        this.fromPage = fromPage;
    }

}
