/*
 * Fetches a single short list of recommended BiddingBean rows, five per request, filtered by city
 * with ResultType fixed at 1. refresh and loadMore both request page 1, and hasMore always returns
 * false, so the list never grows past one page. An optional OnRefreshListener is told before every
 * refresh. It is told again after each non-empty result has been sent, whether that result came
 * from refresh or loadMore. Replies and errors all go to the caller's ResponseSender.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.user.BidInfoRoot;
import cn.jalmerel.bidding.http.JsonCallback;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class RecommendBidInfoListDatasource implements IAsyncDataSource<List<BiddingBean>> {
    // 当前页面
    private int page = 1;// 起始页数

    /**
     * The size sent as PageSize; since hasMore returns false, it also caps the list at five rows.
     */
    private int pageSize = 5;// 默认数量

    private int orderType;
    private Activity activity;
    private int CityId;


    /**
     * Read at request time, so a new city applies from the next refresh or loadMore.
     */
    public void setCityId(int cityId) {
        CityId = cityId;
    }

    /**
     * Both refresh and loadMore reset page to 1 before loading, so a value set here lasts only
     * until the next of those calls.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * onRefreshBefore runs at the start of refresh; onRefresh runs after a non-empty result has
     * been sent.
     */
    public interface OnRefreshListener {
        void onRefreshBefore();

        void onRefresh();
    }

    public RecommendBidInfoListDatasource(int orderType, Activity activity, int CityId) {
        this.orderType = orderType;
        this.activity = activity;
        this.CityId = CityId;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<BiddingBean>> sender) throws Exception {
        page = 1;
        // Runs before the request is built; it is not called on loadMore.
        if (mOnRefreshListener != null)
            mOnRefreshListener.onRefreshBefore();
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<BiddingBean>> sender) throws Exception {
        // Also asks for page 1, so loadMore reloads the same first five rows.
        page = 1;
        return loadData(sender, page);
    }

    private ApiCommon api;

    private RequestHandle loadData(final ResponseSender<List<BiddingBean>> sender, final int page) {

        // OrderType, CityId and a fixed ResultType of "1" go with PageSize 5 and CurPage.
        api = new ApiCommon("/BidInfoQuery.aspx?action=QueryBidList1",
                new String[][]{{"OrderType", orderType + ""}, {"PageSize", pageSize + ""},
                        {"CurPage", page + ""}, {"CityId", CityId + ""}, {"ResultType", "1"}});

        OkHttpUtils.postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonCallback<BidInfoRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Checks connectivity against the application instance and reports a
                        // missing network to the sender as an error.
                        if (!NetworkUtils.hasNetwork(GyApplication.instance))
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(BidInfoRoot response, int id) {
                        // onRefresh runs after sendData and only when there are rows; an empty or
                        // null list sends an empty list without calling it.
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            sender.sendData(response.getPageContent());
                            if (mOnRefreshListener != null)
                                mOnRefreshListener.onRefresh();
                        } else {
                            sender.sendData(new ArrayList<BiddingBean>());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        sender.sendError(new Exception(errorMsg));
                    }
                });
        // The handle cancels every call tagged with this activity.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    /**
     * Optional. When it is null, both callbacks are skipped.
     */
    private OnRefreshListener mOnRefreshListener;

    public void setOnRefreshListener(OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
    }

    @Override
    public boolean hasMore() {
        // Always false, whatever the reply size, so the list helper never asks for a second page.
        return false;
    }
}
