/*
 * Feeds monitored-enterprise pages from MonitorListSource's request to the sender. onBefore
 * reports a network error when there is no connection. onSuccess first passes the total text to
 * the source's button listener, then sets the source's more-pages flag and sends either the page
 * or an empty list.
 */
package app.datasource;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.Monitor.MonitorRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

public class MonitorListCallback extends BaseJsonCallback<MonitorRoot> {
    public final MonitorListSource source;
    public final ResponseSender sender;

    public MonitorListCallback(MonitorListSource s, ResponseSender sender) {
        this.source = s;
        this.sender = sender;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override
    public void onSuccess(MonitorRoot response, int id) {
        if (MonitorListSource.getListener(source) != null) {
            MonitorListSource.getListener(source).setButtonText(response.getTotalStr());
        }
        //解析数据
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            // The next-page flag comes from the server's canGetNextPage value, where exactly 1
            // means more, not from the page size.
            MonitorListSource.setMorePages(source, response.getCanGetNextPage() == 1);
            sender.sendData(response.getPageContent());
        } else {
            // An empty or null page ends paging whatever the server flag says.
            MonitorListSource.setMorePages(source, false);
            sender.sendData(new ArrayList<>());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String tip) {
        sender.sendError(new Exception(tip));
    }
}
