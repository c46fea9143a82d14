/*
 * Handles the response to a company lookup by name. On success it opens the details screen that
 * matches the list mode passed in, keyed by the returned guid; otherwise it shows the server
 * message or the error text as a toast. DetailsNavigator.openCompanyDetails creates it with the
 * mode and with the context used to start the activity.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.datasource.CompanyListSource;
import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.CompanyDetailsRoot;
import cn.jalmerel.bidding.home.bro.AgencyDetailsActivity;
import cn.jalmerel.bidding.home.query.CompanyDetailsActivity;
import cn.jalmerel.bidding.home.sort.OwnerDetailsActivity;
import cn.jalmerel.bidding.home.sort.WinnerDetailsActivity;

public class CompanyDetailsCallback extends NetCallback<CompanyDetailsRoot> {
    /**
     * List mode from CompanyListSource that picks the target details activity; any value other
     * than the three modes checked falls through to CompanyDetailsActivity.
     */
    public final int type;
    public final Context context;

    public CompanyDetailsCallback(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public void onBefore(okhttp3.Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onSuccess(CompanyDetailsRoot response, int id) {
        // A missing body or an empty guid means no company came back, so the server's message box
        // text is toasted instead of navigating.
        if (response.getJsonContent() == null || TextUtils.isEmpty(response.getJsonContent().getGuid())) {
            ToastUtils.showToast(GyApplication.instance, response.getMsgBox());
            return;
        }

        if (CompanyListSource.MODE_ALL == type) {
            // Each target activity reads the guid from an extra keyed by its own simple class
            // name.
            context.startActivity(new Intent(context, OwnerDetailsActivity.class)
                    .putExtra(OwnerDetailsActivity.class.getSimpleName(), response.getJsonContent().getGuid()));
        } else if (CompanyListSource.MODE_BIDDING == type) {
            context.startActivity(new Intent(context, WinnerDetailsActivity.class)
                    .putExtra(WinnerDetailsActivity.class.getSimpleName(), response.getJsonContent().getGuid()));
        } else if (CompanyListSource.MODE_WINNING == type) {
            context.startActivity(new Intent(context, AgencyDetailsActivity.class)
                    .putExtra(AgencyDetailsActivity.class.getSimpleName(), response.getJsonContent().getGuid()));
        } else {
            context.startActivity(new Intent(context, CompanyDetailsActivity.class)
                    .putExtra(CompanyDetailsActivity.class.getSimpleName(), response.getJsonContent().getGuid()));
        }
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // Falls back to toString when the exception has no message, so the toast still has text to
        // show.
        ToastUtils.showToast(GyApplication.instance, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onFail(String msg) {
        ToastUtils.showToast(GyApplication.instance, msg);
    }

    @Override
    public void onFail(String msg, int code) {
        super.onFail(msg, code);
    }
}
