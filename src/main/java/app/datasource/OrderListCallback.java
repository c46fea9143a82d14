/*
 * Turns one page of order results into list data for a RechargeOrderSource. It decides from the
 * row count whether another page exists. A missing network, a transport error and a failure
 * message all reach the sender as errors.
 */
package app.datasource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.OrderRoot;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

/**
 * 订单列表callback
 */
public class OrderListCallback extends BaseJsonCallback<OrderRoot> {

    public final RechargeOrderSource source;
    public final ResponseSender sender;

    public OrderListCallback(RechargeOrderSource source, ResponseSender sender) {
        this.source = source;
        this.sender = sender;
    }

    @Override
    public void onSuccess(OrderRoot root, int resCode) {
        // A null or empty page ends paging and still sends an empty list, so the sender gets a
        // result either way.
        if (root.getPageContent() == null || root.getPageContent().size() <= 0) {
            RechargeOrderSource.setHasMore(source, false);
            sender.sendData(new ArrayList<>());
        } else {
            // A page shorter than the source's page size is taken as the last one. With a size of
            // 10, 7 rows end paging and exactly 10 leave it open. The empty page that follows then
            // closes it.
            if (root.getPageContent().size() < RechargeOrderSource.getPageSize(source)) {
                RechargeOrderSource.setHasMore(source, false);
            } else {
                RechargeOrderSource.setHasMore(source, true);
            }
            sender.sendData(root.getPageContent());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // The network check runs after the base setup. It only reports through the sender and does
        // not return early.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String errorInfo) {
        sender.sendError(new Exception(errorInfo));
    }

}
