/*
 * Loads the user's coupons for a list view by posting an empty parameter set to the coupon-list
 * endpoint. CouponCallback then sends the rows. refresh resets pageNo and loadMore advances it,
 * but no page number enters the request, and hasMore always returns false.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls.PayUrls;

import cn.jalmerel.bidding.bean.user.CounponPageContent;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class CouponDataSource implements IAsyncDataSource<List<CounponPageContent>> {

    public int pageNo = 1;

    /**
     * Written only by CouponCallback when a page is empty; hasMore in this class does not read it.
     */
    public boolean hasNextPage = false;

    public int pageSize = 10;

    public Activity activity;

    public CouponDataSource(Activity activity) {
        this.activity = activity;
    }

    // accessor used by the response callback
    public static boolean setHasNextPage(CouponDataSource source, boolean hasNextPage) {
        source.hasNextPage = hasNextPage;
        return hasNextPage;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<CounponPageContent>> sender) throws Exception {
        pageNo = 1;
        return requestPage(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<CounponPageContent>> sender) throws Exception {
        pageNo++;
        return requestPage(sender);
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    public final RequestHandle requestPage(final ResponseSender<List<CounponPageContent>> sender) {
        // The parameter array is empty, so neither pageNo nor pageSize reaches the server.
        ApiRequest request = new ApiRequest(PayUrls.userCouponList,new String[][]{

        });
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new CouponCallback(this, sender));
        // The handle is built from the shared OkHttpUtils instance and the activity the call was
        // tagged with.
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);

    }


}
