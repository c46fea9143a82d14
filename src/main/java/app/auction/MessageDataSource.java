/*
 * Loads the message centre records in a single request without pages. refresh and loadMore both
 * call requestMessages, which posts no parameters, and MessageRequest sends the content on.
 * hasMore always returns false, so the list framework treats the first result as the whole list.
 */
package app.auction;

import android.app.Activity;

import app.datasource.ActivityRequestHandle;
import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.bean.home.MessageBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 消息数据源
 * /jrzb-user/api/message/getMessageCenterRecord
 */
public class MessageDataSource implements IAsyncDataSource<List<MessageBean>> {


    /**
     * 每次请求数据的数量
     */
    public int pageSize = 10;
    /**
     * 是否拥有更多的数据
     */
    public boolean hasMore = false;
    public Activity activity;

    public MessageDataSource(Activity activity) {
        this.activity = activity;
    }

    /**
     * /jrzb-user/api/message/getMessageCenterRecord
     */
    public final RequestHandle requestMessages(ResponseSender<List<MessageBean>> result) {

        // The argument array is empty, so no page or filter is sent.
        String[][] args = {};
        ApiRequest apiRequest = new ApiRequest("/jrzb-user/api/message/getMessageCenterRecord", args);

        OkHttpUtils.postString().url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new MessageRequest(this, result));

        // The request carries no tag, but the returned handle is still built from the activity.
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }


    @Override
    public boolean hasMore() {
        // Returns false regardless of the hasMore field.
        return false;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<MessageBean>> sender) throws Exception {
        // Repeats the same request as refresh, since there is no page number to advance.
        return requestMessages(sender);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<MessageBean>> sender) throws Exception {
        return requestMessages(sender);
    }
}
