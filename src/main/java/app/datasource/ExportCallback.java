/*
 * Delivers one page of the user's export records. It updates the source's hasMore from the
 * server's next-page flag and sends the items, or an empty list, through the ResponseSender. On
 * the first page it may also ask the source's RefreshListener to refresh. Network and request
 * errors go to the sender.
 */
package app.datasource;

import app.error.ErrorHandler;
import app.net.callback2.BaseJsonCallback;
import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.user.ExportBean;
import cn.jalmerel.bidding.bean.user.ExportRoot;

import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Call;

public class ExportCallback extends BaseJsonCallback<ExportRoot> {
    public final ResponseSender sender;
    public final ExportDataSource source;
    public final int page;

    public ExportCallback(ExportDataSource source, ResponseSender sender, int curPage) {
        this.source = source;
        this.sender = sender;
        this.page = curPage;
    }

    @Override
    public void onSuccess(ExportRoot response, int id) {
        if (response.getPageContent() != null && response.getPageContent().size() > 0) {

            // Only the first page inspects its first record. An exportStatus of 0 there triggers
            // refreshList on the filter, if one is set.
            if (1 == page) {
                // 加载第一页
                ExportBean b = response.getPageContent().get(0);
                if (b.getExportStatus() == 0) {
                    if (ExportDataSource.getFilter(source) != null) {
                        ExportDataSource.getFilter(source).refreshList();
                    }
                }
            }
            // hasMore is updated here only when items exist, and only a flag of exactly 1 counts
            // as another page.
            boolean hasMore = (response.getCanGetNextPage() == 1);
            ExportDataSource.setHasMore(source, hasMore);

            sender.sendData(response.getPageContent());

        } else {
            // An empty or null page ends paging and sends an empty list.
            ExportDataSource.setHasMore(source, false);
            sender.sendData(new ArrayList<ExportBean>());
        }
    }

    @Override
    public void onFail(String message) {
        sender.sendError(new Exception(message));
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            sender.sendError(new Exception("加载失败，请检查网络"));
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.handleError(sender,e);
    }
}
