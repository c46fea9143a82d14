/*
 * Handles a page of bidding search results for BiddingSearchDataSource. It sets whether more pages
 * exist, pushes totals, keyword results and button type to the source's UI callback, and gives the
 * total to its result listener. Any alert text is shown as a toast before the page goes to the
 * ResponseSender. Failures blank the total shown.
 */
package app.datasource;

import android.text.TextUtils;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.BidInfoRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class BidInfoCallback extends BaseJsonCallback<BidInfoRoot> {

    public final BiddingSearchDataSource source;
    /**
     * The page this request was made for, fixed at construction; onBefore compares it with 1.
     */
    public final int page;
    public final ResponseSender sender;

    public BidInfoCallback(BiddingSearchDataSource source,
                           int page,
                           ResponseSender sender) {
        this.source = source;
        this.page = page;
        this.sender = sender;
    }

    @Override
    public void onSuccess(BidInfoRoot response, int id) {
        // A null response ends paging and sends an empty list without touching the UI callbacks.
        if (response == null) {
            BiddingSearchDataSource.setHasMorePages(source, false);
            sender.sendData(new ArrayList<>());
            return;
        }
        // Any nonzero flag means another page exists, not only 1.
        if (response.getCanGetNextPage() != 0) {
            BiddingSearchDataSource.setHasMorePages(source, true);
        } else {
            BiddingSearchDataSource.setHasMorePages(source, false);
        }
        //更新search total number
        if (BiddingSearchDataSource.getUiCallback(source) != null) {
            BiddingSearchDataSource.getUiCallback(source).onResult(response.getTotalStr());
            BiddingSearchDataSource.getUiCallback(source).onKeyWordResult(response.getKeyWordResults());
            BiddingSearchDataSource.getUiCallback(source).showButtonType(response.getShowButtonType());
        }
        if (BiddingSearchDataSource.getResultListener(source) != null) {
            BiddingSearchDataSource.getResultListener(source).onResult(response.getTotal());
        }

        if (!TextUtils.isEmpty(response.getAlertText())) {
            ToastUtils.showToast(GyApplication.instance, response.getAlertText());
        }

        // The data goes out last, so the counts and the alert reach the UI before the list does.
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            sender.sendData(response.getPageContent());
        } else {
            sender.sendData(new ArrayList<>());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // The UI callback's onBefore runs only for page 1 while canLoadMore is set, and
        // canLoadMore is cleared at once. Repeated first-page requests therefore trigger it only
        // once, until something sets the flag again.
        if (BiddingSearchDataSource.getUiCallback(source) != null && page == 1 &&
                BiddingSearchDataSource.isCanLoadMore(source)) {
            BiddingSearchDataSource.getUiCallback(source).onBefore();
            BiddingSearchDataSource.setCanLoadMore(source, false);
        }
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
    public void onFail(String message, int code) {
        super.onFail(message, code);
        // A 400 shows the server message as a toast; any code then blanks the total shown by the
        // UI callback.
        if (code == 400) {
            ToastUtils.showToast(GyApplication.instance, message);
        }
        if (BiddingSearchDataSource.getUiCallback(source) != null) {
            BiddingSearchDataSource.getUiCallback(source).onResult("");
        }
    }

}
