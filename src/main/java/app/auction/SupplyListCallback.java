/*
 * Handles a supplier-list page without a ResponseSender. Results go straight to the data source's
 * SupplyListener, and errors become toasts. It records the page it was created for, so a failure
 * can undo that page's advance of curPage.
 */
package app.auction;

import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.bean.home.SupplyRoot;

import com.shizhefei.utils.NetworkUtils;

import app.net.callback2.BaseJsonCallback;

import okhttp3.Request;
import okhttp3.Call;

public  class SupplyListCallback extends BaseJsonCallback<SupplyRoot> {
    public final SupplyListDataSource dataSource;
    /**
     * Taken from curPage at construction, which loadPage does right after building the request for
     * that page.
     */
    public final int page;

    public SupplyListCallback(SupplyListDataSource dataSource){
        this.dataSource = dataSource;
        this.page = dataSource.curPage;
    }

    @Override public void onSuccess(SupplyRoot bean, int id) {
        if(dataSource.listener != null){
            // Recomputed only when a listener is set, and from curPage rather than page. With
            // total 40 and pageSize 15, page 2 gives 40 > 30, true, and page 3 gives 40 > 45,
            // false.
            dataSource.hasMore = bean.getTotal() > (dataSource.curPage*dataSource.pageSize);
            dataSource.listener.onPageLoaded(bean.getPageContent(), 1 == dataSource.curPage,dataSource.hasMore);
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if(!NetworkUtils.hasNetwork(GyApplication.instance)){
                ToastUtils.showToast(GyApplication.instance,dataSource.activity.getString(R.string.hint_no_network));
        }
    }

    @Override public void onError(Call call, Exception e, int id) {
        // An exception without a message falls back to its toString, then takes the same failure
        // path.
        onFail(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onFail(String message) {
        // A failed next page moves the counter back, so the next scroll asks for the same page.
        if (page > 1 && dataSource.curPage == page) {
            dataSource.curPage--;
        }
        ToastUtils.showToast(GyApplication.instance,message);
    }

    @Override
    public void onFail(String message, int code){
        super.onFail(message,code);
    }

}
