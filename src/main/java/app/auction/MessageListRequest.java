/*
 * Turns the paged message record response into list data for MessageListDataSource. A non-empty
 * page is sent as it is, and hasMoreData is set by comparing the server's total with the items its
 * current page covers. A null or empty page ends paging with an empty list. Transport errors and
 * failed responses with a single message string become exceptions on the same ResponseSender.
 */
package app.auction;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.MessageListBean;
import cn.jalmerel.bidding.bean.home.MessageListRoot;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

/**
 * 消息列表的请求回调
 * /jrzb-user/api/message/getMessageRecordPageList
 */
public class MessageListRequest extends BaseJsonCallback<MessageListRoot> {


    public final MessageListDataSource dataSource;
    public final ResponseSender sender;

    public MessageListRequest(MessageListDataSource dataSource, ResponseSender sender) {
        this.dataSource = dataSource;
        this.sender = sender;
    }

    @Override
    public void onSuccess(MessageListRoot data, int id) {

        if (data != null && data.getPageContent() != null && data.getPageContent().size() > 0) {


            // More pages remain while the server's total is larger than the items covered so far,
            // using the curPage the server returns. Example: total 25, curPage 2 and pageSize 10
            // give 25 > 20, so true; at curPage 3, 25 > 30 is false.
            if (data.getTotal() > (data.getCurPage() * MessageListDataSource.getPageSize(dataSource))) {
                MessageListDataSource.setHasMoreData(dataSource, true);
            } else {
                MessageListDataSource.setHasMoreData(dataSource, false);
            }

            sender.sendData(data.getPageContent());
        } else {
            // A null body or an empty page ends paging and sends an empty list instead of null.
            MessageListDataSource.setHasMoreData(dataSource, false);
            sender.sendData(new ArrayList<MessageListBean>());
        }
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
        // Transport errors get the user-facing message chosen by ErrorHandler.
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String jsonStr) {

        sender.sendError(new Exception(jsonStr));
    }

    @Override
    public void onFail(String message, int code) {
        // Only the base handling runs here; nothing is sent on the sender from this override.
        super.onFail(message, code);

    }


}
