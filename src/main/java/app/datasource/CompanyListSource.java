/*
 * Pages through the enterprise search endpoint for a list view. It holds the filter values, the
 * current page number and the more-pages flag that CompanyListCallback updates. refresh resets the
 * page to 1 and clears the stored companies, while loadMore advances the page. Both go through
 * requestPage, which builds the POST body from the current filters and hands the response to
 * CompanyListCallback. Values given to the setters take effect only on the next request, and the
 * listener receives start, total and button-type events from the callback.
 */
package app.datasource;

import android.app.Activity;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.util.StringUtils;

import cn.jalmerel.bidding.bean.company.CompanyBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class CompanyListSource implements IAsyncDataSource<List<CompanyBean>> {
    public static int MODE_ALL = 0x65;
    public static int MODE_BIDDING = 0x66;
    public static int MODE_WINNING = 0x67;

    public static int MODE_FIRST = 0x1;
    public static int MODE_SECOND = 0x2;
    public static int MODE_FOURTH = 0x4;
    public static int MODE_FIFTH = 0x5;

    public Activity activity;
    public String keyword;
    public int page;
    /**
     * Sent as pageSize on every request.
     */
    public int pageSize = 10;
    public String cityIds;
    public String bidUnitType;
    /**
     * orderType, entQueryTimeType and the int fields have defaults, so they appear in the first
     * request without any setter being called.
     */
    public String orderType = "0";
    public String tenderTypes;
    public int queryType = 10;
    public int newBidInfoFlag = 1;
    public String entQueryTimeType = "0";
    public int monitoringFlag = 0;
    /**
     * Written only by CompanyListCallback, and false until a response says another page exists.
     */
    public boolean morePages = false;
    /**
     * Companies kept from the last page, used to exclude duplicates from the next one; null right
     * after refresh.
     */
    public List<CompanyBean> companies;
    public CompanyListListener listener;

    public CompanyListSource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean hasMore() {
        return morePages;
    }


    @Override
    public RequestHandle refresh(ResponseSender<List<CompanyBean>> sender) throws Exception {
        page = 1;
        // Clearing the stored list means the first page is filtered against nothing.
        companies = null;
        return requestPage(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<CompanyBean>> sender) throws Exception {
        // requested records the page this call asked for. The rollback lambda steps page back only
        // while page still equals that value, so a refresh that set page to 1 in the meantime is
        // kept. Example: page 2 becomes 3, and a rollback returns it to 2.
        final int requested = ++page;
        return requestPage(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }));
    }

    public final RequestHandle requestPage(ResponseSender<List<CompanyBean>> sender) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curPage", "" + page);
        params.put("pageSize", pageSize + "");
        // The text filters are added only when non-empty, while newBidInfoFlag, entQueryTimeType,
        // browseFlag, monitoringFlag and queryType are sent on every request.
        if (!TextUtils.isEmpty(keyword)) params.put("keyword", keyword);
        if (!TextUtils.isEmpty(cityIds)) params.put("cityIds", cityIds);
        if (!TextUtils.isEmpty(bidUnitType)) params.put("bidUnitType", bidUnitType + "");
        if (!TextUtils.isEmpty(orderType)) params.put("orderType", orderType + "");
        if (!TextUtils.isEmpty(tenderTypes)) params.put("tenderTypes", tenderTypes);
        params.put("newBidInfoFlag", String.valueOf(newBidInfoFlag));
        params.put("entQueryTimeType", entQueryTimeType);
        params.put("browseFlag", "1");
        params.put("monitoringFlag", monitoringFlag + "");
        params.put("queryType", queryType + "");

        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/newEnterprise/queryEnterpriseList",
                StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new CompanyListCallback(this, sender));
        // The returned handle is tied to the same activity that tags the HTTP call.
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setBidUnitType(String bidUnitType) {
        this.bidUnitType = bidUnitType;
    }

    public void setTenderTypes(String tenderTypes) {
        this.tenderTypes = tenderTypes;
    }

    public void setEntQueryTimeType(String entQueryTimeType) {
        this.entQueryTimeType = entQueryTimeType;
    }

    public void setMonitoringFlag(int monitoringFlag) {
        this.monitoringFlag = monitoringFlag;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setListener(CompanyListListener listener) {
        this.listener = listener;
    }

    public void resetFilters() {

        // orderType becomes empty, so after a reset it is left out of the request instead of
        // sending its default of 0. monitoringFlag and queryType keep their current values.
        keyword = "";
        cityIds = "";
        bidUnitType = "";
        orderType = "";
        tenderTypes = "";
        newBidInfoFlag = 1;
        entQueryTimeType = "0";
    }

    public static CompanyListListener getListener(CompanyListSource s) {
        return s.listener;
    }

    public static int getPage(CompanyListSource s) {
        return s.page;
    }

    public static boolean setMorePages(CompanyListSource s, boolean morePages) {
        s.morePages = morePages;
        return morePages;
    }

    public static List getCompanies(CompanyListSource s) {
        return s.companies;
    }

    public static List setCompanies(CompanyListSource s, List companies) {
        s.companies = companies;
        return companies;
    }

    public interface CompanyListListener {

        void onBefore();

        //回调查询到多少条结果
        void onResult(String totalStr);

        void showButtonType(int type);
    }
}
