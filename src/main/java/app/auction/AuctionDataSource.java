/*
 * Supplies pages of auction list items to the shizhefei MVC list framework. refresh resets to page
 * 1 and loadMore advances curPage, and both go through requestPage, which builds the search
 * parameters from the filter fields and posts them with OkHttpUtils. AuctionListRequest handles
 * the response: it reads pageSize, listener and firstLoad through the static accessors here and
 * writes hasMoreData back, so hasMore reflects the last successful response. The filter setters
 * only change fields, so a new filter takes effect on the next refresh or loadMore.
 */
package app.auction;

import android.app.Activity;
import android.text.TextUtils;

import app.datasource.ActivityRequestHandle;
import app.datasource.PageRetrySender;
import app.bidding.api.ApiRequest;
import app.util.StringUtils;

import cn.jalmerel.bidding.bean.home.AuctionBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionDataSource implements IAsyncDataSource<List<AuctionBean>> {


    /**
     * 当前的页数
     */
    public int curPage = 1;
    /**
     * 是否还有更多的数据
     */
    public boolean hasMoreData = false;
    /**
     * 每次请求数据的数量
     */
    public int pageSize = 15;

    /**
     * Holds the last request built by requestPage and is replaced on every call.
     */
    public ApiRequest request;

    public Activity activity;

    /**
     * 城市ID
     */
    public int cityId;

    /**
     * 排序字段
     */
    public int orderType;


    /**
     * 关键词
     */
    public String keyWord;

    /**
     * 拍卖类型
     */
    public String auctionType;

    /**
     * 拍卖时间 AuctionTimeType
     */
    public String auctionTimeType;

    public Listener listener;
    /**
     * Set to false by AuctionListRequest.onBefore on the first page-1 request made while a
     * listener is set; only setFirstLoad changes it after that.
     */
    public boolean firstLoad = true;


    public AuctionDataSource(Activity activity, int cityId) {
        this.activity = activity;
        this.cityId = cityId;
    }

    /**
     * Static accessors through which AuctionListRequest reads and writes this instance's state;
     * the two setters return the value they assign.
     */
    public static Listener getListener(AuctionDataSource dataSource) {
        return dataSource.listener;
    }

    public static boolean isFirstLoad(AuctionDataSource dataSource) {
        return dataSource.firstLoad;
    }

    public static boolean setFirstLoad(AuctionDataSource dataSource, boolean firstLoad) {
        return dataSource.firstLoad = firstLoad;
    }

    public static int pageSizeOf(AuctionDataSource dataSource) {
        return dataSource.pageSize;
    }


    public static boolean setHasMoreData(AuctionDataSource dataSource, boolean hasMoreData) {
        return dataSource.hasMoreData = hasMoreData;
    }


    /**
     * 每次请求数据的数量
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 请求获取数据
     */
    public final RequestHandle requestPage(ResponseSender<List<AuctionBean>> result, int loadPage) {

        Map<String, String> map = new HashMap<>();
        // The page number comes from the argument rather than from curPage, and the same loadPage
        // is handed to AuctionListRequest, so the request body and its callback agree on which
        // page this is.
        map.put("curPage", String.valueOf(loadPage));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("orderType", String.valueOf(orderType));
        map.put("cityId", cityId + "");

        // A null or empty keyWord, auctionType or auctionTimeType is left out of the request
        // rather than sent blank.
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }

        if (!TextUtils.isEmpty(auctionType)) {
            map.put("auctionType", auctionType);
        }

        if (!TextUtils.isEmpty(auctionTimeType)) {
            map.put("auctionTimeType", auctionTimeType);
        }


        // Because the map is a HashMap, the order of the pairs in args is not the order in which
        // they were put.
        String args[][] = StringUtils.toParamArray(map);

        // The request is tagged with the activity, and the returned ActivityRequestHandle is built
        // from the same activity.
        request = new ApiRequest("/jrzb-search/api/auction/getAuctionList", args);
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .tag(activity)
                .build()
                .execute(new AuctionListRequest(this, loadPage, result));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }


    public void setAuctionTimeType(String auctionTimeType) {
        this.auctionTimeType = auctionTimeType;
    }


    @Override
    public boolean hasMore() {
        // Returns the value that AuctionListRequest set for the last successful response, and
        // false before any response has arrived.
        return hasMoreData;
    }

    /**
     * 拍卖类型
     */
    public void setAuctionType(String auctionType) {
        this.auctionType = auctionType;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 新的关键词
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<AuctionBean>> sender) throws Exception {
        // The counter moves before the request, so curPage names the page being loaded; if that
        // load fails it moves back, so the same page is requested again next time.
        curPage++;
        final int loadPage = curPage;
        // The guard compares against loadPage, so a refresh made in between is not undone.
        // Example: from page 3, loadMore sets curPage to 4; a refresh then sets it to 1; if page 4
        // then fails, 1 is not 4, so curPage stays 1.
        return requestPage(new PageRetrySender<>(sender, () -> { if (curPage == loadPage) curPage--; }), curPage);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<AuctionBean>> sender) throws Exception {
        // Refresh always restarts at page 1 and passes the sender unwrapped, so a failed refresh
        // leaves curPage at 1.
        curPage = 1;
        return requestPage(sender, curPage);
    }


    /**
     * Callback installed with setListener: onBefore is called when a request starts, and onResult
     * receives the server's total on success.
     */
    public interface Listener {

        void onBefore();

        void onResult(int total);
    }
}
