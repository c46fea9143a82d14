/*
 * Turns a product-list response into data for a ResponseSender and updates the owning
 * ProductListDataSource. Its listListener gets the button text and type, and hasMore comes from
 * the server's next-page flag. Offline state and failures reach the same sender as errors, and
 * transport errors go through ErrorHandler.
 */
package app.auction;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.ProductListRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import okhttp3.Request;
import okhttp3.Call;

import java.util.ArrayList;

public class ProductListCallback extends BaseJsonCallback<ProductListRoot>{

    public final ProductListDataSource dataSource;
    public final ResponseSender sender;

    public ProductListCallback(ProductListDataSource dataSource, ResponseSender responseSender){
        this.dataSource = dataSource;
        this.sender = responseSender;
    }
    /**
     * The listener gets the total text and button type even for an empty page, because this runs
     * before the content check.
     */
    @Override public void onSuccess(ProductListRoot bean, int id) {
        if(dataSource. listListener != null){
            dataSource.listListener.setButtonText(bean.getTotalStr());
            dataSource.listListener.showButtonType(bean.getShowButtonType());

        }

        // A null or empty page ends paging and still sends an empty list, so the receiver always
        // gets a result for a successful reply.
        if(bean.getPageContent() != null && bean.getPageContent().size() > 0) {
            // Only a flag of exactly 1 keeps hasMore() true; 0 or any other value stops further
            // pages.
            dataSource.hasMore = bean.getCanGetNextPage() == 1;
            sender.sendData(bean.getPageContent());
        }else{
            dataSource.hasMore = false;
            sender.sendData(new ArrayList());
        }
    }

    @Override public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if(!NetworkUtils.hasNetwork(GyApplication.instance)){
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender,e);
    }

    @Override public void onFail(String message) {
        sender.sendError(new Exception(message));
    }
}
