/*
 * Builds and posts a filtered bid search one page at a time, for a paging list driven through
 * IAsyncDataSource. Callers set the filter fields; refresh resets to page 1 and loadMore advances
 * the shared curPage counter. Both go through requestPage, which reads every field when it runs,
 * so setter changes apply to the next request. BidSearchCallback answers the request, writing
 * hasNextPage back through the static accessors and notifying countListener and countCallback.
 */
package app.datasource;

import android.text.TextUtils;

import app.bidding.api.ApiRequest;

import app.util.StringUtils;

import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.home.query.CompanyBiddingActivity;
import cn.jalmerel.bidding.views.listener.GetDataCountListener;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果分页
 */
public class BiddingSearchDataSource2 implements IAsyncDataSource<List<BiddingBean>> {
    public BaseActivity activity;
    public String enterpriseGuid;
    public String product;
    public String cityIds;
    public String bidProcessId;
    public String bidProcessTypes;
    public String keyWord;
    public int keyWordType = 0;
    public String pubTime1;
    public String pubTime2;
    public String startBidAmount;
    public String endBidAmount;
    public String startBudgetAmount;
    public String endBudgetAmount;
    public int companyType = 0; // 公司类型

    /**
     * This is the 1-based page that requestPage sends; refresh and loadMore are the only methods
     * here that change it.
     */
    public int curPage = 1;
    public int pageSize = 10;

    public int bidType = CompanyBiddingActivity.TYPE_BIDDING_CODE;
    /**
     * After each successful page, countCallback gets the numeric total. countListener gets the
     * total text, keyword results and button type, and either is skipped when null.
     */
    public CountListener countCallback;
    /**
     * Written only through setHasNextPage, which the callback calls on success.
     */
    public boolean hasNextPage;
    public int timeType = 0;
    public int pageStatus = 0;
    public int fuzzyMatching = 1;
    public boolean flagEnabled = false;
    public String dataRegion;
    public String subscribeId;
    public GetDataCountListener countListener;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProduct() {
        return this.product;
    }

    public void setPubTime1(String pubTime1) {
        this.pubTime1 = pubTime1;
    }

