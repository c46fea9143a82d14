/*
 * Pages through the followed-project list for an activity. refresh and loadMore choose the page,
 * and requestPage posts it with the page size and projectType. FollowCallback receives the
 * response along with this source and the sender, and setMorePages writes the flag that hasMore
 * reports.
 */
package app.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.bean.user.FollowBean;

import com.zhy.http.okhttp.OkHttpUtils;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.util.List;

import app.bidding.api.ApiRequest;

public class FollowDataSource implements IAsyncDataSource<List<FollowBean>> {


	public int page = 1;
	public boolean morePages = false;
    public int pageSize = 10;
	public ApiRequest request;
    /**
     * Sent with every request; it is 0 unless a caller sets the public field first.
     */
    public int projectType=0;

    public Activity activity;

    public FollowDataSource(Activity activity) {
        this.activity = activity;
    }

    public static boolean setMorePages(FollowDataSource source, boolean morePages) {
        source.morePages = morePages;
        // Returns the argument, which equals the stored flag.
        return morePages;
    }

    @SuppressWarnings("rawtypes")
	public final RequestHandle requestPage(ResponseSender<List<FollowBean>> sender, int pageNo) {
        // Each call replaces the stored request.
        request = new ApiRequest("/jrzb-behavior/api/followUp/getFollowUpList", new String[][] {
                { "pageSize", "" + pageSize },
                { "curPage", "" + pageNo },
                { "projectType", "" + projectType }
        });

        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build()
                .execute(new FollowCallback(this, sender));

        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }
	
	@Override
	public boolean hasMore() {
		return morePages;
	}

	@Override
	public RequestHandle loadMore(ResponseSender<List<FollowBean>> sender) throws Exception {
		// page is advanced before the request is sent and moved back if that page fails. refresh
		// puts it back to 1.
		final int requested = ++page;
		// The rollback applies only while page still equals the requested number, so a refresh
		// made in between keeps page at 1.
		return requestPage(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }), requested);
	}

	@Override
	public RequestHandle refresh(ResponseSender<List<FollowBean>> sender) throws Exception {
		page = 1;
		return requestPage(sender, page);
	}

	
}
