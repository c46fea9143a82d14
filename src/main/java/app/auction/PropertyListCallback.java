/*
 * Delivers a property-list page to a ResponseSender and sets the data source's hasMore by
 * comparing the page's size with pageSize. The data source's optional Listener is told before each
 * request and gets the server's total for non-empty pages. Offline state and failures reach the
 * sender as errors, and transport errors go through ErrorHandler.
 */
package app.auction;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.PropertyRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import okhttp3.Request;
import okhttp3.Call;

import java.util.ArrayList;

public class PropertyListCallback extends BaseJsonCallback<PropertyRoot> {

    public final PropertyListDataSource dataSource;
    public final ResponseSender sender;

    public PropertyListCallback(PropertyListDataSource dataSource, ResponseSender responseSender){
        super();
        this.dataSource = dataSource;
        this.sender = responseSender;
    }

    @Override
    public void onSuccess(PropertyRoot bean, int id) {

        if(bean.getPageContent() != null && bean.getPageContent().size() > 0){
                  if(dataSource.listener != null){
                      dataSource.listener.onResult(bean.getTotal());
                  }

                   // A full page counts as having more. With pageSize 15, 15 items keep paging on
                   // and 14 stop it. When the total is an exact multiple of the page size, the
                   // next reply is empty and the else branch ends paging.
                   if(bean.getPageContent().size() < dataSource.pageSize){
                       dataSource.hasMore = false;
                   }else{
                       dataSource.hasMore = true;
                   }

                   sender.sendData(bean.getPageContent());

        }else{
             dataSource.hasMore = false;
             sender.sendData(new ArrayList());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if(!NetworkUtils.hasNetwork(GyApplication.instance)){
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
        // The listener is notified whether or not the network check above failed.
        if(dataSource.listener != null){
            dataSource.listener.onBefore();
        }
    }

    @Override public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender,e);
    }

    @Override public void onFail(String message) {
        sender.sendError(new Exception(message));
    }
}
