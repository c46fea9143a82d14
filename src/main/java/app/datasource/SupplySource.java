/*
 * Pages through supply listings, 15 at a time, filtered by publishType. refresh resets to page one
 * and loadMore advances with a rollback on failure. Both call request, which rebuilds the
 * parameter map and request, posts them, and gives SupplyListCallback the page number so it can
 * compare that number with the server's page count. The callback sets moreAvailable through
 * setMoreAvailable, and hasMore returns it.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;
import app.util.StringUtils;

import cn.jalmerel.bidding.bean.home.SupplyBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 供应列表 source
 */
public class SupplySource implements IAsyncDataSource<List<SupplyBean>> {

    public Activity activity;
    public int page = 1;
    public int pageSize = 15;
    public boolean moreAvailable;
    /**
     * Rebuilt on every request, so it holds only the latest one.
     */
    public ApiRequest request;
    /**
     * Recreated on each call, so parameters from an earlier request never carry over.
     */
    public HashMap<String, String> params;
    /**
     * Sent as "0" until setPublishType changes it. Set it before a refresh so that all pages share
     * the same filter.
     */
    public int publishType;

    public SupplySource(Activity api) {
        activity = api;
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<SupplyBean>> sender) throws Exception {
        // The page advances before the request and moves back if that load fails.
        final int requested = ++page;
        // The rollback checks that page still equals the requested number, so a refresh in between
        // is not undone. A failed page 5 returns to 4.
        return request(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }), requested);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<SupplyBean>> sender) throws Exception {
        page = 1;
        return request(sender, page);
    }

    public final RequestHandle request(ResponseSender<List<SupplyBean>> sender, int page) {
        params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("curPage", page + "");
        params.put("publishType", publishType + "");

        request = new ApiRequest("/jrzb-supply-demand/api/supplier/querySupplierProductInfoPageList", StringUtils.toParamArray(params));
        // The page passed here is what the callback compares with pageCount to set moreAvailable.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new SupplyListCallback(this, sender, page));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    /**
     * Stores the flag on the given source and returns the same value.
     */
    public static boolean setMoreAvailable(SupplySource source, boolean moreAvailable) {
        source.moreAvailable = moreAvailable;
        return moreAvailable;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }
}
