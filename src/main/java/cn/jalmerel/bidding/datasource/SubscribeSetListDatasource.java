/*
 * Loads the user's subscription settings list in one request. refresh posts to the
 * subscription-list endpoint through OkHttpUtils with no extra parameters. It then sends the rows
 * of SubscribeSetRoot, or an empty list, to the ResponseSender. hasMore always returns false and
 * loadMore makes no request, so the list is handled as one page.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetRoot;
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

public class SubscribeSetListDatasource implements IAsyncDataSource<List<SubscribeSetPageContent>> {
    /**
     * Never changed after it is set, so refresh always passes 1.
     */
    private int page = 1;
    private Activity activity;
    private ApiCommon api;

    public SubscribeSetListDatasource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<SubscribeSetPageContent>> sender) throws Exception {
        return loadData(sender, page);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<SubscribeSetPageContent>> sender) throws Exception {
        // Makes no request and gives back no handle.
        return null;
    }

    /**
     * Pagenumber is not put into the request.
     */
    private RequestHandle loadData(final ResponseSender<List<SubscribeSetPageContent>> sender, int Pagenumber) {
        // The network is checked before anything is sent: with no network the error goes to the
        // sender, null is returned, and no request is made.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
            return null;
        }
        api = new ApiCommon("/SubPush.aspx?action=BidInfoSubscribeList", new String[][]{});

        OkHttpUtils
                .postString()
                .url(api.url)
                .content(api.body)
                .tag(activity)
                .build()
                .execute(new JsonCallback<SubscribeSetRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // A second network check, run by OkHttp once the request has been handed
                        // over.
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
                    public void onSuccess(SubscribeSetRoot response, int id) {
                        // Missing or empty page content is sent as an empty list rather than an
                        // error.
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            sender.sendData(response.getPageContent());
                        } else {
                            sender.sendData(new ArrayList<SubscribeSetPageContent>());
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
        return false;
    }
}
