/*
 * Receives a page of company records for CompanyNewDataSource and judges from the page's size
 * whether another page may exist. It forwards the page and three summary totals to the source's
 * listener. It then sends the rows, or an empty list, to the ResponseSender. A null response ends
 * paging and also sends an empty list, so every successful reply ends in one sendData call.
 */
package app.datasource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.CompanyNewBean;
import cn.jalmerel.bidding.bean.company.CompanyNewRoot;

import app.net.callback2.BaseJsonCallback;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

public class CompanyNewCallback extends BaseJsonCallback<CompanyNewRoot> {
    public final ResponseSender sender;
    public final CompanyNewDataSource owner;

    public CompanyNewCallback(CompanyNewDataSource owner, ResponseSender sender) {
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
    public void onSuccess(CompanyNewRoot response, int id) {
        if (response != null) {
            // A full page is taken as a sign that more rows exist: with pageSize 10, 10 rows allow
            // loadMore and 7 rows stop it. A last page of exactly pageSize rows therefore leads to
            // one more request, which comes back empty.
            if (response.getPageContent() != null && response.getPageContent().size() >= CompanyNewDataSource.getPageSize(owner)) {
                CompanyNewDataSource.setHasNextPage(owner, true);
            } else {
                CompanyNewDataSource.setHasNextPage(owner, false);
            }

            // The listener gets the raw page content, which may be null, before the sender
            // receives its data.
            if (CompanyNewDataSource.getListener(owner) != null) {
                CompanyNewDataSource.getListener(owner).onSuccess(response.getPageContent(), response.getSumWinCooperationCount(), response.getSumWinCooperationPriceNum(), response.getSumWinCooperationPriceUnit());
            }

            if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                sender.sendData(response.getPageContent());
            } else {
                // Sending an empty list instead of null gives the sender the same kind of value
                // whether the page is empty or missing.
                sender.sendData(new ArrayList<CompanyNewBean>());
            }
        } else {
            CompanyNewDataSource.setHasNextPage(owner, false);
            sender.sendData(new ArrayList<CompanyNewBean>());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        app.error.ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String errorMsg) {
        sender.sendError(new Exception(errorMsg));
    }

}
