/*
 * Loads the user's browse history for a list framework, 15 rows per page. refresh resets to page
 * one and loadMore moves ahead. Both call request, which posts the page size, the page and the
 * type filter, then hands the reply to BrowseHistoryCallback along with the page it asked for. The
 * static helpers let outside code read the listener and set moreAvailable, and hasMore reports
 * that flag.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.bean.common.BrowseHistoryRoot;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 浏览记录 Source
 */
public class BrowseHistorySource implements IAsyncDataSource<List<BrowseHistoryRoot.PageContentDTO>> {

    public int page = 1;
    public boolean moreAvailable = false;
    public int pageSize = 15;
    public ApiRequest request;
    /**
     * Stored by setListener and handed out by getListener. Nothing in this class calls it.
     */
    public AttentionSource.Listener listener;

    public Activity activity;
    /**
     * Sent as the type field of every request. Change it before a refresh so that page one and
     * later pages use the same filter.
     */
    public int type = 1;

    public BrowseHistorySource(Activity api) {
        activity = api;
    }

    public static AttentionSource.Listener getListener(BrowseHistorySource source) {
        return source.listener;
    }

    /**
     * Stores the flag and returns it unchanged, so a caller can set and test it in one expression.
     */
    public static boolean setMoreAvailable(BrowseHistorySource source, boolean moreAvailable) {
        source.moreAvailable = moreAvailable;
        return moreAvailable;
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<BrowseHistoryRoot.PageContentDTO>> sender) throws Exception {
        // The page advances before the request and steps back if that load fails.
        final int requested = ++page;
        // The rollback checks that page still equals the number it asked for, so a refresh or a
        // newer loadMore in between is not undone. For example, page 2 becomes 3, and a failed
        // load puts it back to 2.
        return request(new PageRetrySender<>(sender, () -> { if (page == requested) page = requested - 1; }), page);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<BrowseHistoryRoot.PageContentDTO>> sender) throws Exception {
        page = 1;
        return request(sender, page);
    }

    /**
     * The parameter shadows the page field. This method receives the wrapped sender from loadMore
     * and the plain sender from refresh.
     */
    public final RequestHandle request(ResponseSender<List<BrowseHistoryRoot.PageContentDTO>> sender, int page) {
        request = new ApiRequest("/jrzb-behavior/api/browseHistory/getMyBrowseHistoryList",
                new String[][]{
                        {"pageSize", pageSize + ""},
                        {"curPage", page + ""},
                        {"type", type + ""},
                });

        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new BrowseHistoryCallback(this, sender, page));
        ActivityRequestHandle activityRequestHandle = new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
        return activityRequestHandle;
    }

    public void setListener(AttentionSource.Listener listener) {
        this.listener = listener;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
