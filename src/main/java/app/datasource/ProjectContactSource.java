/*
 * Pages through the user's saved project contacts, 10 at a time. refresh and loadMore both call
 * request, which posts the page and a fixed browse flag and gives the reply to
 * ProjectContactCallback. That callback reads pageSize through getPageSize and sets moreAvailable
 * through setMoreAvailable, and hasMore returns that flag.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.bean.user.ProjectContactBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 招标项目联系人 datasource
 */
public class ProjectContactSource implements IAsyncDataSource<List<ProjectContactBean>> {

    /**
     * Replaced on every request call, so it holds only the most recently built request.
     */
    public ApiRequest request;
    public Activity activity;
    public int page = 1;
    public int pageSize = 10;
    public boolean moreAvailable = false;

    public ProjectContactSource(Activity api) {
        activity = api;
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<ProjectContactBean>> sender) throws Exception {
        // The page advances before the request and moves back if that load fails.
        final int requested = ++page;
        // The rollback runs only if no refresh or later loadMore has changed page since. A load of
        // page 3 that fails returns page to 2.
        return request(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }), requested);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<ProjectContactBean>> sender) throws Exception {
        page = 1;
        return request(sender, page);
    }

    /**
     * browseFlag is always sent as 1. Only the page number varies between calls.
     */
    public final RequestHandle request(ResponseSender<List<ProjectContactBean>> sender, int page) {
        request = new ApiRequest("/jrzb-user/api/contactCollect/getContactCollectList",
                new String[][]{
                        {"pageSize", pageSize + ""},
                        {"curPage", page + ""},
                        {"browseFlag", 1+""},
                });
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new ProjectContactCallback(this, sender));
        ActivityRequestHandle activityRequestHandle = new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
        return activityRequestHandle;
    }

    /**
     * The callback compares the reply's row count with this value to decide whether another page
     * exists.
     */
    public static int getPageSize(ProjectContactSource source) {
        return source.pageSize;
    }

    /**
     * Returns the value it stored, so the call can sit inside a larger expression.
     */
    public static boolean setMoreAvailable(ProjectContactSource source, boolean moreAvailable) {
        source.moreAvailable = moreAvailable;
        return moreAvailable;
    }


}
