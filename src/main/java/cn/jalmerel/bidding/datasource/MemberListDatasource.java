/*
 * Pages through the company member list fifteen at a time. refresh sets page to 1 and loadMore
 * raises it before calling loadData, which POSTs PageSize and CurPage and sends the returned
 * members to the sender. A successful response sets hasMore to false when the page is short or
 * empty. Errors leave hasMore unchanged, but a failed loadMore has already moved page forward.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.company.MemberPageContent;
import cn.jalmerel.bidding.bean.company.MemberRoot;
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

public class MemberListDatasource implements IAsyncDataSource<List<MemberPageContent>> {

    /**
     * Overwritten by each load with the latest request.
     */
    private ApiCommon api;
    private int page = 1;
    /**
     * Starts true; only successful responses change it.
     */
    private boolean hasMore = true;
    /**
     * Sent as PageSize and compared with each page's size to decide whether more pages exist.
     */
    private int pageSize = 15;
    private Activity activity;

    public MemberListDatasource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(final ResponseSender<List<MemberPageContent>> sender) throws Exception {
        page = 1;
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(final ResponseSender<List<MemberPageContent>> sender) throws Exception {
        page++;
        return loadData(sender, page);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<MemberPageContent>> sender, final int pageNum) {

        // Only paging values are sent; which company's members come back is decided outside this
        // class.
        api = new ApiCommon("CompanyMember.aspx?action=CompanyMemberList",
                new String[][]{
                        {"PageSize", pageSize + ""},
                        {"CurPage", pageNum + ""},
                });

        OkHttpUtils
                .postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonCallback<MemberRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        // Reports the missing network without cancelling the call, so a second
                        // report from the call's own callback can follow.
                        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(MemberRoot response, int id) {
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            // With pageSize 15, a full page of 15 keeps paging open, and 3 members
                            // end it.
                            if (response.getPageContent().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // An empty or null list also ends paging, and an empty list is sent
                            // instead.
                            hasMore = false;
                            sender.sendData(new ArrayList<MemberPageContent>());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {

                        sender.sendError(new Exception(errorMsg));
                    }
                });

        // The handle is created at once from the shared OkHttpUtils instance and the activity.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }
}
