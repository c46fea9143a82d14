/*
 * Holds every filter of the bidding search screen and turns them into paged requests to the
 * full-data search endpoint. Callers set filters through the setters or public fields. The list
 * framework then calls refresh for page 1 or loadMore for the next page, and both go through
 * requestPage. requestPage rebuilds the parameter map from the current fields, posts it, and gives
 * the response to a BidInfoCallback built with this data source, the page number and the sender.
 * Static accessors expose the paging flags and listeners of a given instance, and hasMore reports
 * hasMorePages.
 */
package app.datasource;

import android.app.Activity;
import android.text.TextUtils;

import app.util.StringUtils;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.company.BiddingBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import app.bidding.api.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 招标数据源
 */
public class BiddingSearchDataSource implements IAsyncDataSource<List<BiddingBean>> {

    /********
     * 搜索的每种条件
     **********/

    public String cityIds;         //城市Id
    /**
     * -1 means no stage filter: requestPage sends bidProcessId only when it is above 0.
     */
    public int bidProcessId = -1;      //招标阶段
    /**
     * Unlike bidProcessId, this is sent on every request, so the default -1 goes out as "-1".
     */
    public int bidIndustryClassId = -1;//招标行业
    /**
     * Sent only when non-empty. resetFilters sets it to "" rather than null, and requestPage
     * treats both the same.
     */
    public String bidProjectClassId;   //招标分类
    /**
     * Sent on every request as its decimal value, default 0.
     */
    public int keyWordType = 0;
    public int dataType = 0;//数据范围类型
    /**
     * Default 4. This is the last choice of the time filter: requestPage sends it only when
     * contractPeriodTimeType and predictionTimeType are both 0 or less, and never when it is 0.
     */
    public int timeType = 4;
    /**
     * Set by the constructor, but resetFilters puts it back to 0, not to the constructor's value.
     */
    public int orderType;
    /**
     * Sent on every request, as "true" or "false".
     */
    public boolean isPPP = false;
    /**
     * Default 2, sent under the key isFuzzyMatching.
     */
    public int fuzzyMatching = 2;//模糊匹配方式


    /*****     是搜索的条件*****/
    public String keyWord;            //关键字
    public String bidProcessTypes;    //招标阶段分组
    public String startBidAmount;
    public String endBidAmount;       //中标金额范围
    public String contactTypes;
    public String fileTypes;
    public int showType = 2;          //展示模式
    /**
     * Returned by getResultListener; requestPage does not use it.
     */
    public OnTypeSelectedListener resultListener;

    /**
     * Only true is sent, as isDirectProcurement=true; false leaves the key out.
     */
    public boolean directProcurement = false; //直接采购
    /**
     * No setter; assigned directly and sent only when non-empty.
     */
    public String enterpriseGuid;

    /**
     * "-1" is treated like empty: requestPage leaves out pubTime1 or pubTime2 when it holds
     * either.
     */
    public String pubTime1;            //开始发布时间
    public String pubTime2;              //结束发布时间
    /**
     * getCityName returns this field.
     */
    public String extraKeyword;

    //拍卖类型s
    public String auctionTypes;
    //交易类型
    public String transactionTypes;
    //价格类型
    public String transactionPriceType;

    //项目阶段
    public String projectPhaseIds;
    //排除词
    public String excludeWords;
    //招标方式
    public String tenderTypes;
    //产品分类
    public String productClassifys;
    //不限截止时间
    public String unDeadlineType;

    /**
     * 排除词类型
     */
    public int excludedWordType = 1;

    public String startBudgetAmount;//开始预算金额
    public String endBudgetAmount;//结束预算金额

    /**
     * Highest-priority time filter: any value above 0 is sent and keeps predictionTimeType and
     * timeType out of the request.
     */
    public int contractPeriodTimeType = 0; //合同周期
    public int predictionTimeType = 0;     //预测时间类型
    /**
     * The prediction bounds are sent whenever non-empty, whichever time filter was chosen.
     */
    public String predictionBeginTime;     //预测开始时间
    public String predictionEndTime;       //预测结束时间

