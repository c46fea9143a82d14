/*
 * Pages through bid listings for one subscription, for an IAsyncDataSource list. Callers set the
 * filter fields; refresh restarts at page 1 and loadMore advances pageIndex. Both call
 * requestPage, which reads the fields when it runs, posts them, and hands the response to
 * BiddingListCallback. hasMore reports hasMoreData, which is written through the static
 * setHasMoreData, and listListener is exposed the same way through getListListener.
 */
package app.datasource;

import android.app.Activity;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;

import app.ui.callback.ProgressListener;

import app.util.StringUtils;

import cn.jalmerel.bidding.bean.company.BiddingBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 订阅关键字加载数据源
 */
public class SubscribeBiddingDataSource implements IAsyncDataSource<List<BiddingBean>> {
    public ApiRequest request;
    public Activity activity;
    public String subscribeId;
    public String keyWord;
    public String subscribeKeyWord;
    public String bidProcessIds;
    public String bidProcessTypes;
    public String cityIds;
    /**
     * A keyWordType of -1 marks it unset and keeps it out of the request; any other value is sent.
     */
    public int keyWordType = -1;
    public int pageType = 1;
    public int fuzzyMatching = 1;
    /**
     * timeType starts at 4 and is sent whenever it is not 0.
     */
    public int timeType = 4;
    public int showType = 2;
    public String pubTime1;
    public String pubTime2;
    public int pageIndex = 1;
    public boolean hasMoreData = false;
    public int pageSize = 10;

    public SubscribeBiddingDataSource(Activity activity, String subscribeId) {
        this.activity = activity;
        this.subscribeId = subscribeId;
    }

    public static boolean setHasMoreData(SubscribeBiddingDataSource dataSource, boolean hasMoreData) {
        dataSource.hasMoreData = hasMoreData;
        return hasMoreData;
    }

    public int getPageType() {
        return pageType;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getPubTime1() {
        return pubTime1;
    }

    public String getPubTime2() {
        return pubTime2;
    }

    public int getTimeType() {
        return timeType;
    }

    public int getKeyWordType() {
        return keyWordType;
    }

    public String getSubscribeKeyWord() {
        return subscribeKeyWord;
    }

    public int getFuzzyMatching() {
        return fuzzyMatching;
    }

    public String getBidProcessTypes() {
        return bidProcessTypes;
    }

    public String getBidProcessIds() {
        return bidProcessIds;
    }

    public String getCityIds() { return cityIds; }

    public final RequestHandle requestPage(ResponseSender<List<BiddingBean>> sender, int pageIndex) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageSize", pageSize + "");
        params.put("curPage", pageIndex + "");
        // subscribeId is sent on every page; string concatenation turns a null id into the text
        // "null".
        params.put("subscribeId", subscribeId + "");

        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyWord", keyWord);
        }

        if (!TextUtils.isEmpty(subscribeKeyWord)) {
            params.put("subscribeKeyWord", subscribeKeyWord);
        }

        if (!TextUtils.isEmpty(bidProcessIds)) {
            params.put("bidProcessIds", bidProcessIds);
        }

        if (!TextUtils.isEmpty(cityIds)) {
            params.put("cityIds", cityIds);
        }

        if (!TextUtils.isEmpty(bidProcessTypes)) {
            params.put("bidProcessTypes", bidProcessTypes);
        }

        if (keyWordType != -1) {
            params.put("keyWordType", keyWordType + "");
        }

        // These four go out on every page, with dataFlag and loadTodayCountFlag fixed at "1".
        params.put("isFuzzyMatching", fuzzyMatching + "");
        params.put("showType", showType + "");
        params.put("dataFlag", "1");
        params.put("loadTodayCountFlag", "1");

        // A pubTime of "-1" is treated as empty and left out.
        if (!StringUtils.isEmpty(pubTime1) && !"-1".equals(pubTime1)) params.put("pubTime1", pubTime1);
        if (!StringUtils.isEmpty(pubTime2) && !"-1".equals(pubTime2)) params.put("pubTime2", pubTime2);

        // For example, after setTimeType(0) no timeType key is sent at all, while the default
        // sends "4".
        if (timeType != 0) {
            params.put("timeType", timeType + "");
        }

        // The request field is replaced on every call. The post is tagged with the activity, and
        // the returned handle is built from the same OkHttpUtils instance and activity.
        request = new ApiRequest("/jrzb-search/api/dataSearch/getSubscribeAllInfoList", StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new BiddingListCallback(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    @Override public RequestHandle refresh(ResponseSender<List<BiddingBean>> sender) throws Exception {
        // Resetting pageIndex here means the next loadMore asks for page 2.
        pageIndex = 1;
        return requestPage(sender, pageIndex);
    }

    @Override public RequestHandle loadMore(ResponseSender<List<BiddingBean>> sender) throws Exception {
        // The page is advanced before sending, and that number is passed in explicitly. The
        // rollback wrapper steps pageIndex back only if it still equals this page, so a refresh in
        // between is not undone: 4 returns to 3, but a refreshed 1 stays 1.
        final int requested = ++pageIndex;
        return requestPage(new PageRetrySender<>(sender, () -> { if (pageIndex == requested) pageIndex--; }), requested);
    }

    @Override public boolean hasMore() {
        return hasMoreData;
    }

    public void setFuzzyMatching(int fuzzyMatching) {
        this.fuzzyMatching = fuzzyMatching;
    }

    /**
     * Only stored here; code holding the instance reads it through getListListener.
     */
    public ProgressListener listListener;

    public static ProgressListener getListListener(SubscribeBiddingDataSource dataSource) {
        return dataSource.listListener;
    }

    public void setOnListListener(ProgressListener listListener) {
        this.listListener = listListener;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setSubscribeKeyWord(String subscribeKeyWord) {
        this.subscribeKeyWord = subscribeKeyWord;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setBidProcessIds(String bidProcessIds) {
        this.bidProcessIds = bidProcessIds;
    }

    public void setBidProcessTypes(String bidProcessTypes) {
        this.bidProcessTypes = bidProcessTypes;
    }

    public void setKeyWordType(int keyWordType) {
        this.keyWordType = keyWordType;
    }

    public void setPubTime1(String pubTime1) { this.pubTime1 = pubTime1; }

    public void setPubTime2(String pubTime2) { this.pubTime2 = pubTime2; }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setCityIds(String cityIds) { this.cityIds = cityIds; }

}
