/*
 * Turns a bid search response into list data for a BiddingSearchDataSource2 page request. It
 * updates that data source's next-page flag, passes totals and keyword details to its registered
 * listeners, then hands the page rows to the ResponseSender. A missing network, a failed request
 * and a failure message are each reported as an error through the same sender.
 */
package app.datasource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.BidInfoRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;

import app.net.callback2.BaseJsonCallback;

import app.error.ErrorHandler;

import okhttp3.Call;
import okhttp3.Request;

public class BidSearchCallback extends BaseJsonCallback<BidInfoRoot> {
    public final BiddingSearchDataSource2 activityHolder;
    public final ResponseSender sender;

    public BidSearchCallback(BiddingSearchDataSource2 activityHolder, ResponseSender sender) {
        super();
        this.activityHolder = activityHolder;
        this.sender = sender;
    }

    @Override
    public void onSuccess(BidInfoRoot response, int id) {
        // Only a value of exactly 1 means another page exists. The flag is stored before the rows
        // are sent, so hasMore already reflects this response when they arrive.
        BiddingSearchDataSource2.setHasNextPage(activityHolder, response.getCanGetNextPage() == 1);
        if (null != BiddingSearchDataSource2.getCountListener(activityHolder)) {
            BiddingSearchDataSource2.getCountListener(activityHolder).onResult(response.getTotalStr());
            BiddingSearchDataSource2.getCountListener(activityHolder).onKeyWordResult(response.getKeyWordResults());
            BiddingSearchDataSource2.getCountListener(activityHolder).showButtonType(response.getShowButtonType());
        }

        // A null or empty page still sends an empty list, so the list always gets a result.
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            sender.sendData(response.getPageContent());
        } else {
            sender.sendData(new ArrayList());
        }

        if (BiddingSearchDataSource2.getCountCallback(activityHolder) != null) {
            BiddingSearchDataSource2.getCountCallback(activityHolder).onCount(response.getTotal());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // This runs after the base setup; with no connection the error goes out from onBefore,
        // ahead of any response.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String msg) {
        sender.sendError(new Exception(msg));
    }
}