    /**
     * No setter here; sent only when non-empty.
     */
    public String shareBidInfoId;
    /**
     * Page counter shared by refresh and loadMore. refresh resets it to 1, and loadMore raises it
     * before the request goes out.
     */
    public int currentPage = 1;
    /**
     * Returned by hasMore and written through setHasMorePages. refresh does not clear it.
     */
    public boolean hasMorePages = false;
    /**
     * Sent as pageSize. It stays 15 unless assigned directly.
     */
    public int pageSize = 15;
    /**
     * Read and written only through isCanLoadMore, setCanLoadMore and setCanLoadMoreFlag;
     * requestPage ignores it.
     */
    public boolean canLoadMore = true;

    /**
     * Cast from the constructor's Activity, so an Activity that is not a BaseActivity throws
     * ClassCastException at construction. It is also the OkHttp tag of every request.
     */
    public BaseActivity activity;
    public ApiRequest request;
    public List<BiddingBean> loadedItems;

    /**
     * Rebuilt by each requestPage, so after a call it holds exactly the parameters of the last
     * request.
     */
    public Map<String, String> params;

    public BiddingSearchDataSource(int orderType, Activity activity) {
        this.orderType = orderType;
        this.activity = (BaseActivity) activity;
    }

    /**
     * These static accessors take the instance as an argument. The setters among them also return
     * the value they store.
     */
    public static SearchUiCallback getUiCallback(BiddingSearchDataSource dataSource) {
        return dataSource.uiCallback;
    }

    public static boolean isCanLoadMore(BiddingSearchDataSource dataSource) {
        return dataSource.canLoadMore;
    }

    public static boolean setCanLoadMore(BiddingSearchDataSource dataSource, boolean canLoadMore) {
        dataSource.canLoadMore = canLoadMore;
        return canLoadMore;
    }

    public static boolean setHasMorePages(BiddingSearchDataSource dataSource, boolean hasMorePages) {
        dataSource.hasMorePages = hasMorePages;
        return hasMorePages;
    }

    public static OnTypeSelectedListener getResultListener(BiddingSearchDataSource dataSource) {
        return dataSource.resultListener;
    }

    public String getPredictionBeginTime() {
        return predictionBeginTime;
    }


    public void setPredictionBeginTime(String predictionBeginTime) {
        this.predictionBeginTime = predictionBeginTime;
    }

    public String getPredictionEndTime() {
        return predictionEndTime;
    }

    public void setPredictionEndTime(String predictionEndTime) {
        this.predictionEndTime = predictionEndTime;
    }

    public int getPredictionTimeType() {
        return predictionTimeType;
    }

    public void setPredictionTimeType(int predictionTimeType) {
        this.predictionTimeType = predictionTimeType;
    }

    /**
     * industryName is a public field that has no setter in this class.
     */
    public String getIndustryName() {
        return industryName;
    }

    public String getProductClassifys() {
        return productClassifys;
    }

    public String getProjectPhaseIds() {
        return projectPhaseIds;
    }

    public String getStartBidAmount() {
        return startBidAmount;
    }

    public String getStartBudgetAmount() {
        return startBudgetAmount;
    }

