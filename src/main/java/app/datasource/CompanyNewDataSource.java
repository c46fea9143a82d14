/*
 * Pages through a company's related-company lists for a list view. It picks one of three endpoints
 * by type and posts curPage, pageSize and an optional enterprise guid. CompanyNewCallback reads
 * pageSize, writes hasNextPage and calls the optional listener, so hasMore reflects the last page
 * received. loadMore wraps the sender in a PageRetrySender that carries a rollback of its own page
 * increment.
 */
package app.datasource;

import android.app.Activity;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.company.list.CompanyListApi;
import app.util.StringUtils;

import cn.jalmerel.bidding.bean.company.CompanyNewBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyNewDataSource implements IAsyncDataSource<List<CompanyNewBean>> {
    public int pageNo;

    public static int TYPE_OWN = 1, TYPE_WIN = 2, TYPE_AGENCY = 3;

    /**
     * Defaults to the win list until setType changes it.
     */
    public int type = TYPE_WIN;

    public CompanyListApi.CompanyListCallback listener;

    public int pageSize = 10;

    public boolean hasNextPage = false;
    public Activity activity;
    public String guid;

    public CompanyNewDataSource(Activity activity, String guid) {
        this.activity = activity;
        this.guid = guid;
    }

    // accessors used by the response callback
    public static boolean setHasNextPage(CompanyNewDataSource source, boolean hasNextPage) {
        source.hasNextPage = hasNextPage;
        return hasNextPage;
    }

    public static int getPageSize(CompanyNewDataSource source) {
        return source.pageSize;
    }

    public static CompanyListApi.CompanyListCallback getListener(CompanyNewDataSource source) {
        return source.listener;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<CompanyNewBean>> sender) throws Exception {
        pageNo = 1;
        return requestPage(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<CompanyNewBean>> sender) throws Exception {
        // requested captures the page number this call moves to.
        final int requested = ++pageNo;
        // The rollback lowers pageNo only while it still equals requested, so it cannot undo a
        // refresh or a later loadMore. For example, if pageNo goes 2 → 3 and a refresh then sets
        // it to 1, the rollback leaves it at 1.
        return requestPage(new PageRetrySender<>(sender, () -> { if (pageNo == requested) pageNo--; }));
    }

    @Override
    public boolean hasMore() {
        return hasNextPage;
    }

    public final RequestHandle requestPage(final ResponseSender<List<CompanyNewBean>> sender) {

        Map<String, String> params = new HashMap<String, String>();

        params.put("curPage", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        // A null or empty guid leaves the enterprise key out entirely.
        if (!TextUtils.isEmpty(guid)) {
            params.put("enterpriseGuid", guid);
        }
        String url = "/jrzb-enterprise/api/enterprise/queryOwnerEnterpriseListByGuid";
        // The owner-list URL is the fallback. Only TYPE_WIN and TYPE_AGENCY replace it, so
        // TYPE_OWN or any unknown type code selects the owner list.
        if (type == TYPE_WIN) {
            url = "/jrzb-enterprise/api/enterprise/queryWinEnterpriseListByGuid";
        } else if (type == TYPE_AGENCY) {
            url = "/jrzb-enterprise/api/enterprise/queryAgencyListByGuid";
        }
        ApiRequest httpRequest = new ApiRequest(url, StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(httpRequest.url).content(httpRequest.body).tag(activity).build().execute(new CompanyNewCallback(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public void setOnListListener(CompanyListApi.CompanyListCallback listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }
}
