/*
 * Pages through the agency list under the list framework's IAsyncDataSource contract. refresh
 * resets page to 1 and loadMore advances it. Both post the same query, built from the current
 * page, pageSize and orderType plus the optional city and keyword filters. AgencyCallback then
 * writes hasMore back through the static accessors and notifies the Listener. Filters set through
 * the setters take effect on the next refresh or loadMore.
 */
package app.datasource;

import android.app.Activity;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.util.StringUtils;
import cn.jalmerel.bidding.bean.company.AgencyBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

//代理商
public class AgencySource implements IAsyncDataSource<List<AgencyBean>> {
    /**
     * Current page number. requestPage reads this field directly, so it must already hold the
     * wanted page before each request.
     */
    public int page;
    public int pageSize = 10;
    public Listener listener;
    public int orderType = 0;
    public boolean hasMore = false;
    public Activity activity;
    public String keyword;
    public String cityIds;

    public AgencySource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<AgencyBean>> sender) throws Exception {
        page = 1;
        return requestPage(sender);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<AgencyBean>> sender) throws Exception {
        // Captures the incremented page so the rollback below can compare against it.
        final int requested = ++page;
        // The rollback runnable steps page back only if page still equals the requested number.
        // For example, if a refresh has reset page to 1 in the meantime, page 3's rollback leaves
        // it at 1.
        return requestPage(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }));
    }

    public final RequestHandle requestPage(ResponseSender<List<AgencyBean>> sender) {
        ApiRequest request;
        HashMap<String, String> p = new HashMap<>();
        p.put("curPage", page + "");
        p.put("pageSize", pageSize+"");
        p.put("orderType", orderType+"");
        // cityIds and keyword are sent only when non-empty, while orderType is always sent and
        // defaults to 0.
        if (!TextUtils.isEmpty(cityIds)){
            p.put("cityIds",cityIds+"");
        }
        if (!TextUtils.isEmpty(keyword)){
            p.put("keyword",keyword);
        }
        request = new ApiRequest("/jrzb-enterprise/api/enterprise/queryAgencyList", StringUtils.toParamArray(p));

        // Tags the call with the activity, the same activity that is handed to the returned
        // ActivityRequestHandle.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new AgencyCallback(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }


    public void onHasMoreChanged(boolean hasMore) {
    }

    /**
     * Lets a screen react when a first-page load starts and receive the total string of each
     * non-null response.
     */
    public interface Listener {
        void onBefore();
        void onResult(String total);
    }

    /**
     * These static accessors take the source explicitly, and AgencyCallback uses them to read and
     * update this source's state.
     */
    public static Listener getListener(AgencySource source) {
        return source.listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static int getPage(AgencySource source) {
        return source.page;
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setHasMore(AgencySource source, boolean hasMore) {
        source.hasMore = hasMore;
        return source.hasMore;
    }

    public static int getPageSize(AgencySource source) {
        return source.pageSize;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
