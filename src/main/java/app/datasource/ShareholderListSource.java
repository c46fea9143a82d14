/*
 * Fetches one enterprise's shareholders in a single request keyed by guid. refresh and loadMore
 * both call request with the same body, and ShareHolderCallback receives the reply with this
 * source and the sender. Set guid with setGuid before loading. The static helpers expose pageSize
 * and set moreAvailable from outside the instance.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;
import app.util.StringUtils;

import cn.jalmerel.bidding.bean.company.ShareHolderBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class ShareholderListSource implements IAsyncDataSource<List<ShareHolderBean>> {

    public Activity activity;

    /**
     * Starts at 0 until refresh sets it to 1.
     */
    public int page;

    public int pageSize = 10;
    /**
     * Concatenation in request sends a null guid as the text "null".
     */
    public String guid;

    public ShareholderListSource(Activity api) {
        activity = api;
    }

    public boolean moreAvailable = false;

    /**
     * Static accessor taking the source as an argument. pageSize defaults to 10.
     */
    public static int getPageSize(ShareholderListSource source) {
        return source.pageSize;
    }

    public static boolean setMoreAvailable(ShareholderListSource source, boolean moreAvailable) {
        source.moreAvailable = moreAvailable;
        return moreAvailable;
    }

    @Override
    public boolean hasMore() {
        // The request names no page, so a further page would bring the same rows again.
        return false;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<ShareHolderBean>> sender) throws Exception {
        page++;
        return request(sender);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<ShareHolderBean>> sender) throws Exception {
        page = 1;
        return request(sender);
    }

    public final RequestHandle request(ResponseSender<List<ShareHolderBean>> sender) {
        HashMap<String,String> map = new HashMap<>();
        map.put("guid",guid+"");
        // The one-entry map goes through StringUtils.toParamArray before ApiRequest builds the url
        // and body.
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/enterprise/getShareholderList", StringUtils.toParamArray(map));
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new ShareHolderCallback(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
