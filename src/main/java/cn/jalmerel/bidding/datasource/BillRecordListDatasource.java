/*
 * Pages through the user's invoice records, fifteen at a time. refresh sets page to 1 and loadMore
 * raises it before calling loadData, which POSTs PageSize and CurPage and sends the items to the
 * sender. hasMore is decided only by successful responses: a page shorter than pageSize, or an
 * empty one, ends paging. Since page is raised before the request, a failed loadMore still moves
 * page forward.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.company.BillRecordPageContent;
import cn.jalmerel.bidding.bean.company.BillRecordRoot;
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

public class BillRecordListDatasource implements IAsyncDataSource<List<BillRecordPageContent>> {

    /**
     * Replaced on each load; only the latest request is kept.
     */
    private ApiCommon api;
    private int page = 1;
    /**
     * True until a successful response shows a short or empty page.
     */
    private boolean hasMore = true;
    /**
     * Both the size asked for and the size a page must reach for more pages to be expected.
     */
    private int pageSize = 15;
    private Activity activity;

    public BillRecordListDatasource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(final ResponseSender<List<BillRecordPageContent>> sender) throws Exception {
        page = 1;
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(final ResponseSender<List<BillRecordPageContent>> sender) throws Exception {
        page++;
        return loadData(sender, page);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<BillRecordPageContent>> sender, final int pageNum) {

        // Only paging values are sent; which user's invoices come back is decided outside this
        // class.
        api = new ApiCommon("UserInvoice.aspx?action=getInvoiceList",
                new String[][]{
                        {"PageSize", pageSize + ""},
                        {"CurPage", pageNum + ""},
                });

        OkHttpUtils.postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonCallback<BillRecordRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        // The missing-network error does not cancel the call that follows.
                        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(BillRecordRoot response, int id) {
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            // With pageSize 15, 15 items keep hasMore true, and 14 or fewer end
                            // paging.
                            if (response.getPageContent().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // A null or empty list also ends paging, and an empty ArrayList is
                            // sent so the receiver never gets null.
                            hasMore = false;
                            sender.sendData(new ArrayList<BillRecordPageContent>());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        sender.sendError(new Exception(errorMsg));
                    }
                });

        // The handle is returned at once and holds the shared OkHttpUtils instance and the
        // activity.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }
}
