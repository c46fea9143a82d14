/*
 * Handles a page of shareholder records for ShareholderListSource. A page at least pageSize long
 * marks more rows as available, a shorter one marks the end, and the rows go to the sender. Errors
 * and failures are passed straight to the sender as exceptions.
 */
package app.datasource;

import cn.jalmerel.bidding.bean.company.ShareHolderRoot;

import app.net.callback2.BaseJsonCallback;

import com.shizhefei.mvc.ResponseSender;

import okhttp3.Call;

import java.util.ArrayList;

public class ShareHolderCallback extends BaseJsonCallback<ShareHolderRoot> {
    public final ResponseSender sender;
    public final ShareholderListSource callbackOwner;

    public ShareHolderCallback(ShareholderListSource searchHomePageDataSourceExtend, ResponseSender sender) {
        this.callbackOwner = searchHomePageDataSourceExtend;
        this.sender = sender;
    }

    @Override
    public void onSuccess(ShareHolderRoot response, int id) {
        // When pageContent is null, the more-available flag keeps its previous value and an empty
        // list is sent.
        if (response.getPageContent() != null) {
            // With a page size of 10, a page of 10 rows keeps loadMore going and a page of 4 rows
            // stops it.
            if (response.getPageContent().size() >= ShareholderListSource.getPageSize(callbackOwner)) {
                ShareholderListSource.setMoreAvailable(callbackOwner, true);
            } else {
                ShareholderListSource.setMoreAvailable(callbackOwner, false);
            }
            sender.sendData(response.getPageContent());
        } else {
            sender.sendData(new ArrayList<>());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Unlike the other callbacks, errors skip the shared ErrorHandler and reach the sender
        // unchanged.
        sender.sendError(e);
    }

    @Override
    public void onFail(String errorMsg) {
        sender.sendError(new Exception(errorMsg));
    }
}
