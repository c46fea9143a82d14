/*
 * Handles one page of recommended companies for a RecommendedCompanySource. It passes the total
 * text to the owner's listener, records through the owner's static setMorePages whether more pages
 * exist, and sends the rows to the ResponseSender. A missing network, a failed request and a
 * failure message are each sent as errors.
 */
package app.datasource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.Monitor.MonitorRecommendRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;

import app.net.callback2.BaseJsonCallback;

import app.error.ErrorHandler;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 监控列表
 */
public class MonitorRecommendCallback extends BaseJsonCallback<MonitorRecommendRoot> {

    public final ResponseSender sender;
    public final RecommendedCompanySource owner;

    public MonitorRecommendCallback(RecommendedCompanySource owner, ResponseSender sender) {
        super();
        this.owner = owner;
        this.sender = sender;
    }

    @Override
    public void onSuccess(MonitorRecommendRoot response, int id) {

        if (RecommendedCompanySource.getListener(owner) != null) {
            RecommendedCompanySource.getListener(owner).setButtonText(response.getTotalStr());
        }

        // More pages are assumed only when this page has rows and the server reports exactly 1. A
        // null or empty page always ends paging and still sends an empty list.
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {

            if (response.getCanGetNextPage() != 1) {
                RecommendedCompanySource.setMorePages(owner,false);
            } else {
                RecommendedCompanySource.setMorePages(owner,true);
            }
            sender.sendData(response.getPageContent());

        } else {
            RecommendedCompanySource.setMorePages(owner,false);
            sender.sendData(new ArrayList());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // The network check runs after the base setup, ahead of any response.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender, e);
    }

    @Override public void onFail(String msg) {
        sender.sendError(new Exception(msg));
    }
}
