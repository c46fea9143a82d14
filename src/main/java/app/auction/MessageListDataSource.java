/*
 * Pages through the message records of one message type for the MVC list framework. refresh resets
 * pageNum to 1 and loadMore advances it, and requestMessageList posts messageTypeId, pageNum and
 * pageSize. MessageListRequest then works out hasMoreData from the server's total and current page
 * and writes it back through setHasMoreData.
 */
package app.auction;

import android.app.Activity;

import app.datasource.ActivityRequestHandle;
import app.datasource.PageRetrySender;
import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.bean.home.MessageListBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 消息列表数据源
 * /jrzb-user/api/message/getMessageRecordPageList
 */
public class MessageListDataSource implements IAsyncDataSource<List<MessageListBean>> {

    /**
     * Sent on every request and 0 until setMessageTypeId is called. Changing it does not reset
     * pageNum, so refresh after setting it to start at page 1.
     */
    public int messageTypeId;

    /**
     * 当前的页数
     */
    public int pageNum = 1;
    /**
     * 每次请求数据的数量
     */
    public int pageSize = 10;

    /**
     * 是否拥有更多的数据
     */
    public boolean hasMoreData = false;

    public Activity activity;

    public MessageListDataSource(Activity activity) {
        this.activity = activity;
    }

    /**
     * Read by MessageListRequest to work out whether more pages follow.
     */
    public static int getPageSize(MessageListDataSource dataSource) {
        return dataSource.pageSize;
    }


    public static boolean setHasMoreData(MessageListDataSource dataSource, boolean hasMoreData) {
        return dataSource.hasMoreData = hasMoreData;
    }


    public final RequestHandle requestMessageList(ResponseSender<List<MessageListBean>> result) {


        // pageNum is read from the field, so it must already hold the page to load.
        String[][] args = {{"messageTypeId", messageTypeId + ""}, {"pageNum", pageNum + ""}, {"pageSize", pageSize + ""}};

        ApiRequest apiRequest = new ApiRequest("/jrzb-user/api/message/getMessageRecordPageList", args);

        OkHttpUtils.postString().url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new MessageListRequest(this, result));

        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public void setMessageTypeId(int messageTypeId) {
        this.messageTypeId = messageTypeId;
    }


    /**
     * <p>
     * 是否都拥有更多的数据
     *
     * @return true表示有更多的数据、false表示没有更多的数据
     */
    @Override
    public boolean hasMore() {
        return hasMoreData;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<MessageListBean>> sender) throws Exception {
        // Example: pageNum 3 becomes 4 for this request. If that load fails, the callback sets it
        // back to 3, unless a refresh or another loadMore has changed pageNum in the meantime.
        final int requested = ++pageNum;
        return requestMessageList(new PageRetrySender<>(sender, () -> { if (pageNum == requested) pageNum--; }));
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<MessageListBean>> sender) throws Exception {
        // A refresh restarts at page 1 and passes the sender unwrapped, so a failed refresh leaves
        // pageNum at 1.
        pageNum = 1;
        return requestMessageList(sender);
    }


}
