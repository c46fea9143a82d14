/*
 * Loads the detail of one project prediction by id, optionally with a search keyword, and reports
 * the outcome to a ResultCallback through PredictionDetailCallback.
 */
package app.datasource;

import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.net.callback.ResultCallback;
import app.util.StringUtils;

import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;

//预测
public class PredictionLoader {
    public ResultCallback listener;
    public String keyword;
    public PredictionLoader(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * The callback uses this static accessor to reach the listener.
     */
    public static ResultCallback getListener(PredictionLoader loader) {
        return loader.listener;
    }

    public void load(String id) {
        HashMap<String, String> p = new HashMap<>();
        p.put("id", id);
        // The keyword is sent as keyWord only when it is set and non-empty, so setKeyword must be
        // called before load for it to apply.
        if (!TextUtils.isEmpty(keyword)){
            p.put("keyWord", keyword);
        }
        ApiRequest request = new ApiRequest(true, "/jrzb-search/api/projectPrediction/getProjectPredictionDetail", StringUtils.toParamArray(p));

        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new PredictionDetailCallback(this));
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
