/*
 * Loads the user's subscription settings for a list view. It checks the network first and then
 * posts a fixed request for page 1 with up to 50 entries. SubscribeSetCallback2 receives the page
 * number asked for and writes the server total back through setTotal, which getTotal then exposes.
 * hasMore always returns false.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class SubscribeSetDataSource implements IAsyncDataSource<List<SubscribeSetPageContent>> {
    public int pageNo = 1;

    public int startPage = 1;

    public ApiRequest request;

    public Activity activity;

    public int total;

    public SubscribeSetDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<SubscribeSetPageContent>> sender) throws Exception {
        pageNo = 1;

        return requestPage(sender,1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<SubscribeSetPageContent>> sender) throws Exception {
        // pageNo still advances, but it reaches only the callback as its page value; the request
        // body does not change.
        pageNo++;
        return requestPage(sender, pageNo);
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    public final RequestHandle requestPage(final ResponseSender<List<SubscribeSetPageContent>> sender, int curPage) {
        // When offline, the error goes to the sender and null is returned in place of a handle,
        // with no request made.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
            return null;
        }
        // The parameters are constant: curPage is 1 and pageSize is 50, whatever curPage the
        // caller passes.
        request = new ApiRequest("/jrzb-behavior/api/subscribeAllInfo/userSubscribeList", new String[][]{
                {"curPage","1"},
                {"pageSize", "50"},
                {"isUseNewApp", "1"},
                {"subscribeType", "1"}
        });

        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new SubscribeSetCallback2(this, sender, curPage));

        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public static Activity getActivity(SubscribeSetDataSource owner) {
        return owner.activity;
    }

    /**
     * Returns the stored total so the callback can use it inline.
     */
    public static int setTotal(SubscribeSetDataSource owner, int total) {
             owner.total = total;
             return total;
    }

    /**
     * Holds the total from the last successful response, and 0 before any response arrives.
     */
    public int getTotal(){
        return total;
    }

}
