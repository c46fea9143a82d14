/*
 * Handles the response to one auction page request from AuctionDataSource. On success it passes
 * the total to the data source's listener, decides hasMoreData by comparing the page length with
 * pageSize, and sends the items on the ResponseSender. Transport errors and failed responses
 * become exceptions on the same sender. pageIndex is the page this request asked for, and onBefore
 * uses it to pick out the first page.
 */
package app.auction;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.AuctionBean;
import cn.jalmerel.bidding.bean.home.AuctionRoot;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

/**
 * 拍卖 信息的请求回调
 */
public class AuctionListRequest extends BaseJsonCallback<AuctionRoot> {


    public final AuctionDataSource dataSource;
    public final int pageIndex;
    public final ResponseSender sender;

    public AuctionListRequest(AuctionDataSource dataSource, int pageIndex, ResponseSender sender) {
        this.dataSource = dataSource;
        this.pageIndex = pageIndex;
        this.sender = sender;
    }

    @Override
    public void onSuccess(AuctionRoot data, int id) {

        if (AuctionDataSource.getListener(dataSource) != null) {
            AuctionDataSource.getListener(dataSource).onResult(data.getTotal());
        }

        // A missing or empty page ends paging and sends an empty list instead of null.
        if (data.getPageContent() == null || data.getPageContent().size() <= 0) {
            AuctionDataSource.setHasMoreData(dataSource, false);
            sender.sendData(new ArrayList<AuctionBean>());
            return;
        }

        if (AuctionDataSource.getListener(dataSource) != null) {
            AuctionDataSource.getListener(dataSource).onResult(data.getTotal());
        }

        // A short page counts as the last one. With pageSize 15, a page of 9 items sets
        // hasMoreData to false. Exactly 15 items sets it to true even if nothing follows; the next
        // loadMore then gets an empty page and paging ends there.
        if (data.getPageContent().size() < AuctionDataSource.pageSizeOf(dataSource)) {
            AuctionDataSource.setHasMoreData(dataSource, false);
        } else {
            AuctionDataSource.setHasMoreData(dataSource, true);
        }
        sender.sendData(data.getPageContent());
    }


    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // The first-load callback fires only for page 1 while firstLoad is still true, and it
        // clears the flag so it does not fire for a later refresh.
        if (AuctionDataSource.getListener(dataSource) != null && pageIndex == 1 && AuctionDataSource.isFirstLoad(dataSource)) {
            AuctionDataSource.getListener(dataSource).onBefore();
            AuctionDataSource.setFirstLoad(dataSource, false);
        }

        // When no connection is found, a network error is sent on the sender, and the listener
        // call below still runs.
        if (!NetworkUtils.hasNetwork(GyApplication.instance))
            sender.sendError(new Exception("加载失败，请检查网络"));

        if (AuctionDataSource.getListener(dataSource) != null) {
            AuctionDataSource.getListener(dataSource).onBefore();
        }
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        // Transport errors get the user-facing message chosen by ErrorHandler.
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String jsonStr) {

        // A failed response becomes an exception whose message is the raw string passed to onFail.
        sender.sendError(new Exception(jsonStr));
    }


}
