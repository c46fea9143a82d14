/*
 * Loads the detail of one message record for an IAsyncDataSource list by posting messageRecordId
 * and passing the response to SubscribeSetCallback. refresh and loadMore send the same request,
 * and hasMore is always false, so there is only ever one page. The id is read each time the
 * request is built, so set it before refreshing.
 */
package app.datasource;

import android.app.Activity;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 消息详情加载数据源
 */
public class MessageDetailDataSource implements IAsyncDataSource<List<SubscribeSetPageContent>> {
    public Activity activity;
    public ApiRequest request;
    public String messageRecordId;

    public MessageDetailDataSource(Activity activity) {
        this.activity = activity;
    }

    public final RequestHandle requestDetail(ResponseSender<List<SubscribeSetPageContent>> sender) {
        // The request is rebuilt on every call, so the latest messageRecordId is used.
        request = new ApiRequest("/jrzb-user/api/message/getMessageRecordDetail", new String[][]{
            {"messageRecordId", messageRecordId}
        });

        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new SubscribeSetCallback(this, sender));
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<SubscribeSetPageContent>> sender) throws Exception {
        return requestDetail(sender);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<SubscribeSetPageContent>> sender) throws Exception {
        return requestDetail(sender);
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    public void setMessageRecordId(String messageRecordId) {
        this.messageRecordId = messageRecordId;
    }

}
