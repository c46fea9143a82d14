/*
 * Turns a supplier-product page reply into list data for SupplierProductSource. It stores the
 * server's next-page flag on the source and sends the rows, or an empty list when there are none.
 */
package app.datasource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.GoodsRoot;

import app.net.callback2.NetCallback;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

public class GoodsCallback extends NetCallback<GoodsRoot> {
    public final ResponseSender sender;
    public final SupplierProductSource owner;

    public GoodsCallback(SupplierProductSource owner, ResponseSender sender) {
        this.owner = owner;
        this.sender = sender;
    }

    @Override
    public void onBefore(Request request, int id) {
        // The base onBefore runs first; an offline device is then reported to the sender as an
        // error.
        super.onBefore(request, id);
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override
    public void onSuccess(GoodsRoot response, int id) {
        // Only a flag value of 1 allows another page. An empty page does not change that decision
        // here; the server flag alone sets it.
        SupplierProductSource.setMoreAvailable(owner, response.getCanGetNextPage() == 1);

        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            sender.sendData(response.getPageContent());
        } else {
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
