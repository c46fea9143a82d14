/*
 * Loads pages of OrderPageContent from the PayCenter OrderList action for the MVC list helper. The
 * recharge state is fixed at construction. An invoice filter can be switched on through
 * setIsInvoice, and it is read on every request. loadData puts the parameters into a map, turns
 * the map into rows with StringUtils.toParamArray, posts them tagged with the activity, and
 * reports the outcome through the ResponseSender. page and hasMore change only in the success
 * callback, so they follow the last page that was delivered.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.company.OrderPageContent;
import cn.jalmerel.bidding.bean.company.OrderRoot;
import cn.jalmerel.bidding.http.JsonCallback;
import app.util.StringUtils;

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

public class OrderListDatasource implements IAsyncDataSource<List<OrderPageContent>> {
    // 当前页面
    private int page = 1;// 起始页数
    // 是否还有下一页
    private boolean hasMore = true;

    /**
     * Both the CurPage size sent and the threshold below which a reply counts as the last page.
     */
    private int pageSize = 15;// 默认数量

    /**
     * Starts at -1. loadData adds IsInvoice only when this equals 1, so -1, 0 or any other value
     * leaves the filter out of the body.
     */
    private int IsInvoice = -1;// 发票状态

    /**
     * Fixed at construction and sent as RechargeState on every request.
     */
    private int RechargeState;

    private Activity activity;

    public OrderListDatasource(Activity activity, int RechargeState) {
        this.activity = activity;
        this.RechargeState = RechargeState;
    }

    /**
     * Read at request time, so it takes effect from the next refresh or loadMore; rows already
     * delivered are not reloaded.
     */
    public void setIsInvoice(int isInvoice) {
        this.IsInvoice = isInvoice;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<OrderPageContent>> sender) throws Exception {
        // Page 1 is requested with whatever IsInvoice value is set at this moment.
        page = 1;
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<OrderPageContent>> sender) throws Exception {
        // Requests the next page; the counter advances only once that page arrives, so loadMore
        // after page 2 sends CurPage 3.
        return loadData(sender, page + 1);
    }

    private ApiCommon api;

    private RequestHandle loadData(final ResponseSender<List<OrderPageContent>> sender, final int page) {

        // The rows handed to StringUtils.toParamArray follow HashMap iteration order, not the
        // order of these put calls.
        Map<String, String> params = new HashMap<>();
        params.put("PageSize", pageSize + "");
        params.put("CurPage", page + "");
        params.put("RechargeState", RechargeState + "");

        // Only the value 1 adds the key, so the server receives either IsInvoice 1 or no IsInvoice
        // parameter at all.
        if (IsInvoice == 1)
            params.put("IsInvoice", IsInvoice + "");

        api = new ApiCommon("PayCenter.aspx?action=OrderList",
                StringUtils.toParamArray(params));

        OkHttpUtils.postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonCallback<OrderRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (!NetworkUtils.hasNetwork(GyApplication.instance))
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(OrderRoot response, int id) {
                        // The field takes this request's page only once a reply parses, so a
                        // failed load keeps the old counter.
                        OrderListDatasource.this.page = page;
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {

                            // With pageSize 15, a full reply of 15 rows leaves more to load, while
                            // 14 or fewer ends paging.
                            if (response.getPageContent().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // No rows, or no list at all, sets hasMore false and sends an empty
                            // list instead of an error.
                            hasMore = false;
                            sender.sendData(new ArrayList<OrderPageContent>());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        sender.sendError(new Exception(errorMsg));
                    }
                });
        // The returned handle cancels by activity tag, so it can stop other calls from the same
        // activity as well.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
