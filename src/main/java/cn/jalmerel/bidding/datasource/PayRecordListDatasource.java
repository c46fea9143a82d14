/*
 * Pages the user's payment records from the PayCenter PayList action into the MVC list helper.
 * Unlike sources that advance on success, loadMore increments page before the request is sent.
 * After page 2, loadMore therefore asks for CurPage 3 and leaves the field at 3 whether or not the
 * reply succeeds. Only hasMore is updated from the reply, and it is set from whether a full page
 * of pageSize rows came back. Results and failures all go through the caller's ResponseSender.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.user.PayRecordPageContent;
import cn.jalmerel.bidding.bean.user.PayRecordRoot;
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

public class PayRecordListDatasource implements IAsyncDataSource<List<PayRecordPageContent>> {
    // 当前页面
    private int page = 1;// 起始页数
    // 是否还有下一页
    private boolean hasMore = true;

    /**
     * A reply shorter than this many rows is treated as the final page.
     */
    private int pageSize = 15;// 默认数量


    private int orderType;
    private Activity activity;

    public PayRecordListDatasource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<PayRecordPageContent>> sender) throws Exception {
        // Starting over resets the counter so the request asks for CurPage 1.
        page = 1;
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<PayRecordPageContent>> sender) throws Exception {
        // The counter moves before the network call, so a failure here still leaves page one
        // higher than the last page delivered.
        page++;
        return loadData(sender, page);
    }

    /**
     * Replaced on every loadData call and holds only the most recent request.
     */
    private ApiCommon api;

    private RequestHandle loadData(final ResponseSender<List<PayRecordPageContent>> sender, final int page) {

        // Only PageSize and CurPage are sent; there are no filter parameters.
        api = new ApiCommon("/PayCenter.aspx?action=PayList",
                new String[][]{{"PageSize", pageSize + ""},
                        {"CurPage", page + ""}});

        OkHttpUtils.postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonCallback<PayRecordRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Checks connectivity against the application instance before sending and
                        // reports a missing network to the sender as an error.
                        if (!NetworkUtils.hasNetwork(GyApplication.instance))
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(PayRecordRoot response, int id) {
                        // The reply does not touch page; only hasMore is set here, and a null or
                        // empty list sets it false and sends an empty list.
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {

                            // With pageSize 15, a reply of 15 rows keeps hasMore true and a reply
                            // of 7 rows sets it false.
                            if (response.getPageContent().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            hasMore = false;
                            sender.sendData(new ArrayList<PayRecordPageContent>());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        sender.sendError(new Exception(errorMsg));
                    }
                });
        // The handle cancels every call tagged with this activity, not only this request.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
