/*
 * Handles the JSON response of a subscribed-bidding list request for a SubscribeBiddingDataSource.
 * It updates the data source's hasMoreData flag and its list listener, and passes the page content
 * to the ResponseSender. onBefore checks the network and signals the listener's onStart. onSuccess
 * reports the total and today's count to the listener, then sends the page. onError and onFail
 * turn failures into errors on the sender.
 */
package app.datasource;

import android.content.Context;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.BiddingRoot;
import cn.jalmerel.bidding.bean.company.BiddingBean;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;
import app.util.LogUtil;

import java.util.ArrayList;

public class BiddingListCallback extends BaseJsonCallback<BiddingRoot> {
    public final ResponseSender sender;
    public final SubscribeBiddingDataSource dataSource;

    public BiddingListCallback(final SubscribeBiddingDataSource dataSource
            , final ResponseSender sender) {
        this.dataSource = dataSource;
        this.sender = sender;
    }

    @Override
    public void onSuccess(BiddingRoot response, int retcode) {
        // The progress update runs before the page check, so the listener gets the total even when
        // the page is empty. When otherInfo is missing, today's count is reported as 0.
        if (null != SubscribeBiddingDataSource.getListListener(dataSource)) {
            if (response.getOtherInfo() != null) {
                SubscribeBiddingDataSource.getListListener(dataSource)
                        .onProgressUpdate(response.getTotalStr()
                                , response.getOtherInfo()
                                        .getTodayInfoCount());
            } else {
                SubscribeBiddingDataSource.getListListener(dataSource)
                        .onProgressUpdate(response.getTotalStr(), 0);
            }
        }
        if (response.getPageContent() != null
                && response.getPageContent().size() > 0) {
            LogUtil.logError("response.getPageContent().size()---->"+response.getPageContent().size());
            // Only canGetNextPage == 1 means more data; 0 or any other value sets hasMoreData
            // false, unlike BidInfoCallback2, which treats any nonzero value as more.
            SubscribeBiddingDataSource.setHasMoreData(dataSource,
                    response.getCanGetNextPage() == 1);
            sender.sendData(response.getPageContent());
        } else {
            SubscribeBiddingDataSource.setHasMoreData(dataSource,
                    false);
            sender.sendData(new ArrayList<BiddingBean>());
        }
    }

    @Override
    public void onBefore(okhttp3.Request request, int id) {
        super.onBefore(request, id);
        Context context = GyApplication.instance;
        // There is no early return after the no-network error is sent, so onStart is still called
        // on the listener in that case.
        if (!NetworkUtils.hasNetwork(context))
            sender.sendError(new Exception("加载失败，请检查网络"));

        if (null != SubscribeBiddingDataSource.getListListener(dataSource)) {
            SubscribeBiddingDataSource.getListListener(dataSource).onStart();
        }
    }


    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String desc) {
        sender.sendError(new Exception(desc));
    }
}
