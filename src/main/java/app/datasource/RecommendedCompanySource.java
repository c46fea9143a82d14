/*
 * Fetches recommended companies for the cached city and passes the reply to
 * MonitorRecommendCallback. It keeps a page counter, a more-pages flag and a button listener in
 * the same way as MonitorListSource. refresh and loadMore move the page counter and then call
 * requestPage, which posts only the city id read from the application at call time.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;
import app.ui.callback.ButtonStateListener;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.Monitor.RecommendBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class RecommendedCompanySource implements IAsyncDataSource<List<RecommendBean>> {
    public ButtonStateListener listener;
    public ApiRequest request;
    public Activity activity;
    /**
     * Starts at 1; refresh resets it and loadMore increments it before each request.
     */
    public int page = 1;
    public boolean morePages = false;
    public int pageSize = 15;

    public RecommendedCompanySource(Activity activity) {
        this.activity = activity;
    }

    public final RequestHandle requestPage(ResponseSender<List<RecommendBean>> sender, int page) {
        // The city id is read on every request, so a change of city takes effect on the next
        // refresh.
        String cityId = GyApplication.instance.getCityIdFromCache();

        request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/getRecommendedCompanyList",
                new String[][]{
                        {"cityId", cityId + ""},
                });
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new MonitorRecommendCallback(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    @Override
    public boolean hasMore() {
        return morePages;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<RecommendBean>> sender) throws Exception {
        final int requested = ++page;
        // If the rollback runs while page still equals requested, page steps back by one; a
        // refresh in between leaves page at 1.
        return requestPage(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }), requested);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<RecommendBean>> sender) throws Exception {
        page = 1;
        return requestPage(sender, page);
    }

    public void setOnListListener(ButtonStateListener listener) {
        this.listener = listener;
    }

    public static ButtonStateListener getListener(RecommendedCompanySource s) {
        return s.listener;
    }

    /**
     * Called from the callback with the new flag, and returns the value it stored.
     */
    public static boolean setMorePages(RecommendedCompanySource s, boolean morePages) {
        s.morePages = morePages;
        return morePages;
    }
}