    public String getTenderTypes() {
        return tenderTypes;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getTransactionPriceType() {
        return transactionPriceType;
    }

    public String getTransactionTypes() {
        return transactionTypes;
    }

    public String getUnDeadlineType() {
        return unDeadlineType;
    }

    public boolean isDirectProcurement() {
        return directProcurement;
    }

    public boolean isPPP() {
        return isPPP;
    }

    public void setBidIndustryClassId(int bidIndustryClassId) {
        this.bidIndustryClassId = bidIndustryClassId;
    }

    public void setBidProcessTypes(String bidProcessTypes) {
        this.bidProcessTypes = bidProcessTypes;
    }

    /**
     * Same effect as the static setCanLoadMore, in instance-method form.
     */
    public void setCanLoadMoreFlag(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setPubTime1(String pubTime1) {
        this.pubTime1 = pubTime1;
    }

    public void setPubTime2(String pubTime2) {
        this.pubTime2 = pubTime2;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public void setExtraKeyword(String extraKeyword) {
        this.extraKeyword = extraKeyword;
    }

    public void setContactTypes(String contactTypes) {
        this.contactTypes = contactTypes;
    }

    public void setContractPeriodTimeType(int contractPeriodTimeType) {
        this.contractPeriodTimeType = contractPeriodTimeType;
    }

    public void setResultListener(OnTypeSelectedListener listener) {
        this.resultListener = listener;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDirectProcurement(boolean directProcurement) {
        this.directProcurement = directProcurement;
    }

    public void setEndBidAmount(String endBidAmount) {
        this.endBidAmount = endBidAmount;
    }

    public void setEndBudgetAmount(String endBudgetAmount) {
        this.endBudgetAmount = endBudgetAmount;
    }

    public void setExcludeWords(String excludeWords) {
        this.excludeWords = excludeWords;
    }

    public String getAuctionTypes() {
        return auctionTypes;
    }

    public void setExcludedWordType(int excludedWordType) {
        this.excludedWordType = excludedWordType;
    }

    public int getBidIndustryClassId() {
        return bidIndustryClassId;
    }

    public void setFileTypes(String fileTypes) {
        this.fileTypes = fileTypes;
    }

    public int getBidProcessId() {
        return bidProcessId;
    }

    public String getBidProcessTypes() {
        return bidProcessTypes;
    }

    /**
     * Clears excludeWords unless the same non-empty keyword is set again. For example, "bridge"
     * then "bridge" keeps them, and "bridge" then "road" clears them. They are also cleared when
     * either the old or the new keyword is null or empty.
     */
    public void setKeyWord(String keyWord) {
        if (!TextUtils.isEmpty(this.keyWord) && !TextUtils.isEmpty(keyWord)) {
            if (!this.keyWord.equals(keyWord)) {
                this.excludeWords = "";
            }
        } else {
            this.excludeWords = "";
        }
        this.keyWord = keyWord;
    }

    public String getBidProjectClassId() {
        return bidProjectClassId;
    }

    public void setKeyWordType(int keyWordType) {
        this.keyWordType = keyWordType;
    }

    public String getPubTime1() {
        return pubTime1;
    }

    public void setFuzzyMatching(int fuzzyMatching) {
        this.fuzzyMatching = fuzzyMatching;
    }

    public String getPubTime2() {
        return pubTime2;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCityIds() {
        return cityIds;
    }

    /**
     * Returns extraKeyword, the value given to setExtraKeyword; there is no separate city-name
     * field.
     */
    public String getCityName() {
        return extraKeyword;
    }

    public String getContactTypes() {
        return contactTypes;
    }

    public int getContractPeriodTimeType() {
        return contractPeriodTimeType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getEndBidAmount() {
        return endBidAmount;
    }

    public String getEndBudgetAmount() {
        return endBudgetAmount;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getExcludeWords() {
        return excludeWords;
    }

    public void setStartBidAmount(String startBidAmount) {
        this.startBidAmount = startBidAmount;
    }

    public int getExcludedWordType() {
        return excludedWordType;
    }

    public void setStartBudgetAmount(String startBudgetAmount) {
        this.startBudgetAmount = startBudgetAmount;
    }

    public String getFileTypes() {
        return fileTypes;
    }

    public void setTenderTypes(String tenderTypes) {
        this.tenderTypes = tenderTypes;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getKeyWordType() {
        return keyWordType;
    }

    public void setTransactionPriceType(String transactionPriceType) {
        this.transactionPriceType = transactionPriceType;
    }

    public int getFuzzyMatching() {
        return fuzzyMatching;
    }

    public void setTransactionTypes(String transactionTypes) {
        this.transactionTypes = transactionTypes;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setUnDeadlineType(String unDeadlineType) {
        this.unDeadlineType = unDeadlineType;
    }

    public void setUiCallback(SearchUiCallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    @Override
    public boolean hasMore() {
        return hasMorePages;
    }

    public void setProductClassifys(final String pc) {
        this.productClassifys = pc;
    }

    public void setProjectPhaseIds(String projectPhaseIds) {
        this.projectPhaseIds = projectPhaseIds;
    }

    public void setResultNum(int resultNum) {
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<BiddingBean>> sender) throws Exception {
        // Starting over drops loadedItems and requests page 1. hasMorePages keeps its old value
        // until a response sets it.
        currentPage = 1;
        loadedItems = null;
        return requestPage(sender, currentPage);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<BiddingBean>> sender) throws Exception {
        // The counter is advanced before the request, so the callback gets the new page number.
        // The rollback given to PageRetrySender steps it back only while currentPage still equals
        // that page, so a refresh or a later loadMore in between is not undone. Example:
        // currentPage 3 becomes 4, and if the rollback runs while it is still 4, it returns to 3.
        final int requested = ++currentPage;
        return requestPage(new PageRetrySender<>(sender, () -> { if (currentPage == requested) currentPage--; }), requested);
    }

    /**
     * 按当前筛选条件请求指定页
     */
    public final RequestHandle requestPage(final ResponseSender<List<BiddingBean>> sender
            , final int page) {
        // A fresh map each time means a filter cleared since the last request is not sent, rather
        // than lingering from the previous map.
        params = new HashMap<>();
        //排序类型
        params.put("orderType", orderType + "");
        //每页条数
        params.put("pageSize", pageSize + "");
        //分页页码
        params.put("curPage", page + "");
        //是否PPP
        params.put("isPPP", isPPP + "");
        //搜索关键字
        if (!StringUtils.isEmpty(keyWord))
            params.put("keyWord", keyWord);
        //关键词查询方式
        params.put("keyWordType", "" + keyWordType);
        //排除词类型
        params.put("excludedWordType", "" + excludedWordType);
        //模糊匹配
        params.put("isFuzzyMatching", "" + fuzzyMatching);

        // TextUtils.isEmpty treats null and "" alike, so either leaves cityIds out.
        if (!TextUtils.isEmpty(cityIds)) {
            params.put("cityIds", cityIds);
        }

        //行业
        params.put("bidIndustryClassId", bidIndustryClassId + "");
        //招标分类
        if (!TextUtils.isEmpty(bidProjectClassId)) {
            params.put("bidProjectClassId", bidProjectClassId + "");
        }
        //招标阶段分类
        if (bidProcessId > 0) {
            params.put("bidProcessId", bidProcessId + "");
        }
        //发布时间 时间选择
        if (!StringUtils.isEmpty(pubTime1) && !"-1".equals(pubTime1)) {
            params.put("pubTime1", pubTime1);
        }
        if (!StringUtils.isEmpty(pubTime2) && !"-1".equals(pubTime2)) {
            params.put("pubTime2", pubTime2);
        }
        if (directProcurement) {
            params.put("isDirectProcurement", "true");
        }
        if (!TextUtils.isEmpty(enterpriseGuid)) {
            params.put("enterpriseGuid", enterpriseGuid);
        }
        //招标阶段种类
        if (!TextUtils.isEmpty(bidProcessTypes)) {
            params.put("bidProcessTypes", bidProcessTypes);
        }
        //中标金额范围起始值
        if (!TextUtils.isEmpty(startBidAmount)) {
            params.put("startBidAmount", startBidAmount);
        }
        //中标金额范围结束值
        if (!TextUtils.isEmpty(endBidAmount)) {
            params.put("endBidAmount", endBidAmount);
        }
        //预算范围起始值
        if (!TextUtils.isEmpty(startBudgetAmount)) {
            params.put("startBudgetAmount", startBudgetAmount);
        }
        //预算范围结束值
        if (!TextUtils.isEmpty(endBudgetAmount)) {
            params.put("endBudgetAmount", endBudgetAmount);
        }
        //联系人种类
        if (!TextUtils.isEmpty(contactTypes)) {
            params.put("contactTypes", contactTypes);
        }
        //文件种类
        if (!TextUtils.isEmpty(fileTypes)) {
            params.put("fileTypes", fileTypes);
        }
        //展示模式
        params.put("showType", showType + "");
        // showType, dataType and the constant dataFlag of 1 are sent on every request.
        params.put("dataType", dataType + "");
        params.put("dataFlag", "1");

        //拍卖类型
        if (!TextUtils.isEmpty(auctionTypes)) {
            params.put("auctionTypes", auctionTypes);
        }

        //交易类型
        if (!TextUtils.isEmpty(transactionTypes)) {
            params.put("transactionTypes", transactionTypes);
        }

        //价格类型
        if (!TextUtils.isEmpty(transactionPriceType)) {
            params.put("transactionPriceType", transactionPriceType);
        }

        //项目阶段
        if (!TextUtils.isEmpty(projectPhaseIds)) {
            params.put("projectPhaseIds", projectPhaseIds);
        }
        //排除词
        if (!TextUtils.isEmpty(excludeWords)) {
            params.put("excludeWords", excludeWords);
        }
        //招标方式
        if (!TextUtils.isEmpty(tenderTypes)) {
            params.put("tenderTypes", tenderTypes);
        }
        //产品分类
        if (!TextUtils.isEmpty(productClassifys)) {
            params.put("productClassifys", productClassifys);
        }
        //不限截止时间
        if (!TextUtils.isEmpty(unDeadlineType)) {
            params.put("unDeadlineType", unDeadlineType);
        }

        //合同周期、预测时间或时间范围，只取其一
        if (contractPeriodTimeType > 0) {
            // Only one time filter is sent. Example: contractPeriodTimeType 2 with
            // predictionTimeType 1 sends just contractPeriodTimeType=2. Both 0 with timeType 4
            // sends timeType=4. All three 0 sends none.
            params.put("contractPeriodTimeType", contractPeriodTimeType + "");
        } else if (predictionTimeType > 0) {
            params.put("predictionTimeType", predictionTimeType + "");
        } else if (timeType != 0) {
            params.put("timeType", timeType + "");
        }

        //预测开始时间
        if (!StringUtils.isEmpty(predictionBeginTime)) {
            params.put("predictionBeginTime", predictionBeginTime);
        }
        //预测结束时间
        if (!StringUtils.isEmpty(predictionEndTime)) {
            params.put("predictionEndTime", predictionEndTime);
        }

        if (!StringUtils.isEmpty(shareBidInfoId)) {
            params.put("shareBidInfoId", shareBidInfoId);
        }

        // StringUtils.toParamArray converts the map into the form ApiRequest takes, and ApiRequest
        // supplies the url and body posted below.
        request = new ApiRequest("/jrzb-search/api/dataSearch/searchAllDataInfoList", StringUtils.toParamArray(params));
        // Tagging with the activity groups this call with the screen's other requests in
        // OkHttpUtils. The BidInfoCallback receives this data source, the page and the sender.
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(activity)
                .build()
                .execute(new BidInfoCallback(this, page, sender));

        // The handle wraps the shared OkHttpUtils instance and the activity. It is returned once
        // the call is issued, before any response arrives.
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    //清空筛选条件
    public void resetFilters() {
        //重置默认值
        orderType = 0;
        // orderType, reset just above, goes to 0. Cleared strings become "", which requestPage
        // treats as unset. keyWord, excludeWords, excludedWordType, dataType, extraKeyword,
        // shareBidInfoId, the auction, transaction, project-phase, prediction and contract-period
        // fields, and the paging state keep their values.
        isPPP = false;
        keyWordType = 0;
        fuzzyMatching = 2;
        cityIds = "";
        // -1 is still sent as bidIndustryClassId on the next request.
        bidIndustryClassId = -1;
        bidProjectClassId = "";
        bidProcessId = -1;
        pubTime1 = "";
        pubTime2 = "";
        // timeType returns to 4. With no contract-period or prediction filter, the next request
        // sends timeType=4.
        timeType = 4;
        directProcurement = false;
        enterpriseGuid = "";
        bidProcessTypes = "";
        startBidAmount = "";
        endBidAmount = "";
        startBudgetAmount = "";
        endBudgetAmount = "";
        contactTypes = "";
        fileTypes = "";
        tenderTypes = "";
        productClassifys = "";
        unDeadlineType = "";
        showType = 2;
    }

    /**
     * Single-method listener stored in resultListener.
     */
    public interface OnTypeSelectedListener {
        void onResult(int type);
    }

    /**
     * UI hooks kept in uiCallback and exposed through getUiCallback; no method of this class calls
     * them.
     */
    public interface SearchUiCallback {
        public void onBefore();

        public void onResult(String count);

        public void onKeyWordResult(List<String> key_list);

        public void showButtonType(int buttonType);
    }

    public SearchUiCallback uiCallback;

    public String industryName;

}
