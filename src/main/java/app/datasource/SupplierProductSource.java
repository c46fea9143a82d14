/*
 * Pages through one supplier's products, 10 at a time. refresh starts at page one and loadMore
 * advances with a rollback on failure. Both call request, which builds a parameter map from the
 * page, the size, mainProductFlag and supplierId, and adds the industry and class flags only when
 * they are set. GoodsCallback receives the reply. Configure the filters with the setters before a
 * refresh so that every page uses the same query. hasMore returns moreAvailable, which the static
 * helper sets.
 */
package app.datasource;

import android.app.Activity;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.util.StringUtils;

import cn.jalmerel.bidding.bean.home.GoodsBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 供应商产品列表 Source
 */
public class SupplierProductSource implements IAsyncDataSource<List<GoodsBean>> {

    public Activity activity;
    public int page = 1;
    public int pageSize = 10;
    /**
     * Sent on every request. It stays "0" unless setMainProductFlag changes it.
     */
    public int mainProductFlag = 0;
    public boolean moreAvailable;
    /**
     * Put into the map exactly as given, with no empty check, unlike the two flags below.
     */
    public String supplierId;
    public String industryDataFlag;
    public String clazzDataFlag;

    public SupplierProductSource(Activity api) {
        activity = api;
    }

    /**
     * Writes the flag onto the given source and returns it, so outside code can set and use it in
     * one step.
     */
    public static boolean setMoreAvailable(SupplierProductSource source, boolean moreAvailable) {
        source.moreAvailable = moreAvailable;
        return moreAvailable;
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<GoodsBean>> sender) throws Exception {
        // The page advances before the request and moves back if that load fails.
        final int requested = ++page;
        // The rollback checks that page still equals the requested number, so a refresh during the
        // load is kept. Page 4 that fails goes back to 3.
        return request(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }), requested);
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<GoodsBean>> sender) throws Exception {
        page = 1;
        return request(sender, page);
    }

    /**
     * The page parameter shadows the field, so the number sent is the one the caller passed.
     */
    public final RequestHandle request(ResponseSender<List<GoodsBean>> sender, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", page + "");
        params.put("pageSize", pageSize + "");
        params.put("mainProductFlag", mainProductFlag + "");
        params.put("supplierId", supplierId);
        // TextUtils.isEmpty is true for both null and "", so a flag that was never set is left out
        // of the query instead of being sent blank.
        if (!TextUtils.isEmpty(industryDataFlag)) {
            params.put("industryDataFlag", industryDataFlag);
        }
        if (!TextUtils.isEmpty(clazzDataFlag)) {
            params.put("clazzDataFlag", clazzDataFlag);
        }

        ApiRequest request = new ApiRequest("/jrzb-supplier/api/supplierProductV2/getSupplierProductList", StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new GoodsCallback(this, sender));
        // The handle cancels by activity tag, which covers more than this one call.
        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
    }

    public void setMainProductFlag(int mainProductFlag) {
        this.mainProductFlag = mainProductFlag;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public void setIndustryDataFlag(String industryDataFlag) {
        this.industryDataFlag = industryDataFlag;
    }

    public void setClazzDataFlag(String clazzDataFlag) {
        this.clazzDataFlag = clazzDataFlag;
    }
}
