/*
 * Serves pages of BiddingBean rows to the shizhefei MVC list helper by posting a BidInfoBrowseList
 * query through OkHttpUtils. refresh and loadMore both go through loadData. loadData builds the
 * body from the order type, the page size and the page being asked for, then tags the call with
 * the activity. The success callback is the only place that changes page and hasMore, so both
 * describe the last page that was delivered. Every reply ends in either sendData or sendError on
 * the caller's ResponseSender.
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

public class MyFootprintListDatasource implements IAsyncDataSource<List<BiddingBean>> {
    // 当前页面
    private int page = 1;
    // 是否还有下一页
    private boolean hasMore = true;

    /**
     * Also the end-of-list test: a reply with fewer rows than this counts as the last page.
     */
    private int pageSize = 15;// 默认数量

    /**
     * Fixed at construction and sent unchanged as OrderType on every request.
     */
    private int orderType;
    private Activity activity;

    public MyFootprintListDatasource(int orderType, Activity activity) {
        this.orderType = orderType;
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<BiddingBean>> sender) throws Exception {
        // Resetting first makes the request ask for CurPage 1; hasMore is left alone here and is
        // overwritten when the reply arrives.
        page = 1;
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<BiddingBean>> sender) throws Exception {
        // The counter moves only when the page arrives, so loadMore after page 3 sends CurPage 4.
        return loadData(sender, page + 1);
    }

    /**
     * Rebuilt on each loadData call, so it only ever holds the url and body of the latest request.
     */
    private ApiCommon api;

    private RequestHandle loadData(final ResponseSender<List<BiddingBean>> sender, final int page) {

        // Parameters are passed as name/value rows; the ints become strings by concatenating an
        // empty string.
        api = new ApiCommon("/BidInfoQuery.aspx?action=BidInfoBrowseList",
                new String[][]{{"OrderType", orderType + ""}, {"PageSize", pageSize + ""},
                        {"CurPage", page + ""}});

        // The activity tag is what OkHttpRequestHandler cancels by, so cancelling also drops any
        // other call tagged with the same activity.
        OkHttpUtils
                .postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonCallback<BidInfoRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Checks connectivity against the application instance just before sending
                        // and reports its absence to the sender as an error with a user-facing
                        // message.
                        if (!NetworkUtils.hasNetwork(GyApplication.instance))
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(BidInfoRoot response, int id) {
                        // Copies this request's captured page into the field only on success, so a
                        // failed loadMore leaves the counter unchanged and the next loadMore asks
                        // for the same page again.
                        MyFootprintListDatasource.this.page = page;
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            // With pageSize 15, a reply of 15 rows keeps hasMore true and a reply
                            // of 9 rows sets it false.
                            if (response.getPageContent().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // A null or empty list also ends paging, and the caller still gets an
                            // empty list rather than an error.
                            hasMore = false;
                            sender.sendData(new ArrayList<BiddingBean>());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        sender.sendError(new Exception(errorMsg));
                    }
                });
        // Each call returns a new handle, but it holds only the shared OkHttpUtils instance and
        // the activity tag, not this particular call.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
