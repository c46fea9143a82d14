/*
 * Handles a page of company rankings for RankDataSource. It sets morePages from the server's
 * next-page flag, sends the total text to the source's RankListener, and delivers the page or an
 * empty list to the ResponseSender. Before each request it reports missing network and, for page
 * 1, tells the listener a fresh load is starting.
 */
package app.datasource;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.EnterpriseRankRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;
import okhttp3.Request;
import okhttp3.Call;


public class EnterpriseRankCallback extends BaseJsonCallback<EnterpriseRankRoot> {

    public final RankDataSource source;
    public final ResponseSender sender;

    public EnterpriseRankCallback(RankDataSource source, ResponseSender sender) {
        this.source = source;
        this.sender = sender;
    }


    @Override
    public void onSuccess(EnterpriseRankRoot response, int id) {
        if (response == null) {
            RankDataSource.setMorePages(source, false);
            sender.sendData(new ArrayList<>());
        } else {
            // Only a flag of exactly 1 means more pages.
            RankDataSource.setMorePages(source, 1 == response.getCanGetNextPage());
            if (RankDataSource.getListener(source) != null) {
                RankDataSource.getListener(source).onResult(response.getTotalStr());
            }
            if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                sender.sendData(response.getPageContent());
            } else {
                sender.sendData(new ArrayList<>());
            }
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
        if (RankDataSource.getListener(source) != null
                && RankDataSource.getPage(source) == 1) {
            RankDataSource.getListener(source).onBefore();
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
