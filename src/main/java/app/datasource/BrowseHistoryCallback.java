/*
 * Handles the JSON reply for one page of browse history on behalf of a BrowseHistorySource. It
 * passes the page's total string to the source's listener and records on the source whether a next
 * page exists. It then hands the rows to the ResponseSender. The pageNo given at construction
 * decides whether the listener's onBefore fires, which happens only for page 1.
 */
package app.datasource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.common.BrowseHistoryRoot;

import app.net.callback2.BaseJsonCallback;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

public class BrowseHistoryCallback extends BaseJsonCallback<BrowseHistoryRoot> {
    public final BrowseHistorySource owner;
    public final ResponseSender sender;
    public final int pageNo;

    public BrowseHistoryCallback(BrowseHistorySource owner, ResponseSender sender, int pageNo) {
        this.owner = owner;
        this.sender = sender;
        this.pageNo = pageNo;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // The offline check sends an error through the sender, but execution continues, so the
        // listener step below still runs.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
        if (BrowseHistorySource.getListener(owner) != null && pageNo == 1) {
            BrowseHistorySource.getListener(owner).onBefore();
        }
    }

    @Override
    public void onSuccess(BrowseHistoryRoot response, int id) {
        if (BrowseHistorySource.getListener(owner) != null) {
            BrowseHistorySource.getListener(owner).onResult(response.getTotalStr());
        }
        // The server flag counts only when it equals 1; any other value marks that there is no
        // further page.
        BrowseHistorySource.setMoreAvailable(owner, 1 == response.getCanGetNextPage());


        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            sender.sendData(response.getPageContent());
        } else {
            // An empty or null page overrides the server flag, so paging stops even when
            // canGetNextPage was 1.
            BrowseHistorySource.setMoreAvailable(owner, false);
            sender.sendData(new ArrayList<>());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        app.error.ErrorHandler.handleError(sender, e);

    }

    @Override
    public void onFail(String errorMsg) {
        sender.sendError(new Exception(errorMsg));
    }
}
