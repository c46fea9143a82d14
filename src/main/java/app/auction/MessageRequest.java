/*
 * Callback for the single message centre request made by MessageDataSource. On success it sends
 * the page content straight to the ResponseSender. When there is no network, a transport error or
 * a failed response with a single message string, it sends an exception instead.
 */
package app.auction;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.MessageRoot;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 消息请求的回调
 * /jrzb-user/api/message/getMessageCenterRecord
 */
public class MessageRequest extends BaseJsonCallback<MessageRoot> {


    public final MessageDataSource dataSource;
    public final ResponseSender sender;

    public MessageRequest(MessageDataSource dataSource, ResponseSender sender) {
        this.dataSource = dataSource;
        this.sender = sender;
    }

    @Override
    public void onSuccess(MessageRoot data, int id) {
        // getPageContent() is sent as it is. MessageDataSource.hasMore is false, so this is the
        // only page.
        sender.sendData(data.getPageContent());
    }


    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // When no connection is found, a network error is sent on the sender.
        if (!NetworkUtils.hasNetwork(GyApplication.instance))
            sender.sendError(new Exception("加载失败，请检查网络"));
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        // Timeouts and other transport errors get the user-facing message chosen by ErrorHandler.
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String jsonStr) {
        // The raw string passed to onFail becomes the exception message.
        sender.sendError(new Exception(jsonStr));
    }

    @Override
    public void onFail(String message, int code) {
        // Only the base handling runs here; nothing is sent on the sender from this override.
        super.onFail(message, code);

    }


}
