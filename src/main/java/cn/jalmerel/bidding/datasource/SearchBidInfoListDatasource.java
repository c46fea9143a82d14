/*
 * Pages through bid search results for a list view. refresh resets the page to 1 and loadMore
 * moves it forward; both call loadData. loadData rebuilds the POST parameters from the filter
 * fields set by the setters and posts them to the bid query endpoint through OkHttpUtils. The
 * reply is parsed into BidInfoRoot: its rows go to the ResponseSender, and their count decides
 * hasMore. An optional GetDataCountListener hears before the first page-1 request and gets each
 * non-empty reply's extra content. Filter setters only take effect on the next refresh or
 * loadMore, because fields are read when a request is built.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.user.BidInfoOtherContent;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.user.BidInfoRoot;
import cn.jalmerel.bidding.http.JsonCallback;
import app.util.StringUtils;
import cn.jalmerel.bidding.utils.ToastUtils;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 搜索信息列表源
 */
public class SearchBidInfoListDatasource implements IAsyncDataSource<List<BiddingBean>> {
    /**
     * Page of the latest request: refresh sets it to 1, and loadMore adds one before the request
     * is built.
     */
    public int page = 1;
    /**
     * Value returned by hasMore(); it stays true until a reply brings a short or empty page.
     */
    private boolean hasMore = true;
    /**
     * Rows asked for per page; a reply with fewer rows ends paging. For example, 15 asked and 9
     * returned sets hasMore to false.
     */
    private int pageSize = 15;
    /**
     * Parameters of the latest request, replaced by each loadData call and exposed by getParams;
     * null until the first request is built.
     */
    private Map<String, String> params;
    private ApiCommon api;
    /**
     * Lets the listener's onBefore fire only once; it is cleared after firing, and
     * setIsFirstLoad(true) arms it again.
     */
    private boolean isFirstLoad = true;
    /**
     * Used as the OkHttp request tag and handed to the OkHttpRequestHandler returned by loadData.
     */
    private Activity activity;
    /**
     * Sent as KeyWordType on every request, even when no keyword is set.
     */
    private int KeyWordType = 1;

    public SearchBidInfoListDatasource(int orderType, Activity activity) {
        this.orderType = orderType;
        this.activity = activity;
    }

    public void setKeyWordType(int keyWordType) {
        this.KeyWordType = keyWordType;
    }

    public void setIsFirstLoad(boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
    }

    private int orderType;
    private String KeyWord;
    /**
     * 城市ID，小于等于0时按-1请求
     */
    private int CityId;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setKeyWord(String keyWord) {
        KeyWord = keyWord;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public void setBidIndustryClassId(int bidIndustryClassId) {
        BidIndustryClassId = bidIndustryClassId;
    }

    public void setBidProjectClassId(int bidProjectClassId) {
        BidProjectClassId = bidProjectClassId;
    }

    public void setBidProcessId(int bidProcessId) {
        BidProcessId = bidProcessId;
    }

    public void setBidPubTime1(String bidPubTime1) {
        BidPubTime1 = bidPubTime1;
    }

    public void setBidPubTime2(String bidPubTime2) {
        BidPubTime2 = bidPubTime2;
    }

    /**
     * The industry class id is always sent, 0 included; the project class and process ids are only
     * sent when above 0.
     */
    private int BidIndustryClassId;
    private int BidProjectClassId;
    private int BidProcessId;
    /**
     * The publish-time bounds are only sent when they are non-empty and not "-1".
     */
    private String BidPubTime1;
    private String BidPubTime2;

    @Override
    public RequestHandle refresh(ResponseSender<List<BiddingBean>> sender) throws Exception {
        page = 1;
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<BiddingBean>> sender) throws Exception {
        page++;
        return loadData(sender, page);
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * A new map is made on every call, so a filter cleared since the last request is not carried
     * over. pageNum is final so the callback below can read it.
     */
    private RequestHandle loadData(final ResponseSender<List<BiddingBean>> sender, final int pageNum) {
        params = new HashMap<>();
        params.put("OrderType", "" + orderType);
        params.put("PageSize", "" + pageSize);
        params.put("CurPage", "" + pageNum);
        if (!StringUtils.isEmpty(KeyWord)) params.put("KeyWord", KeyWord);
        params.put("KeyWordType", "" + KeyWordType);
        // ResultType is always sent as "1".
        params.put("ResultType", "1");

        if (CityId <= 0) {
            params.put("CityId", "-1");
        } else {
            params.put("CityId", "" + CityId);
        }
        params.put("BidIndustryClassId", "" + BidIndustryClassId);
        if (BidProjectClassId > 0) {
            params.put("BidProjectClassId", "" + BidProjectClassId);
        }
        if (BidProcessId > 0) {
            params.put("BidProcessId", "" + BidProcessId);
        }
        if (!StringUtils.isEmpty(BidPubTime1) && !"-1".equals(BidPubTime1)) {
            params.put("BidPubTime1", BidPubTime1);
        }
        if (!StringUtils.isEmpty(BidPubTime2) && !"-1".equals(BidPubTime2)) {
            params.put("BidPubTime2", BidPubTime2);
        }

        // ApiCommon turns the parameter array into the url and body posted below.
        api = new ApiCommon("/BidInfoQuery.aspx?action=QueryBidList1", StringUtils.toParamArray(params));

        OkHttpUtils.postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonCallback<BidInfoRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The check on pageNum == 1 means only a refresh can fire this; loadMore
                        // always asks for page 2 or later.
                        if (mGetDataCountListener != null && pageNum == 1 && isFirstLoad) {
                            mGetDataCountListener.onBefore();
                            isFirstLoad = false;
                        }
                        // The network check runs in onBefore, once OkHttp has the request; with no
                        // network the sender gets the error here.
                        boolean hasNetwork = NetworkUtils.hasNetwork(GyApplication.instance);
                        if (!hasNetwork) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(BidInfoRoot response, int id) {
                        // A non-empty msgBox from the server is shown as a toast, whether or not
                        // rows came back.
                        if (!StringUtils.isEmpty(response.getMsgBox())) {
                            ToastUtils.showToast(GyApplication.instance, response.getMsgBox());
                        }
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            // The count listener gets otherContent for every page, the first
                            // page of a search or refresh included.
                            if (mGetDataCountListener != null) {
                                mGetDataCountListener.onResult(response.getOtherContent());
                            }
                            // With pageSize 15, a page of 15 rows keeps hasMore true and a page of
                            // 14 sets it to false.
                            if (response.getPageContent().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // Missing or empty page content ends paging, and an empty list is sent
                            // instead of an error.
                            hasMore = false;
                            sender.sendData(new ArrayList<BiddingBean>());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        sender.sendError(new Exception(errorMsg));
                    }
                });
        // The handle is built once execute has been called, from the shared OkHttpUtils instance
        // and the activity.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    /**
     * Optional listener; each use checks it for null.
     */
    private GetDataCountListener mGetDataCountListener;

    public void setmGetDataCountListener(GetDataCountListener mGetDataCountListener) {
        this.mGetDataCountListener = mGetDataCountListener;
    }

    /**
     * Callback pair: onBefore for the first page-1 request, onResult with the server's extra
     * content for each page.
     */
    public interface GetDataCountListener {
        void onResult(BidInfoOtherContent otherContent);

        void onBefore();
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
