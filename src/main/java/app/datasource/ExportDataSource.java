/*
 * Pages through the user's export record list for the list framework. refresh requests page 1 and
 * loadMore requests the next page; each request sends only pageSize and curPage. ExportCallback
 * writes hasMore back through the static setter and reads the optional RefreshListener through
 * getFilter.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;
import app.ui.callback.RefreshListener;
import cn.jalmerel.bidding.bean.user.ExportBean;

import com.zhy.http.okhttp.OkHttpUtils;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.util.List;

public class ExportDataSource implements IAsyncDataSource<List<ExportBean>> {
    public Activity activity;
    public int page = 1;
    public boolean hasMore = false;
    public int pageSize = 10;
    public ApiRequest request;
    public RefreshListener filter;

    public ExportDataSource(Activity activity){
        this.activity=activity;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<ExportBean>> sender) throws Exception {
        page = 1;
        return requestPage(sender, page);
    }


    @Override
    public RequestHandle loadMore(ResponseSender<List<ExportBean>> sender) throws Exception {
        // The rollback steps page back only if page still equals the requested number, so a
        // refresh in between keeps page at 1.
        final int requested = ++page;
        return requestPage(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }), requested);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * The page parameter shadows the field, and the number passed in goes to both the request body
     * and ExportCallback.
     */
    public final RequestHandle requestPage(ResponseSender<List<ExportBean>> sender, int page) {
        request = new ApiRequest("/jrzb-export/api/exportRecord/getMyExportList", new String[][]{{"pageSize", pageSize + ""}, {"curPage", page + ""}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new ExportCallback(this, sender,page));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public static RefreshListener getFilter(ExportDataSource source){

        return source.filter;
    }
    public static boolean setHasMore(ExportDataSource source, boolean hasMore){
        source.hasMore=hasMore;
        return source.hasMore;
    }
    /**
     * A null filter is allowed, and the callback then skips refreshList.
     */
    public void setFilter(RefreshListener filter) {
            this.filter = filter;
    }
}
