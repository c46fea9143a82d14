/*
 * Converts a bill-record page response into list data and a has-more flag for an
 * InvoiceListDataSource. It reports network and server failures to the sender as errors. onBefore
 * checks connectivity, then onSuccess, onError or onFail delivers the outcome.
 */
package app.datasource;

import android.content.Context;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.BillRecordRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import app.net.callback2.BaseJsonCallback;
import app.error.ErrorHandler;

import java.util.ArrayList;

public class BillRecordCallback extends BaseJsonCallback<BillRecordRoot> {

	public final ResponseSender sender;
	public final InvoiceListDataSource dataSource;

	public BillRecordCallback(final InvoiceListDataSource dataSource,
							  final ResponseSender sender) {
		this.dataSource = dataSource;
		this.sender = sender;
	}

	@Override
	public void onSuccess(BillRecordRoot response, int retcode) {
		if (response.getPageContent() != null
				&& response.getPageContent().size() > 0) {
			// More data is assumed only when the page is full. Example with a page size of 15: 15
			// items sets true and 14 sets false. A full last page leads to one more request, which
			// comes back empty and then sets false.
			if (response.getPageContent().size() < InvoiceListDataSource.getPageSize(dataSource)) {
				InvoiceListDataSource.setHasMoreData(dataSource, false);
			} else {
				InvoiceListDataSource.setHasMoreData(dataSource, true);
			}
			sender.sendData(response.getPageContent());
		} else {
			InvoiceListDataSource.setHasMoreData(dataSource, false);
			sender.sendData(new ArrayList<>());
		}
	}

	@Override
	public void onBefore(okhttp3.Request request, int id) {
		super.onBefore(request, id);
		Context context = GyApplication.instance;
		if (!NetworkUtils.hasNetwork(context))
			sender.sendError(new Exception("加载失败，请检查网络"));
	}

	@Override
	public void onError(okhttp3.Call call, Exception e, int id) {
		ErrorHandler.handleError(sender, e);
	}

	@Override
	public void onFail(String desc) {
		sender.sendError(new Exception(desc));
	}

}
