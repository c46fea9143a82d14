/*
 * Handles a page of bid info for ContactsProjectDataSource. It records whether another page exists
 * and sends the page, an empty list or an error to the ResponseSender.
 */
package app.datasource;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.user.BidInfoRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class BidInfoListCallback extends BaseJsonCallback<BidInfoRoot> {

    public final ContactsProjectDataSource source;
    public final ResponseSender sender;

    public BidInfoListCallback(ContactsProjectDataSource source, ResponseSender sender) {
        this.source = source;
        this.sender = sender;
    }

    @Override
    public void onSuccess(BidInfoRoot response, int id) {
        List<BiddingBean> pageContent = response.getPageContent();
        // Null or empty content ends paging before the next-page flag is read, so an empty page
        // never leaves more pages set.
        if (pageContent == null || response.getPageContent().size() <= 0) {
            ContactsProjectDataSource.setHasMorePages(source, false);
            sender.sendData(new ArrayList<>());
            return;
        }
        // Only exactly 1 means another page; 2 or -1 count as none, unlike BidInfoCallback, which
        // accepts any nonzero value.
        if( 1 == response.getCanGetNextPage()) {
            ContactsProjectDataSource.setHasMorePages(source, true);
        } else {
            ContactsProjectDataSource.setHasMorePages(source, false);
        }
        sender.sendData(response.getPageContent());
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // Without network, the sender gets a network-failure error before the request runs.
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
}
