/*
 * Delivers one page of enterprise contacts to a ResponseSender for an EnterpriseContactSource.
 * Success sends the page rows; a missing network, a failed request or a failure message sends an
 * error instead.
 */
package app.datasource;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.home.ContactListRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;

import app.net.callback2.BaseJsonCallback;

import app.error.ErrorHandler;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 企业通讯录
 */
public class ContactListCallback extends BaseJsonCallback<ContactListRoot> {
    public final ResponseSender sender;
    public final EnterpriseContactSource owner;

    public ContactListCallback(EnterpriseContactSource owner, ResponseSender sender) {
        super();
        this.owner = owner;
        this.sender = sender;
    }

    @Override
    public void onSuccess(ContactListRoot response, int id) {
        // A null or empty page is sent as an empty list, so the receiver gets a result rather than
        // nothing.
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
            sender.sendData(response.getPageContent());
        } else {
            sender.sendData(new ArrayList());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // This runs after the base setup; with no connection the error goes out from onBefore,
        // ahead of any response.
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
