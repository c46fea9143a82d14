/*
 * Pages through the projects linked to one contact. It posts the contact type, contact id, page
 * size and page number to the enterprise contacts endpoint. refresh starts at page 1 and loadMore
 * asks for the next page; both go through requestPage. BidInfoListCallback receives the response
 * along with this data source and the sender. setHasMorePages updates the flag that hasMore
 * returns.
 */
package app.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.bean.company.BiddingBean;

import com.zhy.http.okhttp.OkHttpUtils;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import app.bidding.api.ApiRequest;

import java.util.List;

/**
 * 招标数据源
 */
public class ContactsProjectDataSource
        implements IAsyncDataSource<List<BiddingBean>> {
    /**
     * Fixed at construction and sent as contactsType on every page.
     */
    public int contactsType;
    /**
     * Sent under the key id.
     */
    public String contactsId;

    public int currentPage = 1;
    public boolean hasMorePages = false;
    public int pageSize = 15;
    public Activity activity;
    public ApiRequest request;

    public ContactsProjectDataSource(Activity activity
    , int contactsType, String contactsId) {
        this.activity = activity;
        this.contactsType = contactsType;
        this.contactsId = contactsId;
    }

    /**
     * Static, with the instance as an argument; it returns the value it stored.
     */
    public static boolean setHasMorePages(ContactsProjectDataSource dataSource, boolean hasMorePages) {
        dataSource.hasMorePages = hasMorePages;
        return hasMorePages;
    }

    @Override
    public boolean hasMore() {
        return hasMorePages;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<BiddingBean>> sender) throws Exception {
        currentPage = 1;
        // hasMorePages is not cleared here, so hasMore keeps its previous value until a response
        // sets it.
        return requestPage(sender, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<BiddingBean>> sender) throws Exception {
        // Incremented before the request; a failed request moves it back.
        final int requested = ++currentPage;
        // The decrement in the rollback applies only while currentPage still equals the requested
        // page, so a refresh in between keeps page 1.
        return requestPage(new PageRetrySender<>(sender, () -> { if (currentPage == requested) currentPage--; }), requested);
    }

    /**
     * 查询联系人的项目
     */
    public final RequestHandle requestPage(final ResponseSender<List<BiddingBean>> sender
                                      , final int page) {
        request = new ApiRequest("/jrzb-enterprise/api/enterpriseContacts/queryContactsProjectList", new String[][] {
                { "contactsType", contactsType + "" },
                { "id", contactsId },
                { "pageSize", pageSize + "" },
                { "curPage", page + "" }
        });

        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(activity)
                .build()
                .execute(new BidInfoListCallback(this, sender));

        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

}
