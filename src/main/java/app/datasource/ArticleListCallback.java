/*
 * Turns the article-list response into data for a list controller. It decides whether
 * ArticleListSource has more pages, then sends the page, an empty list or an error through the
 * ResponseSender it was built with.
 */
package app.datasource;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.DynamicRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

public class ArticleListCallback extends BaseJsonCallback<DynamicRoot> {
    public final ArticleListSource source;
    public final ResponseSender sender;

    public ArticleListCallback(ArticleListSource source, ResponseSender sender) {
        this.source = source;
        this.sender = sender;
    }


    @Override
    public void onSuccess(DynamicRoot response, int id) {
        // A full page means more may follow: with pageSize 10, ten items set morePages true and
        // seven set it false.
        if (response.getPageContent()!= null&& response.getPageContent().size() > 0) {
            if (response.getPageContent().size() < ArticleListSource.getPageSize(source)) {
                ArticleListSource.setMorePages(source, false);
            } else {
                ArticleListSource.setMorePages(source, true);
            }
            sender.sendData(response.getPageContent());
        }else {
            ArticleListSource.setMorePages(source, false);
            sender.sendData(new ArrayList<>());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // With no network, a network-failure error goes to the sender before the request runs.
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