    public void setPubTime2(String pubTime2) {
        this.pubTime2 = pubTime2;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getPubTime1() { return pubTime1; }

    public String getPubTime2() { return pubTime2; }

    public String getBidProcessTypes() {
        return bidProcessTypes;
    }

    public String getCityIds() { return cityIds;}

    public int getCompanyType() {
        return companyType;
    }

    public String getEnterpriseGuid() {
        return enterpriseGuid;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getPageStatus() {
        return pageStatus;
    }

    @Override
    public boolean hasMore() {
        // A pageStatus of 6 ends paging whatever the server reported; otherwise the last
        // response's next-page flag decides.
        if (6 == pageStatus) return false;
        return hasNextPage;
    }

    public interface CountListener {
        void onCount(int count);
    }

    /**
     * These static accessors let BidSearchCallback write and read this object's fields;
     * setHasNextPage returns the value it stored.
     */
    public static boolean setHasNextPage(BiddingSearchDataSource2 dataSource, boolean hasNextPage) {
        dataSource.hasNextPage = hasNextPage;
        return hasNextPage;
    }

    public static CountListener getCountCallback(BiddingSearchDataSource2 dataSource) {
        return dataSource.countCallback;
    }

    public static GetDataCountListener getCountListener(BiddingSearchDataSource2 dataSource) { return dataSource.countListener; }

    public BiddingSearchDataSource2(BaseActivity activity) {
        this.activity = activity;
    }
    public BiddingSearchDataSource2(BaseActivity activity, String subscribeId) {
        this.activity = activity;
        this.subscribeId = subscribeId;
    }
    /**
     * Optional filters are sent only when non-empty, so unset fields are left out of the body
     * rather than sent blank. curPage, pageSize, timeType, keyWordType, isFuzzyMatching and
     * dataType go out on every call. Example: with keyWord "bridge" and nothing else set, the body
     * carries curPage, pageSize, timeType, keyWord, keyWordType, isFuzzyMatching and dataType "0".
     */
    public final RequestHandle requestPage(ResponseSender<List<BiddingBean>> sender) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curPage", curPage + "");
        params.put("pageSize", pageSize + "");
        params.put("timeType", timeType + "");

        if (!TextUtils.isEmpty(enterpriseGuid)) {
            params.put("enterpriseGuid", enterpriseGuid);
        }

        if (!TextUtils.isEmpty(product)) {
            params.put("product", product);
        }

        if (!TextUtils.isEmpty(cityIds)) {
            params.put("cityIds", cityIds);
        }

        if (!TextUtils.isEmpty(bidProcessId)) {
            params.put("bidProcessId", bidProcessId);
        }

        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyWord", keyWord);
        }

        // A pubTime of "-1" is treated like an empty one and left out.
        if (!StringUtils.isEmpty(pubTime1) && !"-1".equals(pubTime1)) params.put("pubTime1", pubTime1);
        if (!StringUtils.isEmpty(pubTime2) && !"-1".equals(pubTime2)) params.put("pubTime2", pubTime2);

        params.put("keyWordType", keyWordType + "");
        params.put("isFuzzyMatching", fuzzyMatching + "");
        if (!TextUtils.isEmpty(bidProcessTypes)) {
            params.put("bidProcessTypes", bidProcessTypes);
        }
        if (!TextUtils.isEmpty(startBidAmount)) {
            params.put("startBidAmount", startBidAmount);
        }

        if (!TextUtils.isEmpty(endBidAmount)) {
            params.put("endBidAmount", endBidAmount);
        }

        if (!TextUtils.isEmpty(startBudgetAmount)) {
            params.put("startBudgetAmount", startBudgetAmount);
        }

        if (!TextUtils.isEmpty(endBudgetAmount)) {
            params.put("endBudgetAmount", endBudgetAmount);
        }

        // The default companyType of 0 is not sent.
        if (companyType != 0) {
            params.put("companyType", companyType + "");
        }
        // A list of one company by name (subscribeId) in role bidType, or of its projects with the
        // partner company dataRegion.
        if (!TextUtils.isEmpty(subscribeId)) {
            // bidType is sent only alongside a non-empty subscribeId, so setBidType alone changes
            // nothing in the request.
            params.put("subscribeId", subscribeId);
            params.put("bidType", bidType + "");
        }
        if (!TextUtils.isEmpty(dataRegion)) {
            params.put("dataRegion", dataRegion);
        }

        params.put("dataType", "0");

        ApiRequest request = new ApiRequest("/jrzb-search/api/dataSearch/searchAllDataInfoList", StringUtils.toParamArray(params));

        // The request is tagged with the activity, and the returned handle is built from the same
        // OkHttpUtils instance and activity.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new BidSearchCallback(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<BiddingBean>> sender) throws Exception {
        // refresh always restarts from page 1, dropping however far loadMore had got.
        curPage = 1;
        return requestPage(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<BiddingBean>> sender) throws Exception {
        // The counter is advanced before the request because requestPage reads curPage, not an
        // argument. The wrapper's rollback steps back only if curPage still equals this page, so a
        // refresh or later loadMore in between is not undone. For example, a rollback after
        // loadMore moved 2 to 3 returns it to 2, but after a refresh to 1 it leaves 1.
        final int requested = ++curPage;
        return requestPage(new PageRetrySender<>(sender, () -> { if (curPage == requested) curPage--; }));
    }

    public void setBidProcessTypes(String bidProcessTypes) { this.bidProcessTypes = bidProcessTypes; }

    public void setBidProcessId(String bidProcessId) {
        this.bidProcessId = bidProcessId;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setCountCallback(CountListener countCallback) {
        this.countCallback = countCallback;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled;
    }

    public void setEnterpriseGuid(String enterpriseGuid) {
        this.enterpriseGuid = enterpriseGuid;
    }

    public void setCountListener(GetDataCountListener countListener) {
        this.countListener = countListener;
    }

    public void setDataRegion(String dataRegion) {
        this.dataRegion = dataRegion;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPageStatus(int pageStatus) {
        this.pageStatus = pageStatus;
    }

    public void setSubscribeId(String subscribeId) { this.subscribeId = subscribeId; }

}
