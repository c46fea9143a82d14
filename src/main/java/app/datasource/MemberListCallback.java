/*
 * Turns a company-member page response into list data for the sender, and sets MemberDataSource's
 * has-more flag from the page size. onBefore reports a missing network as an error. onError hands
 * transport errors to ErrorHandler, and onFail wraps the server's description in an Exception.
 */
package app.datasource;

import android.content.Context;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.MemberPageContent;
import cn.jalmerel.bidding.bean.company.MemberRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Call;

public class MemberListCallback extends BaseJsonCallback<MemberRoot> {

    public final ResponseSender sender;
    public final MemberDataSource dataSource;

    public MemberListCallback(final MemberDataSource dataSource, final ResponseSender sender) {
        this.dataSource = dataSource;
        this.sender = sender;
    }

    @Override
    public void onSuccess(MemberRoot response, int retcode) {
        if (response.getPageContent() != null
                && response.getPageContent().size() > 0) {

            // A page shorter than MemberDataSource.getPageSize ends paging. With the default 15, a
            // response of 9 members sets false and one of 15 sets true. A list of exactly 30
            // members therefore takes a third, empty request to stop.
            if (response.getPageContent().size() < MemberDataSource.getPageSize(dataSource)) {
                MemberDataSource.setHasMorePages(dataSource, false);
            } else {
                MemberDataSource.setHasMorePages(dataSource, true);
            }
            sender.sendData(response.getPageContent());
        } else {
            MemberDataSource.setHasMorePages(dataSource, false);
            sender.sendData(new ArrayList<MemberPageContent>());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        Context context = GyApplication.instance;
        if (!NetworkUtils.hasNetwork(context))
            sender.sendError(new Exception("加载失败，请检查网络"));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender, e);
    }

    @Override
    public void onFail(String desc) {
        sender.sendError(new Exception(desc));
    }
}
