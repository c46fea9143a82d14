/*
 * Receives the message-detail response for MessageDetailDataSource and reports problems through
 * the data source's ResponseSender. A missing network is reported before the response, request
 * errors go through ErrorHandler, and failure messages are wrapped as exceptions.
 */
package app.datasource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import app.net.callback2.BaseJsonCallback;

import app.error.ErrorHandler;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 消息详情回调
 */
public class SubscribeSetCallback extends BaseJsonCallback<SubscribeSetRoot> {
    public final MessageDetailDataSource dataSource;
    public final ResponseSender sender;

    public SubscribeSetCallback(MessageDetailDataSource dataSource, ResponseSender sender) {
        super();
        this.dataSource = dataSource;
        this.sender = sender;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onSuccess(SubscribeSetRoot response, int id) {
    }

    @Override public void onFail(String msg) {
        sender.sendError(new Exception(msg));
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // This runs after the base setup; a missing connection is reported from onBefore, ahead of
        // any response.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }
}
