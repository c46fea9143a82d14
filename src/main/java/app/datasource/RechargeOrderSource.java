/*
 * Pages through the user's recharge orders for one recharge state, which is fixed at construction,
 * optionally narrowed by an invoice flag. refresh and loadMore pass an explicit page to
 * requestPage. requestPage posts the query and hands the result to OrderListCallback along with
 * this source. The static getPageSize and setHasMore follow the same accessor form that the other
 * callbacks in this package use.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls;
import app.util.StringUtils;
import cn.jalmerel.bidding.bean.company.OrderPageContent;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

//充值记录
public class RechargeOrderSource implements IAsyncDataSource<List<OrderPageContent>> {
    public Activity activity;
    public int page = 1;
    public boolean hasMore = false;
    public ApiRequest request;
    public int pageSize = 15;

    /**
     * Sent as rechargeState on every request.
     */
    public int rechargeState;

    //仅为1时提交isInvoice参数
    public int invoiceState =-1;

    public RechargeOrderSource(Activity activity, int rechargeState) {
        this.activity = activity;
        this.rechargeState = rechargeState;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<OrderPageContent>> sender) throws Exception {
        page = 1;
        return requestPage(sender, page);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<OrderPageContent>> sender) throws Exception {
        // The rollback steps page back only if page still equals the requested number, so a
        // refresh in between keeps page at 1.
        final int requested = ++page;
        return requestPage(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }), requested);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    public final RequestHandle requestPage(ResponseSender<List<OrderPageContent>> sender, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("curPage", "" + page);
        params.put("rechargeState", "" + rechargeState);
        // isInvoice is sent only when invoiceState is 1; the default of -1, or any other value,
        // omits it.
        if (invoiceState == 1) {
            params.put("isInvoice", "" +invoiceState);
        }
        // The URL comes from ApiUrls rather than from a literal path as in the other sources.
        request = new ApiRequest(ApiUrls.PayUrls.myOrderList, StringUtils.toParamArray(params));

        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new OrderListCallback(this, sender));

        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public static int getPageSize(RechargeOrderSource source) {
        return source.pageSize;
    }

    public static boolean setHasMore(RechargeOrderSource source, boolean hasMore) {
        source.hasMore = hasMore;
        return hasMore;
    }

    /**
     * A new value takes effect on the next request.
     */
    public void setInvoiceState(int invoiceStates) {
        this.invoiceState = invoiceStates;
    }
}
