/*
 * Pages through the company member list for an activity. It posts PageSize and CurPage to the
 * company member endpoint and gives the response to a MemberListCallback. refresh resets to page 1
 * and loadMore moves to the next page. The static getPageSize and setHasMorePages give the
 * callback the page size and the flag that hasMore returns.
 */
package app.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.bean.company.MemberPageContent;

import com.zhy.http.okhttp.OkHttpUtils;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import app.bidding.api.ApiRequest;

import java.util.List;

/**
 * 构建员工管理数据源
 */
public class MemberDataSource  implements IAsyncDataSource<List<MemberPageContent>> {
    public int currentPage = 1;
    public boolean hasMorePages = false;
    /**
     * MemberListCallback compares this against each page's size to decide whether more pages
     * exist.
     */
    public int pageSize = 15;
    public Activity activity;
    public ApiRequest request;

    public MemberDataSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hasMore() {
        return hasMorePages;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<MemberPageContent>> sender)
            throws Exception {
        currentPage = 1;
        return requestPage(sender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<MemberPageContent>> sender)
            throws Exception {
        // Advanced before the request. The PageRetrySender rollback steps it back only if no later
        // refresh or loadMore has changed it.
        final int requested = ++currentPage;
        return requestPage(new PageRetrySender<>(sender, () -> { if (currentPage == requested) currentPage--; }), requested);
    }

    public final RequestHandle requestPage(final ResponseSender<List<MemberPageContent>> sender
            , final int page) {
        // This endpoint takes PageSize and CurPage with capital first letters, unlike the other
        // list requests here.
        request = new ApiRequest("/jrzb-user/api/companyMember/getCompanyMemberList", new String[][] {
                {"PageSize", pageSize+""},
                { "CurPage", page+ "" }
        });

        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(activity)
                .build()
                .execute(new MemberListCallback(this, sender));

        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public static int getPageSize(MemberDataSource dataSouce) {
        return dataSouce.pageSize;
    }
    public static boolean setHasMorePages(MemberDataSource dataSource, boolean hasMorePages) {
        dataSource.hasMorePages = hasMorePages;
        return hasMorePages;
    }
}
