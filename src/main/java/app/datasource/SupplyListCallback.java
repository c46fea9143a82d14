/*
 * Turns one page of supply listings into list data for a SupplySource. The server's page count,
 * compared with the page this reply answers, decides whether more pages remain. A missing network,
 * transport errors and failure messages reach the sender as errors.
 */
package app.datasource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.SupplyRoot;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

/**
 * 供应列表callback
 */
public class SupplyListCallback extends BaseJsonCallback<SupplyRoot> {

    public final SupplySource source;
    public final ResponseSender sender;
    /**
     * Fixed when the request is made, so the check compares against the page this reply answers
     * even if source.page has moved since.
     */
    public final int page;

    public SupplyListCallback(SupplySource source, ResponseSender sender, int page) {
        this.source = source;
        this.sender = sender;
        this.page = page;
    }

    @Override
    public void onSuccess(SupplyRoot root, int resCode) {
        // A null root or null content ends paging and still sends an empty list.
        if(root == null || root.getPageContent() == null) {
            SupplySource.setMoreAvailable(source, false);
            sender.sendData(new ArrayList<>());
        } else {
            if (root.getPageContent() == null || root.getPageContent().size() <= 0) {
                SupplySource.setMoreAvailable(source, false);
                sender.sendData(new ArrayList<>());
            } else {
                // Unlike the row-count checks in the other callbacks, this uses the server's
                // pageCount. With pageCount 3, page 2 leaves paging open and page 3 ends it.
                SupplySource.setMoreAvailable(source, root.getPageCount() > page ? true : false);
                sender.sendData(root.getPageContent());
            }
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // Runs after the base setup and only reports through the sender, with no early return.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String errorInfo) {
        sender.sendError(new Exception(errorInfo));
    }

}
