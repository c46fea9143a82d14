/*
 * Handles a page of purchase listings for PurchaseDataSource. It compares the server's page count
 * with the page this request asked for to set morePages, then sends the page, an empty list or an
 * error to the ResponseSender.
 */
package app.datasource;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.PurchaseRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class PurchaseCallback extends BaseJsonCallback<PurchaseRoot> {

    public final PurchaseDataSource source;
    public final ResponseSender sender;

    /**
     * The page number this request was made for, kept so the more-pages check doesn't depend on
     * the source's page changing in the meantime.
     */
    public final int page;

    public PurchaseCallback(PurchaseDataSource source,
                            ResponseSender sender,
                            int page) {
        this.source = source;
        this.sender = sender;
        this.page = page;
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
    public void onFail(String message) {
        sender.sendError(new Exception(message));
    }

    @Override
    public void onSuccess(PurchaseRoot response, int id) {
        // A null response or null content ends paging with an empty list.
        if (response == null
                || response.getPageContent() == null) {
            PurchaseDataSource.setMorePages(source, false);
            sender.sendData(new ArrayList<>());
            return;
        }
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            // More pages exist while the count exceeds the requested page: pageCount 3 with page 2
            // gives true, and with page 3 gives false.
            PurchaseDataSource.setMorePages(source, response.getPageCount() > page);
            sender.sendData(response.getPageContent());
        } else {
            PurchaseDataSource.setMorePages(source, false);
            sender.sendData(new ArrayList<>());
        }
    }

}
