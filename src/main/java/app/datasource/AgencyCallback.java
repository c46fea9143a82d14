/*
 * Turns the agency list response into data for the paging list. It sets the source's hasMore flag
 * and tells the source's optional Listener when a first-page load starts and what the total is. It
 * then sends the page's items, or an empty list, through the ResponseSender. Failures reach the
 * sender as errors, either directly or through ErrorHandler.
 */
package app.datasource;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.AgencyBean;
import cn.jalmerel.bidding.bean.company.AgencyRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;
import okhttp3.Request;
import okhttp3.Call;

public class AgencyCallback extends BaseJsonCallback<AgencyRoot> {
    public final ResponseSender sender;
    public final AgencySource source;

    public AgencyCallback(AgencySource source, ResponseSender sender) {
        this.source = source;
        this.sender = sender;
    }

    @Override
    public void onSuccess(AgencyRoot response, int id) {
        // A null response ends paging and yields an empty list, and the listener's onResult is
        // skipped.
        if (response==null){
            AgencySource.setHasMore(source,false);
            sender.sendData(new ArrayList<AgencyBean>());
            return;
        }
        // A full page means more may follow: with pageSize 10, 10 items set hasMore true and 7 set
        // it false. Null content also counts as false.
        if (response.getPageContent()!=null&&response.getPageContent().size()>=AgencySource.getPageSize(source)){
            AgencySource.setHasMore(source,true);
        }else {
            AgencySource.setHasMore(source,false);
        }
        if (AgencySource.getListener(source)!=null){
            AgencySource.getListener(source).onResult(response.getTotalStr());
        }
        // Sends an empty list rather than null when the page has no items.
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            sender.sendData(response.getPageContent());
        }else {
            sender.sendData(new ArrayList<AgencyBean>());
        }
    }

    @Override
    public void onFail(String message) {
        sender.sendError(new Exception(message));
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // A missing network is reported as an error, and the first-page listener check below still
        // runs.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
        // Reads the source's current page at this point, so onBefore fires only for a load of page
        // 1, which is what a refresh sets.
        if (AgencySource.getListener(source)!=null&&AgencySource.getPage(source)==1){
            AgencySource.getListener(source).onBefore();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender,e);
    }

}
