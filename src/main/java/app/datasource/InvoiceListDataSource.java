/*
 * Pages through invoice records, 15 per request, for an IAsyncDataSource list. refresh restarts at
 * page 1 and loadMore advances pageIndex; both post through requestPage and hand the response to
 * BillRecordCallback. hasMore reports hasMoreData, which the static setHasMoreData writes.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.bean.company.BillRecordPageContent;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 开票记录
 */
public class InvoiceListDataSource implements IAsyncDataSource<List<BillRecordPageContent>> {
    public Activity activity;
    public ApiRequest request;
    public int pageIndex = 1;
    public boolean hasMoreData = false;
    public int pageSize = 15;

    public InvoiceListDataSource(Activity activity) {
        this.activity = activity;
    }

    public static int getPageSize(InvoiceListDataSource dataSource) {
        return dataSource.pageSize;
    }

    public static boolean setHasMoreData(InvoiceListDataSource dataSource, boolean hasMoreData) {
        dataSource.hasMoreData = hasMoreData;
        return hasMoreData;
    }

    /**
     * The page number comes from the argument, not the field, so each call sends exactly the page
     * it was given; the request field is replaced on every call.
     */
    public final RequestHandle requestPage(ResponseSender<List<BillRecordPageContent>> sender, int pageIndex) {
        request = new ApiRequest("/jrzb-user/api/invoice/getInvoiceList",
                new String[][]{{"pageSize", String.valueOf(pageSize)}, {"curPage", String.valueOf(pageIndex)}});

        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new BillRecordCallback(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<BillRecordPageContent>> sender) throws Exception {
        pageIndex = 1;
        return requestPage(sender, pageIndex);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<BillRecordPageContent>> sender) throws Exception {
        // The page is advanced first and that number is sent. The rollback wrapper steps back only
        // if no refresh or other loadMore has moved pageIndex since, so 3 returns to 2 but a
        // refreshed 1 stays 1.
        final int requested = ++pageIndex;
        return requestPage(new PageRetrySender<>(sender, () -> { if (pageIndex == requested) pageIndex--; }), requested);
    }

    @Override
    public boolean hasMore() {
        return hasMoreData;
    }
}
