/*
 * Turns a paged bidding list response into data for a ResponseSender and updates the paging state
 * that a MonitoringDataSource holds, using that source's static accessors. onBefore checks
 * connectivity and tells the source's listener that a load is starting. onSuccess passes the total
 * text to that listener, decides from the page size whether another page exists, and sends either
 * the page or an empty list. Transport errors go to ErrorHandler, and server failure tips are
 * wrapped as exceptions for the sender.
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

public class BiddingListCallback2 extends BaseJsonCallback<BiddingRoot> {
    public final MonitoringDataSource source;
    public final ResponseSender sender;

    public BiddingListCallback2(MonitoringDataSource s, ResponseSender sender) {
        this.source = s;
        this.sender = sender;
    }

    @Override
    public void onSuccess(BiddingRoot response, int id) {
        // The total text is passed on before the page check, so the button text updates even when
        // the page comes back empty.
        if (MonitoringDataSource.getListener(source) != null) {
            MonitoringDataSource.getListener(source).setButtonText(response.getTotalStr());
        }
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            {
                LogUtil.logError("response.getPageContent().size()---->" + response.getPageContent().size());
                // A full page means more may follow. With a page size of 10, 10 items set
                // hasNextPage true and 7 items set it false.
                if (response.getPageContent().size() < MonitoringDataSource.getPageSize(source)) {
                    MonitoringDataSource.setHasNextPage(source, false);
                } else {
                    MonitoringDataSource.setHasNextPage(source, true);
                }
            }
            sender.sendData(response.getPageContent());
        } else {
            // A null page and an empty page both clear the flag and send an empty list rather than
            // an error.
            MonitoringDataSource.setHasNextPage(source, false);
            sender.sendData(new ArrayList<>());
        }

    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // With no network the sender gets an error carrying the network failure message, and the
        // listener's onStart still runs afterwards.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
        if (MonitoringDataSource.getListener(source) != null) {
            MonitoringDataSource.getListener(source).onStart();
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
