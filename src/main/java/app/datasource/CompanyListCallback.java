/*
 * Handles enterprise list responses for CompanyListSource, reading and writing that source's
 * paging flag, stored company list and listener through its static helpers. onSuccess takes the
 * next-page flag from the server's canGetNextPage value and reports the total and the button type
 * to the listener. It then removes companies already held, using
 * CompanyListApi.excludeExistingCompanies, sends the filtered page and keeps it on the source.
 * onBefore notifies the listener only for the first page.
 */
package app.datasource;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;
import app.company.list.CompanyListApi;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.bean.company.CompanyRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.List;

public class CompanyListCallback extends BaseJsonCallback<CompanyRoot> {
    public final CompanyListSource source;
    public final ResponseSender sender;

    public CompanyListCallback(CompanyListSource s, ResponseSender sender) {
        this.source = s;
        this.sender = sender;
    }

    @Override
    public void onSuccess(CompanyRoot response, int id) {
        // A null body is treated as an empty final page rather than as a failure.
        if (response == null) {
            CompanyListSource.setMorePages(source, false);
            sender.sendData(new ArrayList<>());
            return;
        }
        // Only a value of exactly 1 means more pages; 0 or any other number ends paging.
        CompanyListSource.setMorePages(source, response.getCanGetNextPage() == 1);
        //回调listener
        if (CompanyListSource.getListener(source) != null) {
            CompanyListSource.getListener(source).onResult(response.getTotalStr());
            CompanyListSource.getListener(source).showButtonType(response.getShowButtonType());
        }
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            // The filtered page replaces the stored list, so the next page is checked against this
            // page's result. refresh sets the stored list to null before the first page.
            List<CompanyBean> filterList = CompanyListApi.excludeExistingCompanies(CompanyListSource.getCompanies(source), response.getPageContent());
            sender.sendData(filterList);
            CompanyListSource.setCompanies(source, filterList);
        } else {
            sender.sendData(new ArrayList<>());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
        // The source increments page before requesting more, so a page of 1 here means a refresh,
        // and only a refresh fires onBefore.
        if (CompanyListSource.getListener(source) != null && CompanyListSource.getPage(source) == 1) {
            CompanyListSource.getListener(source).onBefore();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String tip) {
        sender.sendError(new Exception(tip));
    }
}
