/*
 * Pages through the bid items pushed for one subscription, whose id is given to the constructor.
 * refresh resets the page to 1 and loadMore moves it forward. Both post page size, page number,
 * subscription id and ReadState 0 to the push-list endpoint through OkHttpUtils. The reply is
 * parsed into SubscribeRoot; its rows go to the ResponseSender, and a page shorter than pageSize
 * ends paging. The reply's other content is kept in the public mSubscribeOtherContent for callers
 * to read.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.subscribe.SubscribeOtherContent;
import cn.jalmerel.bidding.bean.subscribe.SubscribePageContent;
import cn.jalmerel.bidding.bean.subscribe.SubscribeRoot;
import cn.jalmerel.bidding.http.JsonCallback;
import app.util.LogUtil;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class SubscribeListDatasource implements IAsyncDataSource<List<SubscribePageContent>> {
    /**
     * Page of the latest request: refresh sets it to 1, and loadMore adds one before the request
     * is built.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * With pageSize 10, a reply of 10 rows keeps hasMore true and a reply of 7 rows sets it to
     * false.
     */
    private int pageSize = 10;
    private Activity activity;
    private ApiCommon api;
    /**
     * Only updated when a reply carries rows; an empty page leaves the previous value in place.
     */
    public SubscribeOtherContent mSubscribeOtherContent;
    /**
     * Set once at construction and sent with every request.
     */
    private int Bid_SubscribeId;

    public SubscribeListDatasource(Activity activity, int bid_SubscribeId) {
        this.activity = activity;
        Bid_SubscribeId = bid_SubscribeId;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<SubscribePageContent>> sender) throws Exception {
        page = 1;
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<SubscribePageContent>> sender) throws Exception {
        page++;
        return loadData(sender, page);
    }

    /**
     * ReadState is always sent as 0; Pagenumber becomes CurPage.
     */
    private RequestHandle loadData(final ResponseSender<List<SubscribePageContent>> sender, int Pagenumber) {
        api = new ApiCommon("/SubPush.aspx?action=PushBidInfoList"
                , new String[][]{
                {"PageSize", "" + pageSize},
                {"CurPage", "" + Pagenumber},
                {"Bid_SubscribeId", "" + Bid_SubscribeId},
                {"ReadState", "0"}
        });

        OkHttpUtils
                .postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonCallback<SubscribeRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The network check runs in onBefore, once OkHttp has the request; with no
                        // network the sender gets the error.
                        boolean hasNetwork = NetworkUtils.hasNetwork(GyApplication.instance);
                        if (!hasNetwork) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(SubscribeRoot response, int id) {
                        LogUtil.logError("SubscribeRoot: " + response.toString());
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            LogUtil.logError("response.getPageContent().size()---->" + response.getPageContent().size());
                            if (response.getPageContent().size() < pageSize) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            // Stored before sendData, so it already holds this reply's content
                            // when the data is handed on.
                            mSubscribeOtherContent = response.getOtherContent();
                            sender.sendData(response.getPageContent());
                            LogUtil.logError("1---------------> " + mSubscribeOtherContent.toString());
                        } else {
                            LogUtil.logError("2-------------->");
                            // An empty or missing page ends paging, and an empty list is sent
                            // instead of an error.
                            hasMore = false;
                            sender.sendData(new ArrayList<SubscribePageContent>());
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        sender.sendError(new Exception(errorMsg));
                    }
                });
        // The handle wraps the shared OkHttpUtils instance and the activity used as the request
        // tag.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
