/*
 * Loads a company's employee list for a list view by posting the company guid to the employee-list
 * endpoint. CompanyMemberCallback then delivers the rows to the sender. refresh resets pageNo to 1
 * and loadMore advances it, but the request body carries only the guid. hasMore always returns
 * false.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;
import app.util.StringUtils;

import cn.jalmerel.bidding.bean.company.CompanyMemberBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyMemberDataSource implements IAsyncDataSource<List<CompanyMemberBean>> {
    /**
     * Changed by refresh and loadMore but never put into the request parameters.
     */
    public int pageNo;

    public int pageSize = 10;

    public boolean hasNextPage = false;
    public Activity activity;
    public String guid;

    public CompanyMemberDataSource(Activity activity) {
        this.activity = activity;
    }

    // accessors used by the response callback
    public static int getPageSize(CompanyMemberDataSource source) {
        return source.pageSize;
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    public static boolean setHasNextPage(CompanyMemberDataSource source, boolean hasNextPage) {
        source.hasNextPage = hasNextPage;
        return hasNextPage;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<CompanyMemberBean>> sender) throws Exception {
        pageNo = 1;
        return requestPage(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<CompanyMemberBean>> sender) throws Exception {
        pageNo++;
        return requestPage(sender);
    }

    @Override
    public boolean hasMore() {
        // The request names no page, so a further page would bring the same rows again.
        return false;
    }

    public final RequestHandle requestPage(final ResponseSender<List<CompanyMemberBean>> sender) {
        Map<String, String> params = new HashMap<String, String>();
        // Concatenating with an empty string turns a null guid into the text "null" instead of
        // leaving the key out.
        params.put("guid", "" + guid);
        // ApiRequest supplies the url and body posted below, built from this path and the
        // key/value array made from the map.
        ApiRequest httpRequest = new ApiRequest("/jrzb-enterprise/api/enterprise/getEmployeeList", StringUtils.toParamArray(params));
        // Tagging the call with the activity groups it under that activity in OkHttpUtils; the
        // handle below is built from the same instance and activity.
        OkHttpUtils.postString().url(httpRequest.url).content(httpRequest.body).tag(activity).build().execute(new CompanyMemberCallback(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
