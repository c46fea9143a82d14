/*
 * Loads supplier products page by page and pushes each page to a SupplyListener through
 * SupplyListCallback. Call refresh first: hasMore starts false, so loadPage does nothing until
 * refresh sets it. Later pages come from loadNextPage, which advances curPage before loading, and
 * the callback sets hasMore from the reply's total.
 */
package app.auction;

import android.app.Activity;

import app.util.StringUtils;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.bean.home.SupplyBean;
import cn.jalmerel.bidding.home.purchase.SupplyDetailsActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class SupplyListDataSource {

    public interface SupplyListener{
          void onPageLoaded(List<SupplyBean> supplyList, boolean isFirstPage, boolean hasMore);
    }

    public Activity activity;
    public  boolean hasMore;
    public  String supplierId;
    public SupplyListener listener;
    public  int pageSize = 15;
    public int curPage = 1;
    public int publishType = SupplyDetailsActivity.SUPPLY_USER_CODE;

    public SupplyListDataSource(Activity activity){
        this.activity = activity;
    }

    public void setSupplierId(String supplierId){
        this.supplierId = supplierId;
    }

    public void setPublishType(int type){
          this.publishType = type;
    }

    public void setListener(SupplyListener listener){
              this.listener = listener;
    }

    public void loadPage(){

        if(!hasMore){
            return;
        }
        ApiRequest request;

        HashMap map = new HashMap<String, String>();

        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        // When publishType equals SupplyDetailsActivity.SUPPLY_USER_CODE, the request sends
        // publishType 0 to one endpoint. Any other type sends supplierId, set through
        // setSupplierId, to the detail endpoint instead.
        if(publishType == SupplyDetailsActivity.SUPPLY_USER_CODE){
            map.put("publishType","0");
            request = new ApiRequest("/jrzb-supply-demand/api/supplier/querySupplierProductInfoPageList",StringUtils.toParamArray(map));

        }else{
            map.put("supplierId",supplierId);
            request  =  new ApiRequest("/jrzb-supply-demand/api/supplier/querySupplierProductDetailPageList",StringUtils.toParamArray(map));
        }

        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .build()
                .execute(new SupplyListCallback(this));

    }


    public void loadNextPage() {
        // If this page's request fails, SupplyListCallback moves curPage back, provided no later
        // call has changed it.
        ++curPage;
        loadPage();
    }

    public void refresh(){
           curPage = 1;
           hasMore = true;
           loadPage();
    }
}
