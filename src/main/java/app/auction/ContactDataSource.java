/*
 * Pages through the bidding contacts of one enterprise, chosen by guid and contacts type. refresh
 * and loadMore set curPage and then call requestContacts, which posts guid, contactsType, curPage
 * and pageSize and hands the result to ContactListRequest. That callback updates hasMoreData
 * through setHasMoreData and reports the total string through the ButtonStateListener.
 */
package app.auction;

import android.app.Activity;

import app.datasource.ActivityRequestHandle;
import app.datasource.PageRetrySender;
import app.bidding.api.ApiRequest;

import app.ui.callback.ButtonStateListener;

import cn.jalmerel.bidding.bean.home.ContactBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 联系人数据源
 */
public class ContactDataSource implements IAsyncDataSource<List<ContactBean>> {


    public String guid;
    /**
     * Sent as contactsType. It defaults to 1, and a value set with setContactsType takes effect on
     * the next request.
     */
    public int contactsType = 1;
    /**
     * 是否拥有更多的数据
     */
    public boolean hasMoreData = false;
    public int curPage = 1;
    public int pageSize = 10;
    public Activity activity;
    /**
     * Null until setListListener is called. ContactListRequest calls onStart on it when a request
     * begins and setButtonText with the total.
     */
    public ButtonStateListener listener;

    public ContactDataSource(Activity activity, String guid) {
        this.activity = activity;
        this.guid = guid;
    }

    public static ButtonStateListener getListener(ContactDataSource dataSource) {
        return dataSource.listener;
    }

    public static boolean setHasMoreData(ContactDataSource dataSource, boolean hasMoreData) {
        return dataSource.hasMoreData = hasMoreData;
    }

    public final RequestHandle requestContacts(ResponseSender<List<ContactBean>> result) {


        // The parameters go in this fixed order, and curPage is read from the field at the time of
        // the call.
        String[][] args = {{"guid", guid}, {"contactsType", contactsType + ""}, {"curPage", curPage + ""}, {"pageSize", pageSize + ""}};
        ApiRequest apiRequest = new ApiRequest("/jrzb-enterprise/api/enterpriseContacts/queryEnterpriseBiddingContacts", args);

        OkHttpUtils.postString().url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new ContactListRequest(this, result));

        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public void setContactsType(int contactsType) {
        this.contactsType = contactsType;
    }

    @Override
    public boolean hasMore() {
        return hasMoreData;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<ContactBean>> sender) throws Exception {
        // Same rollback rule as the other sources: requested is the new page, and the callback
        // given to PageRetrySender lowers curPage only if it still equals requested. Example: from
        // page 1, loadMore asks for page 2; if that fails, curPage returns to 1.
        final int requested = ++curPage;
        return requestContacts(new PageRetrySender<>(sender, () -> { if (curPage == requested) curPage--; }));
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<ContactBean>> sender) throws Exception {
        // A refresh restarts at page 1 and passes the sender unwrapped, so a failed refresh leaves
        // curPage at 1.
        curPage = 1;
        return requestContacts(sender);
    }


    public void setListListener(ButtonStateListener listListener) {
        this.listener = listListener;
    }


}
