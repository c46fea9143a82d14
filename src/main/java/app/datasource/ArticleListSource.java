/*
 * Pages through the article list for an activity. refresh and loadMore set the page, requestPage
 * posts it with the fixed page size, and ArticleListCallback writes morePages back for hasMore to
 * report. Requests are tagged with the activity, and the returned handle is built from that same
 * activity.
 */
package app.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.bean.home.DynamicPageContent;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.util.List;

import app.bidding.api.ApiRequest;
import com.zhy.http.okhttp.OkHttpUtils;

public class ArticleListSource implements IAsyncDataSource<List<DynamicPageContent>> {
    public int page = 1;
    public int pageSize = 10;
    /**
     * Stays false until the first response arrives, so hasMore reports no more pages before then.
     */
    public boolean morePages = false;
    public ApiRequest request;

    public Activity activity;

    public ArticleListSource(Activity activity) {
        this.activity = activity;
    }

    public final RequestHandle requestPage(final ResponseSender<List<DynamicPageContent>> sender, int pageNo) {
        // The built request is kept in the request field, and each call replaces it.
        request = new ApiRequest("/jrzb-pub/api/bidArticle/getArticleList", new String[][] {
                { "pageSize", "" + pageSize }, { "curPage", "" + pageNo },
        });
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build()
                .execute(new ArticleListCallback(this, sender));

        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

	@Override
	public boolean hasMore() {
		return morePages;
	}

	@Override
	public RequestHandle loadMore(ResponseSender<List<DynamicPageContent>> sender) throws Exception {
		// page is incremented before the request and moved back if that page fails. refresh resets
		// it to 1.
		final int requested = ++page;
		// The rollback runs only while page still equals the requested number, so a refresh or a
		// later loadMore made in between isn't undone.
		return requestPage(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }), requested);
	}

	@Override
	public RequestHandle refresh(ResponseSender<List<DynamicPageContent>> sender) throws Exception {
		page = 1;
		return requestPage(sender, page);
	}

    public static int getPageSize(ArticleListSource source) {
        return source.pageSize;
    }

    public static boolean setMorePages(ArticleListSource source, boolean morePages) {
        source.morePages = morePages;
        return source.morePages;
    }
}
