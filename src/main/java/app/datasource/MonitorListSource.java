/*
 * Pages through the enterprise monitoring list for a list view. It keeps the current page, the
 * more-pages flag set by MonitorListCallback, and the monitoring type used as a filter. refresh
 * and loadMore choose the page number and pass it to requestPage. requestPage posts that number
 * with fixed flags and the type id, and hands the reply to MonitorListCallback, which also updates
 * the button listener.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;
import app.ui.callback.ButtonStateListener;

import cn.jalmerel.bidding.bean.home.MonitorBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class MonitorListSource implements IAsyncDataSource<List<MonitorBean>> {
    public ButtonStateListener listener;
    /**
     * Holds the most recent request built by requestPage.
     */
    public ApiRequest request;
    public Activity activity;
    public int page = 1;
    public boolean morePages = false;
    public int pageSize = 15;
    /**
     * -1 is sent as it is when no type has been set.
     */
    public int monitoringTypeId = -1;

    public MonitorListSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hasMore() {
        return morePages;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<MonitorBean>> sender) throws Exception {
        final int requested = ++page;
        // The rollback returns page to its old value only if no refresh or later call has changed
        // it since. Example: page 1 goes to 2, and rolling back returns it to 1.
        return requestPage(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }), requested);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<MonitorBean>> sender) throws Exception {
        page = 1;
        return requestPage(sender, page);
    }

    /**
     * The page parameter shadows the field, so the request body uses the value passed in.
     */
    public final RequestHandle requestPage(ResponseSender<List<MonitorBean>> sender, int page) {

        request = new ApiRequest("/jrzb-behavior/api/enterpriseMonitoring/getEnterpriseMonitoringList", new String[][]{
                {"curPage", page + ""},
                {"pageSize", pageSize + ""},
                {"isPushAllInfoData", 1 + ""},
                {"isShowLastInfo", 1 + ""},
                {"monitoringTypeId", monitoringTypeId + ""},
        });
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new MonitorListCallback(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public void setOnListListener(ButtonStateListener listener) {
        this.listener = listener;
    }

    public static ButtonStateListener getListener(MonitorListSource s) {
        return s.listener;
    }

    public static boolean setMorePages(MonitorListSource s, boolean morePages) {
        s.morePages = morePages;
        return morePages;
    }

    public int getMonitoringTypeId() {
        return monitoringTypeId;
    }

    public void setMonitoringTypeId(int monitoringTypeId) {
        this.monitoringTypeId = monitoringTypeId;
    }
}
