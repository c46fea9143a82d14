/*
 * Delivers the user's coupon list to a CouponDataSource's sender. It logs each response and sends
 * an empty list when the page has no rows. An empty page also clears the source's hasNextPage
 * flag; a non-empty page leaves that flag unchanged.
 */
package app.datasource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.CounponPageContent;
import cn.jalmerel.bidding.bean.user.CouponRoot;

import app.net.callback2.BaseJsonCallback;
import app.util.LogUtil;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

public class CouponCallback extends BaseJsonCallback<CouponRoot> {
    public final ResponseSender sender;
    public final CouponDataSource owner;

    public CouponCallback(CouponDataSource owner, ResponseSender sender) {
        this.owner = owner;
        this.sender = sender;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override
    public void onSuccess(CouponRoot response, int id) {
        // Every successful response is written in full to the error log before it is inspected.
        LogUtil.logError("SubscribeRoot: "+response.toString());

        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            sender.sendData(response.getPageContent());
        } else {
            LogUtil.logError("2-------------->");
            // Only this empty-page case writes hasNextPage. CouponDataSource.hasMore does not read
            // the flag and returns false regardless.
            CouponDataSource.setHasNextPage(owner, false);
            sender.sendData(new ArrayList<CounponPageContent>());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Transport errors go to the shared ErrorHandler together with the sender; server-reported
        // failures are wrapped in onFail instead.
        app.error.ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String errorMsg) {
        sender.sendError(new Exception(errorMsg));
    }
}
