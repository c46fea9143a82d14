/*
 * Supplies paged product search results to a shizhefei MVC list. Both refresh and loadMore go
 * through requestPage, which posts the page and filters and hands the reply to a
 * ProductListCallback. That callback writes hasMore back into this object. curPage is shared
 * paging state that loadMore advances before sending and may roll back.
 */
package app.auction;

import android.app.Activity;
import android.text.TextUtils;

import app.datasource.ActivityRequestHandle;
import app.datasource.PageRetrySender;
import app.util.StringUtils;

import app.bidding.api.ApiRequest;
import app.ui.callback.ButtonStateListener;

import cn.jalmerel.bidding.bean.home.ProductBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

public class ProductListDataSource implements IAsyncDataSource<List<ProductBean>> {

    /**
     * Page last requested, counted from 1; refresh resets it and loadMore advances it.
     */
    public int curPage = 1;
    public int pageSize = 10;
    public boolean hasMore;
    /**
     * Replaced on every requestPage call, so it holds only the most recent request.
     */
    public ApiRequest request;
    public Activity activity;
    public int keyWordType = 1;
    public String keyWord;
    public ButtonStateListener listListener;

    public ProductListDataSource(Activity activity){
      this.activity = activity;
    }

    @Override public RequestHandle refresh(ResponseSender<List<ProductBean>> responseSender) throws Exception {
        return  requestPage(responseSender,curPage = 1);

    }

    public final RequestHandle requestPage(ResponseSender<List<ProductBean>> responseSender,int page) {

              // Values are sent as strings; page size, page, keyword type and browseFlag are
              // always sent, while keyWord is added only when non-empty.
              HashMap map = new HashMap<String, String>();

              map.put("pageSize", "" + pageSize);
              map.put("curPage", "" + page);
              map.put("keyWordType", "" + keyWordType);
              map.put("browseFlag", "1");
              if(!TextUtils.isEmpty(keyWord)){
                  map.put("keyWord",keyWord);
              }
              request = new ApiRequest("/jrzb-search/api/product/getProductInfoList", StringUtils.toParamArray(map));

              OkHttpUtils.postString().url(request.url)
                        .content(request.body)
                        .tag(activity)
                        .build()
                        .execute(new ProductListCallback(this, responseSender));

        RequestHandle requestHandle = new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);

        return requestHandle;
    }

    public void setKeyWord(String key){
     this.keyWord = key;
    }

    public void setKeyWordType(int keyWordType){
        this.keyWordType = keyWordType;
    }

    @Override public boolean hasMore() {
        return hasMore;
    }

    @Override public RequestHandle loadMore(ResponseSender<List<ProductBean>> responseSender) throws Exception {
        // curPage moves before the request, e.g. from 3 to 4 for page 4. The rollback given to
        // PageRetrySender sets it back to 3 only if curPage is still 4 when it runs, so a refresh
        // that reset it to 1 in between is kept.
        final int page = ++curPage;
        return requestPage(new PageRetrySender<>(responseSender, () -> { if (curPage == page) curPage = page - 1; }), page);
    }
    public  void setOnListListener(ButtonStateListener buttonStateListener){
        listListener = buttonStateListener;
    }
}
