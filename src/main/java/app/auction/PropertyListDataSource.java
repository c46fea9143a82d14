/*
 * Supplies paged property transactions to a shizhefei MVC list. refresh resets curPage to 1 and
 * loadMore advances it; both call requestPage, which posts the filters and hands the reply to
 * PropertyListCallback. That callback writes hasMore back here and calls the Listener. City,
 * transaction type, price type and keyword are plain fields that the caller sets and each request
 * reads.
 */
package app.auction;

import android.app.Activity;
import android.text.TextUtils;

import app.datasource.ActivityRequestHandle;
import app.datasource.PageRetrySender;
import app.util.StringUtils;

import app.bidding.api.ApiRequest;

import cn.jalmerel.bidding.bean.home.PropertyBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class PropertyListDataSource implements IAsyncDataSource<List<PropertyBean>> {
    public int curPage = 1;
    public Activity activity;
    public boolean hasMore = false;
    public String transactionType;
    public int orderType = 0;
    /**
     * Also the threshold PropertyListCallback uses: a reply shorter than this ends paging.
     */
    public int pageSize = 15;
    public ApiRequest request;
    public String keyWord;
    public int cityId;


    /**
     * onBefore runs as each request starts, and onResult receives the server's total for a
     * non-empty page.
     */
    public interface Listener {
        void onResult(int total);
        void onBefore();

    }

    public PropertyListDataSource(Activity activity,int cityId){
        this.activity = activity;
        this.cityId = cityId;
    }
    public int getPageSize(){
        return  pageSize;
    }

    public String priceType;

      public void setCityId(int cityId){
          this.cityId = cityId;
      }

    public void setKeyWord(String key){
          this.keyWord = key;
    }

    public void setPriceType(String priceType){
        this.priceType = priceType;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<PropertyBean>> responseSender) throws Exception {
        return requestPage(responseSender,curPage = 1);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    public void setTransactionType(String transactionType){
        this.transactionType = transactionType;
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    public Listener listener;
    public final RequestHandle requestPage(ResponseSender<List<PropertyBean>> responseSender,int page) {
        // curPage, pageSize, orderType and cityId are always sent; transaction type, price type
        // and keyword only when non-empty.
        HashMap map = new HashMap<String, String>();

        map.put("curPage",String.valueOf(page));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("orderType",String.valueOf(orderType));
        map.put("cityId","" + cityId);
        if(!TextUtils.isEmpty(transactionType)){
            map.put("transactionType",String.valueOf(transactionType));
        }

        if(!TextUtils.isEmpty(priceType)){
            map.put("priceType",String.valueOf(priceType));
        }
        if(!TextUtils.isEmpty(keyWord)){
            map.put("keyWord",keyWord);
        }

        request  = new ApiRequest("/jrzb-search/api/transaction/getTransactionList", StringUtils.toParamArray(map));

        OkHttpUtils.postString().url(request.url)
                  .content(request.body)
                  .tag(activity)
                  .build()
                  .execute(new PropertyListCallback(this,responseSender));

        RequestHandle requestHandle = new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);

        return requestHandle;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<PropertyBean>> responseSender) throws Exception {
        // curPage moves first, e.g. from 2 to 3 for page 3. The rollback given to PageRetrySender
        // lowers it to 2 only while it still equals 3, so a refresh or another loadMore in between
        // is not undone.
        final int requested = ++curPage;
        return requestPage(new PageRetrySender<>(responseSender, () -> { if (curPage == requested) curPage--; }), requested);
    }
}
