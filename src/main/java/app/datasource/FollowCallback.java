/*
 * Delivers one page of follow records. The server's next-page flag is passed to
 * FollowDataSource.setMorePages, then the items, or an empty list when there are none, go to the
 * ResponseSender. Failures become errors on the sender, with request exceptions routed through
 * ErrorHandler.
 */
package app.datasource;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.FollowRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Call;

public class FollowCallback extends BaseJsonCallback<FollowRoot> {
    public final ResponseSender sender;
    public final FollowDataSource source;

    public FollowCallback(FollowDataSource source, ResponseSender sender) {
        this.source = source;
        this.sender = sender;
    }

    @Override
    public void onSuccess(FollowRoot response, int id) {
        // The flag is set before any data is sent, and it is true only for a canGetNextPage of 1,
        // even if the page turns out empty.
        FollowDataSource.setMorePages(source, response.getCanGetNextPage() == 1);
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            sender.sendData(response.getPageContent());
        } else {
            sender.sendData(new ArrayList<>());
        }
    }

    @Override
    public void onFail(String message) {
        sender.sendError(new Exception(message));
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // A missing network is reported to the sender as an error.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender, e);
    }
}
