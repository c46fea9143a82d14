/*
 * Pages through the tender library list for the list framework, filtered by optional industry,
 * keyword and product names. Each request rebuilds the params map from the current fields, so
 * filter changes apply on the next refresh or loadMore. TenderLibraryCallback sets hasMore by
 * comparing the returned count with pageSize, which it reads through the static accessor.
 */
package app.datasource;

import android.app.Activity;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.util.StringUtils;
import cn.jalmerel.bidding.bean.home.TenderLibraryBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

//标讯
public class TenderLibrarySource implements IAsyncDataSource<List<TenderLibraryBean>> {

    public ApiRequest request;
    public int page = 1;
    public int pageSize = 10;
    /**
     * 是否加载更多
     */
    public boolean hasMore;
    /**
     * A public field with no setter here; assign it directly to filter by industry.
     */
    public String industryId;
    public String keyWord;
    public String productNames;
    /**
     * Rebuilt on every requestPage, so it holds the parameters of the last request.
     */
    public HashMap<String, String> params;
    public Activity activity;

    public TenderLibrarySource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<TenderLibraryBean>> sender) throws Exception {
        page = 1;
        return requestPage(sender, page);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<TenderLibraryBean>> sender) throws Exception {
        final int requested = ++page;
        // The rollback steps page back only if page still equals the requested number, so a
        // refresh in between keeps page at 1.
        return requestPage(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }), requested);
    }

    /**
     * The page parameter shadows the field, and the number passed in is the one sent as curPage.
     */
    public final RequestHandle requestPage(ResponseSender<List<TenderLibraryBean>> sender, int page) {
        params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("curPage", "" + page);

        if (!TextUtils.isEmpty(industryId)) {
            params.put("industryId", "" + industryId);
        }
        // keyWord is always sent, as an empty string when unset or empty, while industryId and
        // productNames are left out when empty.
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyWord", "" + keyWord);
        } else {
            params.put("keyWord", "");
        }
        if (!TextUtils.isEmpty(productNames)) {
            params.put("productNames", productNames);
        }

        request = new ApiRequest("/jrzb-pub/api/tenderLibrary/getTenderLibraryList", StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new TenderLibraryCallback(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }


    /**
     * Returns the value passed in.
     */
    public static boolean setHasMore(TenderLibrarySource source, boolean hasMore) {
        source.hasMore = hasMore;
        return hasMore;
    }

    public static int getPageSize(TenderLibrarySource source) {
        return source.pageSize;
    }


    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setProductNames(String productNames) {
        this.productNames = productNames;
    }

}
