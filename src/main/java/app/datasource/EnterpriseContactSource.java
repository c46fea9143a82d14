/*
 * Loads a business's contacts from the enterprise contacts endpoint for a list view, filtered by
 * guid and contactsType. refresh starts from page 1 and loadMore moves to the next page. Both call
 * requestPage, which posts the guid, type, page and page size and passes the response to
 * ContactListCallback.
 */
package app.datasource;

import app.bidding.api.ApiRequest;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.home.ContactBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class EnterpriseContactSource implements IAsyncDataSource<List<ContactBean>> {

    public String guid;
    public int contactsType;
    public int page;
    /**
     * Defaults to 3 rows per request; setPageSize changes it for the requests that follow.
     */
    public int pageSize = 3;
    public BaseActivity activity;

    public EnterpriseContactSource(BaseActivity activity) {
        // Starts at type 0 until setContactsType changes it.
        contactsType = 0;
        this.activity = activity;
    }

    @Override
    public boolean hasMore() {
        // Returns false whatever page was loaded, and nothing in this class changes that.
        return false;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<ContactBean>> sender) throws Exception {
        page += 1;
        return requestPage(sender);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<ContactBean>> sender) throws Exception {
        page = 1;
        return requestPage(sender);
    }

    public final RequestHandle requestPage(ResponseSender<List<ContactBean>> sender) {

        // guid and contactsType are read when the request is built, so their setters must run
        // before refresh or loadMore for the new values to be sent.
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/enterpriseContacts" +
                "/queryEnterpriseBiddingContacts", new String[][]{
                {"guid", guid},
                {"contactsType", "" + contactsType},
                {"curPage", "" + page},
                {"pageSize", "" + pageSize},
        });

        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new ContactListCallback(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setContactsType(int contactsType) {
        this.contactsType = contactsType;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
