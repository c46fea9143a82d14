/*
 * Fetches the user's coupons in one POST that asks for up to 100 items on page 1 and hands them to
 * the sender. refresh and loadMore both call the same loadData, which ignores page, so either one
 * returns that same first batch. Unlike the other list sources, it has no network check before the
 * request, and errors come only through onError and onFail.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.user.CounponPageContent;
import cn.jalmerel.bidding.bean.user.CouponRoot;
import cn.jalmerel.bidding.http.JsonCallback;
import app.util.LogUtil;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyCouponListDatasource implements IAsyncDataSource<List<CounponPageContent>> {

    private ApiCommon api;
    /**
     * Reset by refresh and raised by loadMore, but never read by loadData, so it does not affect
     * the request.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * Not sent; the request uses a fixed PageSize of 100 instead.
     */
    private int pageSize = 10;
    private Activity activity;

    public MyCouponListDatasource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<CounponPageContent>> sender) throws Exception {
        page = 1;
        return loadData(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<CounponPageContent>> sender) throws Exception {
        page++;
        return loadData(sender);
    }

    // All coupons are fetched in one request, so there is never a further page.
    @Override
    public boolean hasMore() {
        return false;
    }

    /**
     * Takes no page argument and sends only fixed paging values.
     */
    private RequestHandle loadData(final ResponseSender<List<CounponPageContent>> sender) {

        // Fixed to PageSize 100 and CurPage 1, so only the first 100 coupons the server returns
        // can appear.
        ApiCommon api = new ApiCommon("/SelfUserInfo.aspx?action=MyCoupon",
                new String[][]{
                        {"PageSize", "100"},
                        {"CurPage", "1"},
                });

        OkHttpUtils.postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonCallback<CouponRoot>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(CouponRoot response, int id) {
                        // Logs the whole response through its toString before it is checked.
                        LogUtil.logError("SubscribeRoot: " + response.toString());

                        // A non-empty list is sent as received, whatever its size.
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            sender.sendData(response.getPageContent());

                        } else {
                            LogUtil.logError("2-------------->");
                            hasMore = false;
                            // A null or empty list is replaced by an empty ArrayList, so the
                            // receiver gets a list either way.
                            sender.sendData(new ArrayList<CounponPageContent>());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {

                        sender.sendError(new Exception(errorMsg));
                    }
                });

        // Returned at once; the coupons arrive later through the sender.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }
}
