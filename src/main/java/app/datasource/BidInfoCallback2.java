/*
 * Receives the JSON response of a search-history bidding query and turns it into paging state and
 * list data for the SearchHistoryDataSource that started it. Each instance pairs that data source
 * with the ResponseSender of one request. onBefore checks connectivity first, and onSuccess,
 * onError or onFail then reports the outcome through the sender. onSuccess writes hasMorePages
 * through the data source's static setter and passes summary values to its SearchResultListener
 * before sending the page.
 */
package app.datasource;

import android.content.Context;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.user.BidInfoRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import java.util.ArrayList;

public class BidInfoCallback2 extends BaseJsonCallback<BidInfoRoot> {
    public final ResponseSender sender;
    public final SearchHistoryDataSource dataSource;

    public BidInfoCallback2(final SearchHistoryDataSource dataSource
            , final ResponseSender sender) {
        this.dataSource = dataSource;
        this.sender = sender;
    }

    @Override
    public void onSuccess(BidInfoRoot response, int retcode) {
        // A null or empty page sends an empty list and stops paging. It leaves the listener
        // untouched.
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            // Any nonzero canGetNextPage counts as more pages: 1 sets hasMorePages true, 0 sets it
            // false.
            if (response.getCanGetNextPage() == 0) {
                SearchHistoryDataSource.setHasMorePages(dataSource, false);
            } else {
                SearchHistoryDataSource.setHasMorePages(dataSource, true);
            }
            // The summary callbacks run before sendData, in the order total, keyword results,
            // button type. A null listener skips them, but the page is still sent.
            if (null != SearchHistoryDataSource.getListener(dataSource)) {
                SearchHistoryDataSource.getListener(dataSource)
                        .onResult(response.getTotalStr());

                SearchHistoryDataSource.getListener(dataSource)
                        .onKeyWordResult(response.getKeyWordResults());
                SearchHistoryDataSource.getListener(dataSource).showButtonType(response.getShowButtonType());
            }
            sender.sendData(response.getPageContent());
        } else {
            SearchHistoryDataSource.setHasMorePages(dataSource, false);
            sender.sendData(new ArrayList<BiddingBean>());
        }
    }

    @Override
    public void onBefore(okhttp3.Request request, int id) {
        super.onBefore(request, id);
        // Connectivity is checked against the application-wide context. With no network, an
        // Exception carrying a user-facing message goes to the sender.
        Context context = GyApplication.instance;
        if (!NetworkUtils.hasNetwork(context))
            sender.sendError(new Exception("加载失败，请检查网络"));
    }


    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // Transport-level errors are passed to ErrorHandler together with the sender.
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String desc) {
        // The server's failure description is wrapped in a plain Exception for the sender.
        sender.sendError(new Exception(desc));
    }

}
