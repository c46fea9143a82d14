/*
 * Follows the same flow as the bidding list callback but is bound to SubscribePreviewDataSource.
 * onSuccess sets that source's next-page flag by comparing the returned count with its page size,
 * then sends the page, or an empty list when there is none. onBefore only checks connectivity and
 * has no listener to notify. Transport errors and server failure tips reach the sender as
 * exceptions.
 */
package app.datasource;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;
import app.util.LogUtil;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.BiddingRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

public class BiddingPageCallback extends BaseJsonCallback<BiddingRoot> {
    public final SubscribePreviewDataSource source;
    public final ResponseSender sender;

    public BiddingPageCallback(SubscribePreviewDataSource s, ResponseSender sender) {
        this.source = s;
        this.sender = sender;
    }

    @Override
    public void onSuccess(BiddingRoot response, int id) {
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            {
                LogUtil.logError("response.getPageContent().size()---->" + response.getPageContent().size());
                // A short page ends paging. With a page size of 20, 20 items keep hasNextPage true
                // while 12 items clear it.
                if (response.getPageContent().size() < SubscribePreviewDataSource.getPageSize(source)) {
                    SubscribePreviewDataSource.setHasNextPage(source, false);
                } else {
                    SubscribePreviewDataSource.setHasNextPage(source, true);
                }
            }
            sender.sendData(response.getPageContent());
        } else {
            // A null page and an empty page both clear the flag, so the source reports no next
            // page.
            SubscribePreviewDataSource.setHasNextPage(source, false);
            sender.sendData(new ArrayList<>());
        }

    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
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
