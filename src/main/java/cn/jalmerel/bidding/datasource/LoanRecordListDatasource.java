/*
 * Pages through loan applications fifteen at a time. refresh asks for page 1 and loadMore asks for
 * page + 1, both through loadData. page changes only in onSuccess, so it always names the last
 * page that actually arrived. Each success also sets hasMore from the page size and sends the
 * items, an empty list when none came back. Errors and failures go to the sender without touching
 * page or hasMore.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.loan.LoanRecordPageContent;
import cn.jalmerel.bidding.bean.loan.LoanRecordRoot;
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

public class LoanRecordListDatasource implements IAsyncDataSource<List<LoanRecordPageContent>> {

    /**
     * Last page that arrived successfully, not the last one asked for.
     */
    private int page = 1;
    /**
     * Starts true so that loadMore is allowed before the first response.
     */
    private boolean hasMore = true;
    private int pageSize = 15;
    private Activity activity;

    public LoanRecordListDatasource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<LoanRecordPageContent>> sender) throws Exception {
        page = 1;
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<LoanRecordPageContent>> sender) throws Exception {
        // The page moves forward only once the next page arrives, so a failed page is asked again.
        return loadData(sender, page + 1);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    private RequestHandle loadData(final ResponseSender<List<LoanRecordPageContent>> sender, final int pageNum) {

        // Built fresh for each call; unlike the other list sources, it lives only in this method.
        ApiCommon api = new ApiCommon("LoanApply.aspx?action=getLoanApplyList",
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
                .execute(new JsonCallback<LoanRecordRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        // The error is sent, but the request is not cancelled here.
                        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(LoanRecordRoot response, int id) {
                        // Commits the page asked for. For example, with page at 2, loadMore asks
                        // for 3; if it fails, page stays 2 and the next loadMore asks for 3 again,
                        // and if it succeeds, page becomes 3.
                        page = pageNum;
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            // A page shorter than 15 is taken as the last, so 15 items keep
                            // hasMore true and 9 items set it to false.
                            if (response.getPageContent().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            sender.sendData(response.getPageContent());
                        } else {
                            // A null or empty list ends paging, and an empty list is still sent so
                            // the caller receives a list.
                            hasMore = false;
                            sender.sendData(new ArrayList<LoanRecordPageContent>());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        sender.sendError(new Exception(errorMsg));
                    }
                });

        // Returned before any callback runs; results come only through the sender.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }
}
