/*
 * Turns the company list response into list data for CompanyDataSource. hasMoreData follows the
 * server's canGetNextPage flag, where 1 means more pages. The listener gets the total string, and
 * a null or empty page is sent as an empty list. Transport errors and failed responses become
 * exceptions on the same ResponseSender.
 */
package app.auction;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.CompanyBean;
import cn.jalmerel.bidding.bean.company.CompanyRoot;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

/**
 * 公司列表的请求回调
 */
public class CompanyListRequest extends BaseJsonCallback<CompanyRoot> {


    public final CompanyDataSource dataSource;
    public final ResponseSender sender;

    public CompanyListRequest(CompanyDataSource dataSource, ResponseSender sender) {
        this.dataSource = dataSource;
        this.sender = sender;
    }

    @Override
    public void onSuccess(CompanyRoot data, int id) {

        // A null body is treated as an empty last page, and the listener is not given a total in
        // this case.
        if (data == null) {
            CompanyDataSource.setHasMoreData(dataSource, false);
            sender.sendData(new ArrayList<CompanyBean>());
            return;
        }

        // Paging is decided by the server flag rather than by the page length. It is set before
        // the empty-page check, so an empty page with the flag at 1 still leaves hasMore true.
        CompanyDataSource.setHasMoreData(dataSource, data.getCanGetNextPage() == 1);

        if (CompanyDataSource.getListener(dataSource) != null) {
            CompanyDataSource.getListener(dataSource).onResult(data.getTotalStr());
        }

        if (data.getPageContent() == null || data.getPageContent().size() <= 0) {
            sender.sendData(new ArrayList<CompanyBean>());
            return;
        }
        sender.sendData(data.getPageContent());
    }


    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // When no connection is found, a network error is sent on the sender, and the listener
        // check below still runs.
        if (!NetworkUtils.hasNetwork(GyApplication.instance))
            sender.sendError(new Exception("加载失败，请检查网络"));

        // The listener's onBefore runs only when the data source's curPage is 1 at the moment this
        // callback starts.
        if (CompanyDataSource.getListener(dataSource) != null && CompanyDataSource.getCurPage(dataSource) == 1) {
            CompanyDataSource.getListener(dataSource).onBefore();
        }
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        // Transport errors get the user-facing message chosen by ErrorHandler.
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String jsonStr) {

        sender.sendError(new Exception(jsonStr));
    }


}
