/*
 * Pages through the bid list for one order type. refresh resets page to 1 and loadMore moves it up
 * by one before asking; both go through loadData, which POSTs the page and sends the returned
 * items to the sender. Each successful response also decides hasMore from how full the page was.
 * page is raised before the request, so a failed loadMore leaves page on the page that failed, and
 * the next loadMore asks for the one after it.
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

public class BidInfoListDatasource implements IAsyncDataSource<List<BiddingBean>> {

    /**
     * Rebuilt on every load, so it holds only the most recent request.
     */
    private ApiCommon api;
    /**
     * 1-based number of the last page asked for.
     */
    private int page = 1;
    /**
     * Starts true so the first loadMore is allowed before any response arrives.
     */
    private boolean hasMore = true;
    /**
     * Sent as PageSize and also used as the full-page threshold when deciding hasMore.
     */
    private int pageSize = 15;
    /**
     * Passed unchanged as OrderType on every request, first page and later pages alike.
     */
    private int orderType;
    private Activity activity;

    public BidInfoListDatasource(int orderType, Activity activity) {
        this.orderType = orderType;
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(final ResponseSender<List<BiddingBean>> sender) throws Exception {
        page = 1;
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(final ResponseSender<List<BiddingBean>> sender) throws Exception {
        page++;
        return loadData(sender, page);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<BiddingBean>> sender, final int pageNum) {

        api = new ApiCommon("/BidInfoQuery.aspx?action=QueryBidList1",
                new String[][]{
                        {"OrderType", orderType + ""},
                        {"PageSize", pageSize + ""},
                        {"CurPage", pageNum + ""},
                        {"ResultType", "1"},
                });

        // The request is tagged with the same activity that is given to the returned handle.
        OkHttpUtils.postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonCallback<BidInfoRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        // The missing-network error does not stop the call, so its own callback
                        // may still reach the sender afterwards.
                        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(BidInfoRoot response, int id) {
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            // A short page marks the end. With pageSize 15, a page of 15 items
                            // leaves hasMore true, and a page of 7 sets it to false.
                            if (response.getPageContent().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // An empty or missing list also ends paging, and an empty list is sent
                            // instead of null, so the caller always receives a list.
                            hasMore = false;
                            sender.sendData(new ArrayList<BiddingBean>());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        sender.sendError(new Exception(errorMsg));
                    }
                });

        // Returned right after the call is queued; the data arrives later through the sender.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }
}
