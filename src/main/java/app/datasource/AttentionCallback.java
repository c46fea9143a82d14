/*
 * Delivers one page of the attention list. It sets the source's hasMore from the server's
 * next-page flag, reports the total to the source's Listener, and sends the items, or an empty
 * list, through the ResponseSender. The page number fixed at construction decides whether
 * Listener.onBefore fires. Errors go to the sender directly or through ErrorHandler.
 */
package app.datasource;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.AttentionRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Call;

public class AttentionCallback extends BaseJsonCallback<AttentionRoot> {
    public final ResponseSender sender;
    public final AttentionSource source;
    public final int page;

    public AttentionCallback(AttentionSource source, ResponseSender sender, int curPage) {
        this.source = source;
        this.sender = sender;
        this.page = curPage;
    }

    @Override
    public void onSuccess(AttentionRoot response, int id) {
        // Only a canGetNextPage of exactly 1 counts as more pages.
        AttentionSource.setHasMore(source, 1 == response.getCanGetNextPage());
        if (AttentionSource.getListener(source)!=null){
            AttentionSource.getListener(source).onResult(response.getTotalStr());
        }

        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            sender.sendData(response.getPageContent());
        } else {
            // An empty or null page ends paging even when the server flag said otherwise.
            AttentionSource.setHasMore(source, false);
            sender.sendData(new ArrayList<AttentionRoot.PageContentDTO>());
        }
    }

    @Override
    public void onFail(String message) {
        sender.sendError(new Exception(message));
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
        // Uses the page captured when the callback was built, not the source's field, so only
        // requests for page 1 trigger onBefore.
        if (AttentionSource.getListener(source)!=null && page==1){
            AttentionSource.getListener(source).onBefore();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender,e);
    }



}
