/*
 * Pages through the monitored bidding items of one subscription. Each request posts the page, size
 * and subscribeId, plus optional keyword, city and keyword-type filters, to the monitoring search
 * endpoint. BiddingListCallback2 handles each reply and uses the static accessors, while hasMore
 * returns the hasNextPage flag they set. loadMore passes its page number explicitly and wraps the
 * sender with a rollback of its own increment.
 */
package app.datasource;

import android.app.Activity;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.ui.callback.ButtonStateListener;
import app.util.StringUtils;

import cn.jalmerel.bidding.bean.company.BiddingBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitoringDataSource implements IAsyncDataSource<List<BiddingBean>> {
    public int pageNo = 1;

    public boolean hasNextPage = false;

    public int pageSize = 10;

    public String keyword;
    public String cityIds;
    public String subscribeId;

    /**
     * -1 means no keyword type, and requestPage then leaves keyWordType out.
     */
    public int keywordType = -1;

    public ApiRequest request;

    public Activity activity;

    public int startValue = 1;

    public ButtonStateListener listener;

    public MonitoringDataSource(Activity activity,String subscribeId) {
        this.activity = activity;
        this.subscribeId = subscribeId;
    }

    // accessors used by the response callback
    public static ButtonStateListener getListener(MonitoringDataSource source) {
        return source.listener;
    }

    public static int getPageSize(MonitoringDataSource source) {
        return source.pageSize;
    }

    public static boolean setHasNextPage(MonitoringDataSource source, boolean hasNextPage) {
        source.hasNextPage = hasNextPage;
        return hasNextPage;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<BiddingBean>> sender) throws Exception {
        pageNo = 1;
        // refresh asks for page 1 directly, matching the pageNo it just reset.
        return requestPage(sender,1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<BiddingBean>> sender) throws Exception {
        final int requested = ++pageNo;
        // The same requested value is sent as curPage and checked by the rollback, which lowers
        // pageNo only if no other load changed it in between. For example, pageNo 3 becomes
        // requested 4, and the rollback returns it to 3.
        return requestPage(new PageRetrySender<>(sender, () -> { if (pageNo == requested) pageNo--; }), requested);
    }

    @Override
    public boolean hasMore() {
        return hasNextPage;
    }

    public final RequestHandle requestPage(final ResponseSender<List<BiddingBean>> sender, int curPage) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", "" + pageSize);
        params.put("curPage", "" + curPage);
        // Concatenation sends a null subscribeId as the text "null".
        params.put("subscribeId", "" + subscribeId);
        // Each optional filter is added only when set, so an empty keyword or city list is left
        // out rather than sent blank.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyWord", "" + keyword);
        }

        if (!TextUtils.isEmpty(cityIds)) {
            params.put("cityIds", "" + cityIds);
        }
        if (keywordType != -1) {
            params.put("keyWordType", "" + keywordType);
        }


        request = new ApiRequest("/jrzb-search/api/dataSearch/getMonitoringAllInfoList", StringUtils.toParamArray(params));
        // The callback receives this source, not only the sender, so it can reach the accessors
        // above.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new BiddingListCallback2(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public void setOnListListener(ButtonStateListener listener) {
        this.listener = listener;
    }

}
