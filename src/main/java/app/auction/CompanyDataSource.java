/*
 * Pages through enterprise contact companies for the MVC list framework. refresh sets curPage to 1
 * and loadMore increments it; both then call requestCompanies, which reads curPage directly, posts
 * that page with the keyword filter, and hands the result to CompanyListRequest. That callback
 * sets hasMoreData from the server's next-page flag and reads curPage at start to tell whether
 * this is page 1. curPage starts at 0, so a first loadMore also asks for page 1.
 */
package app.auction;

import android.app.Activity;
import android.text.TextUtils;

import app.datasource.ActivityRequestHandle;
import app.datasource.PageRetrySender;
import app.bidding.api.ApiRequest;
import app.util.StringUtils;

import cn.jalmerel.bidding.bean.company.CompanyBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司的信息源
 */
public class CompanyDataSource implements IAsyncDataSource<List<CompanyBean>> {


    /**
     * 当前的页数
     */
    public int curPage;
    /**
     * 是否还有更多的数据
     */
    public boolean hasMoreData = false;
    /**
     * 每次请求数据的数量
     */
    public int pageSize = 10;

    public Activity activity;

    /**
     * 关键词
     */
    public String keyword;


    public Listener listener;


    public CompanyDataSource(Activity activity) {
        this.activity = activity;
    }

    /**
     * Read by CompanyListRequest.onBefore, so it gives whatever curPage holds when that callback
     * runs.
     */
    public static int getCurPage(CompanyDataSource dataSource) {
        return dataSource.curPage;
    }


    public static Listener getListener(CompanyDataSource dataSource) {
        return dataSource.listener;
    }

    public static boolean setHasMoreData(CompanyDataSource dataSource, boolean hasMoreData) {
        return dataSource.hasMoreData = hasMoreData;
    }


    public final RequestHandle requestCompanies(ResponseSender<List<CompanyBean>> result) {

        Map<String, String> map = new HashMap<>();
        // The page comes from the field, so curPage must already hold the page to load before this
        // call. browseFlag is always sent as 1.
        map.put("curPage", curPage + "");
        map.put("pageSize", pageSize + "");
        map.put("browseFlag", "1");

        // A null or empty keyword is left out of the request.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }

        String args[][] = StringUtils.toParamArray(map);

        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/enterpriseContacts/findContactsEnterpriseList", args);
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .tag(activity)
                .build()
                .execute(new CompanyListRequest(this, result));
        // The request is tagged with the activity, and the returned handle is built from the same
        // activity.
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }


    @Override
    public boolean hasMore() {
        return hasMoreData;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<CompanyBean>> sender) throws Exception {
        // The pre-increment makes requested the new page. The callback given to PageRetrySender
        // lowers curPage only while it still equals requested, so a refresh made in between is not
        // undone. Example: curPage 2 becomes 3; if page 3 fails and nothing else has run, curPage
        // goes back to 2.
        final int requested = ++curPage;
        return requestCompanies(new PageRetrySender<>(sender, () -> { if (curPage == requested) curPage--; }));
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<CompanyBean>> sender) throws Exception {
        // A refresh restarts at page 1 and passes the sender unwrapped, so nothing is rolled back
        // when it fails.
        curPage = 1;
        return requestCompanies(sender);
    }


    /**
     * onResult receives the total as the string the server sent, not as a number.
     */
    public interface Listener {

        void onBefore();

        void onResult(String totalStr);
    }
}
