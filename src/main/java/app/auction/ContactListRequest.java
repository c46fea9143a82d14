/*
 * Turns the contact list response into list data for ContactDataSource. The total string goes to
 * the listener's button text, and hasMoreData follows the server's canGetNextPage flag. A null or
 * empty page ends paging with an empty list. Transport errors and failed responses with a single
 * message string become exceptions on the same ResponseSender.
 */
package app.auction;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.ContactBean;
import cn.jalmerel.bidding.bean.home.ContactListRoot;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.ArrayList;

/**
 * 联系人列表请求
 */
public class ContactListRequest extends BaseJsonCallback<ContactListRoot> {

    public final ContactDataSource dataSource;
    public final ResponseSender sender;

    public ContactListRequest(ContactDataSource dataSource, ResponseSender sender) {
        this.dataSource = dataSource;
        this.sender = sender;
    }

    @Override
    public void onSuccess(ContactListRoot data, int id) {

        // The total is shown even when the page is empty, as long as the body is not null.
        if (data != null && ContactDataSource.getListener(dataSource) != null) {
            ContactDataSource.getListener(dataSource).setButtonText(data.getTotalStr());
        }

        // A null body or an empty page ends paging and sends an empty list instead of null.
        if (data == null || data.getPageContent() == null || data.getPageContent().size() <= 0) {
            ContactDataSource.setHasMoreData(dataSource, false);
            sender.sendData(new ArrayList<ContactBean>());
            return;
        }


        // Only a non-empty page lets the server's canGetNextPage flag decide, and only the value 1
        // means more pages.
        ContactDataSource.setHasMoreData(dataSource, 1 == data.getCanGetNextPage());
        sender.sendData(data.getPageContent());
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // When no connection is found, a network error is sent on the sender, and the listener
        // call below still runs.
        if (!NetworkUtils.hasNetwork(GyApplication.instance))
            sender.sendError(new Exception("加载失败，请检查网络"));

        if (ContactDataSource.getListener(dataSource) != null) {
            // onStart is called for every page, not just the first.
            ContactDataSource.getListener(dataSource).onStart();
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

    @Override
    public void onFail(String message, int code) {
        // Only the base handling runs here; nothing is sent on the sender from this override.
        super.onFail(message, code);

    }


}
