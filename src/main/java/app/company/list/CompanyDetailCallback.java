/*
 * Relays a company reply to a CompanyListApi.CompanyListCallback. On success the listener gets the
 * page content together with the summed win-cooperation count, price number and price unit.
 * Network errors and failures arrive as onFailure with their message. A null listener drops every
 * outcome.
 */
package app.company.list;

import app.net.callback2.NetCallback;

import cn.jalmerel.bidding.bean.company.CompanyNewRoot;
import okhttp3.Request;
import okhttp3.Call;


public class CompanyDetailCallback extends NetCallback<CompanyNewRoot> {
    public final CompanyListApi.CompanyListCallback listener;

    public CompanyDetailCallback(CompanyListApi.CompanyListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(CompanyNewRoot response, int id) {
        if (listener != null) {
            listener.onSuccess(response.getPageContent(), response.getSumWinCooperationCount(), response.getSumWinCooperationPriceNum(), response.getSumWinCooperationPriceUnit());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (listener != null) {
            // Throwable.getMessage() may return null, so onFailure can receive null here.
            listener.onFailure(e.getMessage());
        }
    }

    @Override
    public void onFail(String message) {
        if (listener != null) {
            listener.onFailure(message);
        }
    }

    @Override
    public void onFail(String message, int code) {
        // Only the parent handling runs; the listener is not told about a failure that carries a
        // code.
        super.onFail(message, code);
    }
}
