/*
 * Pages proposed-project rows for the MVC list helper, optionally filtered by city and by an
 * approval-time range. The city and dates can be changed through setters between loads. loadData
 * chooses between two parameter sets depending on whether a start time is set, and posts the query
 * tagged with the activity. An optional GetDataCountListener is told once before the first page-1
 * load, and it receives the response's extra content for each non-empty page. loadMore advances
 * page before sending, and hasMore is set from whether each reply filled a page.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.proposed.NiJianOtherContent;
import cn.jalmerel.bidding.bean.proposed.NiJianPageContent;
import cn.jalmerel.bidding.bean.proposed.NiJianRoot;
import cn.jalmerel.bidding.http.JsonCallback;
import app.util.StringUtils;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class ProposedListDatasource implements IAsyncDataSource<List<NiJianPageContent>> {
    // 当前页面
    public int page = 1;// 起始页数
    // 是否还有下一页
    private boolean hasMore = true;

    private int pageSize = 15;// 默认数量

    private int orderType;
    /**
     * Optional. When it is null, both onBefore and onResult are skipped.
     */
    private GetDataCountListener mGetDataCountListener;
    private int cityId;
    private Activity activity;
    /**
     * When empty or "-1", loadData sends no date range; otherwise it is sent as ApprovalTime1.
     */
    private String pubTimeStart;
    /**
     * Sent as ApprovalTime2, but only when pubTimeStart enables the date range.
     */
    private String pubTimeEnd;

    public ProposedListDatasource(int orderType, Activity activity, int cityId) {
        this.orderType = orderType;
        this.activity = activity;
        this.cityId = cityId;
    }

    /**
     * Gates GetDataCountListener.onBefore to a single call; once it fires it stays false until
     * setIsFirstLoad(true) is called.
     */
    private boolean isFirstLoad = true;

    public void setIsFirstLoad(boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
    }


    /**
     * Read at request time, so a new city applies from the next refresh or loadMore.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setPubTimeEnd(String pubTimeEnd) {
        this.pubTimeEnd = pubTimeEnd;
    }

    public void setPubTimeStart(String pubTimeStart) {
        this.pubTimeStart = pubTimeStart;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<NiJianPageContent>> sender) throws Exception {
        page = 1;
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<NiJianPageContent>> sender) throws Exception {
        // The counter moves before the request, so after page 2 loadMore asks for CurPage 3 and
        // page stays 3 even if that load fails.
        page++;
        return loadData(sender, page);
    }

    private ApiCommon api;

    private RequestHandle loadData(final ResponseSender<List<NiJianPageContent>> sender, final int page) {

        // An empty start time or "-1" drops both date parameters. Otherwise ApprovalTime1 and
        // ApprovalTime2 are both sent, with pubTimeEnd passed as stored.
        if (StringUtils.isEmpty(pubTimeStart) || "-1".equals(pubTimeStart)) {
            api = new ApiCommon("/ProposedProjectQuery.aspx?action=QueryProposedProjectList",
                    new String[][]{{"OrderType", orderType + ""}, {"PageSize", pageSize + ""},
                            {"CurPage", page + ""}, {"CityId", cityId + ""}});
        } else {
            api = new ApiCommon("/ProposedProjectQuery.aspx?action=QueryProposedProjectList",
                    new String[][]{{"OrderType", orderType + ""}, {"PageSize", pageSize + ""},
                            {"CurPage", page + ""}, {"CityId", cityId + ""}, {"ApprovalTime1", pubTimeStart}, {"ApprovalTime2", pubTimeEnd}});
        }
        OkHttpUtils
                .postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonCallback<NiJianRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        // Fires only for a page-1 request while isFirstLoad is true and a listener
                        // is set. The first refresh calls it, and later refreshes skip it unless
                        // the flag is set back to true.
                        if (mGetDataCountListener != null && page == 1 && isFirstLoad) {
                            mGetDataCountListener.onBefore();
                            isFirstLoad = false;
                        }

                        // Connectivity is checked against the application instance, and a missing
                        // network is reported to the sender as an error.
                        if (!NetworkUtils.hasNetwork(GyApplication.instance))
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(NiJianRoot response, int id) {
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {

                            // onResult runs only when the page has rows, and it gets the
                            // response's other content; an empty page does not call it.
                            if (mGetDataCountListener != null)
                                mGetDataCountListener.onResult(response.getOtherContent());

                            // With pageSize 15, a reply of 15 rows keeps hasMore true and a reply
                            // of 10 rows ends paging.
                            if (response.getPageContent().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // A null or empty list ends paging and delivers an empty list, not an
                            // error.
                            hasMore = false;
                            sender.sendData(new ArrayList<NiJianPageContent>());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        sender.sendError(new Exception(errorMsg));
                    }
                });
        // The handle cancels by activity tag, which covers every call that activity has in flight.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    public void setmGetDataCountListener(GetDataCountListener mOnRefreshListener) {
        this.mGetDataCountListener = mOnRefreshListener;
    }

    /**
     * onBefore is called ahead of the first page-1 request, and onResult is called with
     * NiJianOtherContent for each non-empty page.
     */
    public interface GetDataCountListener {

        void onBefore();

        void onResult(NiJianOtherContent otherContent);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
