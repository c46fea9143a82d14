/*
 * Delivers one page of the tender library list. It decides hasMore by comparing the item count
 * with the source's pageSize, then sends the items, or an empty list, through the ResponseSender.
 * A missing network, server failures and request exceptions are all reported as errors on the
 * sender.
 */
package app.datasource;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.TenderLibraryBean;
import cn.jalmerel.bidding.bean.home.TenderLibraryRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;

//标讯
public class TenderLibraryCallback extends BaseJsonCallback<TenderLibraryRoot> {

    public final ResponseSender sender;
    public final TenderLibrarySource source;

    public TenderLibraryCallback(TenderLibrarySource source, ResponseSender sender) {
        super();
        this.sender = sender;
        this.source = source;

    }

    @Override
    public void onSuccess(TenderLibraryRoot root, int id) {
        // A null root or null content ends paging and yields an empty list.
        if (root == null || root.getPageContent() == null) {
            TenderLibrarySource.setHasMore(source, false);
            sender.sendData(new ArrayList<TenderLibraryBean>());
            return;
        }
        if (root.getPageContent() != null && root.getPageContent().size() > 0) {
            // A short page is treated as the last one: with pageSize 10, 4 items set hasMore
            // false. A last page of exactly 10 still sets it true, and the next, empty page then
            // sets it false.
            if (root.getPageContent().size()<(TenderLibrarySource.getPageSize(source))){
                TenderLibrarySource.setHasMore(source,false);
            }else {
                TenderLibrarySource.setHasMore(source,true);
            }
            sender.sendData(root.getPageContent());
        } else {
            TenderLibrarySource.setHasMore(source,false);
            sender.sendData(new ArrayList<TenderLibraryBean>());
        }
    }

    @Override
    public void onFail(String message) {
        sender.sendError(new Exception(message));
    }

    @Override
    public void onBefore(okhttp3.Request request, int id) {
        super.onBefore(request, id);
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        ErrorHandler.handleError(sender,e);
    }
}
