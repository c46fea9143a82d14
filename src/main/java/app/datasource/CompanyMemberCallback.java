/*
 * Sends member pages from a CompanyMemberDataSource request to the sender. It sets that source's
 * next-page flag by comparing each page's size with the source's page size. Transport errors reach
 * the sender unchanged, and server tips are wrapped as exceptions.
 */
package app.datasource;

import app.net.callback2.BaseJsonCallback;

import cn.jalmerel.bidding.bean.company.CompanyMemberRoot;

import com.shizhefei.mvc.ResponseSender;

import okhttp3.Call;

import java.util.ArrayList;

public class CompanyMemberCallback extends BaseJsonCallback<CompanyMemberRoot> {
    public final CompanyMemberDataSource source;
    public final ResponseSender sender;

    public CompanyMemberCallback(CompanyMemberDataSource s, ResponseSender sender) {
        this.source = s;
        this.sender = sender;
    }

    @Override
    public void onSuccess(CompanyMemberRoot response, int id) {
        // A null page list sends an empty list and marks that no further page exists.
        if (response.getPageContent() != null) {
            // A non-null empty list is sent as it is, and the flag is then true only when the page
            // size is 0 or less. Example: with a page size of 10, 10 rows set the flag true and 4
            // rows set it false.
            if (response.getPageContent().size() >= CompanyMemberDataSource.getPageSize(source)) {
                CompanyMemberDataSource.setHasNextPage(source, true);
            } else {
                CompanyMemberDataSource.setHasNextPage(source, false);
            }
            sender.sendData(response.getPageContent());
        } else {
            CompanyMemberDataSource.setHasNextPage(source, false);
            sender.sendData(new ArrayList<>());
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        sender.sendError(e);
    }

    @Override
    public void onFail(String tip) {
        sender.sendError(new Exception(tip));
    }
}
