/*
 * Previews the bidding items that match one subscription setting. It turns the fields of a
 * SubscribeSetPageContent into search parameters and posts them, page by page, to the preview
 * search endpoint. BiddingPageCallback handles each reply and uses the static accessors to read
 * pageSize and set hasNextPage, which hasMore returns. refresh starts again at page 1, while
 * loadMore asks for the next page and wraps the sender with a rollback of the page counter.
 */
package app.datasource;

import android.app.Activity;
import android.text.TextUtils;

import app.bidding.api.ApiRequest;
import app.util.StringUtils;

import cn.jalmerel.bidding.bean.company.BiddingBean;
import cn.jalmerel.bidding.bean.subscribe.SubscribeSetPageContent;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribePreviewDataSource implements IAsyncDataSource<List<BiddingBean>> {
    public int pageNo = 1;

    public boolean hasNextPage = false;

    public int pageSize = 10;
    /**
     * Read afresh on every requestPage call, so changes to its fields appear in the next page
     * fetched. It must not be null, because every request reads it.
     */
    public SubscribeSetPageContent subscribeSet;

    public ApiRequest request;

    public Activity activity;

    public SubscribePreviewDataSource(Activity activity, SubscribeSetPageContent subscribeSet) {
        this.activity = activity;
        this.subscribeSet = subscribeSet;
    }

    // accessors used by the response callback
    public static int getPageSize(SubscribePreviewDataSource source) {
        return source.pageSize;
    }

    public static boolean setHasNextPage(SubscribePreviewDataSource source, boolean hasNextPage) {
        source.hasNextPage = hasNextPage;
        return hasNextPage;
    }

    @Override
    public RequestHandle refresh(ResponseSender<List<BiddingBean>> sender) throws Exception {
        pageNo = 1;
        return requestPage(sender,pageNo);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<List<BiddingBean>> sender) throws Exception {
        final int requested = ++pageNo;
        // requested is both sent as curPage and compared by the rollback, which lowers pageNo only
        // while no other load has changed it. For example, pageNo goes 1 → 2, and the rollback
        // restores 1.
        return requestPage(new PageRetrySender<>(sender, () -> { if (pageNo == requested) pageNo--; }), requested);
    }

    @Override
    public boolean hasMore() {
        return hasNextPage;
    }

    public final RequestHandle requestPage(final ResponseSender<List<BiddingBean>> sender, int curPage) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("curPage", "" + curPage);

        params.put("pageSize", "" + pageSize);

        // Industry and process ids fall back to "-1" when empty, so the server always receives
        // these two keys.
        if(!TextUtils.isEmpty(subscribeSet.getIndustryIds())){
            params.put("bidIndustryClassIds",subscribeSet.getIndustryIds());
        }else{
            params.put("bidIndustryClassIds","-1");
        }

        if(!TextUtils.isEmpty(subscribeSet.getProcessIds())){
            params.put("bidProcessIds",subscribeSet.getProcessIds());
        }else{
            params.put("bidProcessIds","-1");
        }
        // City ids are left out when empty, unlike industry and process ids.
        if(!TextUtils.isEmpty(subscribeSet.getCityIds())){
            params.put("cityIds",subscribeSet.getCityIds());
        }
        // These three keys are always sent, and concatenation renders a null keyword as "null".
        params.put("isFuzzyMatching",""+subscribeSet.getIsFuzzyMatching());
        params.put("keyWord",""+subscribeSet.getKeyword());
        params.put("keyWordType",""+subscribeSet.getKeywordType());


        // The subscription id is added only when present, so a setting without an id can still be
        // previewed.
        if(!TextUtils.isEmpty(subscribeSet.getId())){
            params.put("subscribeId",subscribeSet.getId());
        }

        if(!TextUtils.isEmpty(subscribeSet.getProcessTypes())){
            params.put("bidProcessTypes",subscribeSet.getProcessTypes());
        }

        if(!TextUtils.isEmpty(subscribeSet.getExcludeWords())){
            params.put("excludeWords",subscribeSet.getExcludeWords());
        }

        // dataFlag is fixed at 1 for every preview request.
        params.put("dataFlag","1");

        if(!TextUtils.isEmpty(subscribeSet.getIndustryIds())){
            params.put("bidIndustryClassIds",subscribeSet.getIndustryIds());
        }

        // Amount bounds are sent as the strings the setting holds, each only when non-empty, so
        // either end of a range can stay open.
        if(!TextUtils.isEmpty(subscribeSet.getStartBidAmount())){
            params.put("startBidAmount",subscribeSet.getStartBidAmount());
        }

        if(!TextUtils.isEmpty(subscribeSet.getEndBidAmount())){
            params.put("endBidAmount",subscribeSet.getEndBidAmount());
        }

        if(!TextUtils.isEmpty(subscribeSet.getStartBudgetAmount())){
            params.put("startBudgetAmount",subscribeSet.getStartBudgetAmount());
        }

        if(!TextUtils.isEmpty(subscribeSet.getEndBudgetAmount())){
            params.put("endBudgetAmount",subscribeSet.getEndBudgetAmount());
        }

        // Contact, tender and file type filters follow the same rule: they are sent as held and
        // left out when empty.
        if(!TextUtils.isEmpty(subscribeSet.getContactType())){
            params.put("contactTypes",subscribeSet.getContactType());
        }

        if(!TextUtils.isEmpty(subscribeSet.getTenderType())){
            params.put("tenderTypes",subscribeSet.getTenderType());
        }

        if(!TextUtils.isEmpty(subscribeSet.getFileTypes())){
            params.put("fileTypes",subscribeSet.getFileTypes());
        }

        // The built request is kept on the source after the call returns.
        request = new ApiRequest("/jrzb-search/api/dataSearch/getSubscribeAllInfoListPreview", StringUtils.toParamArray(params));

        // The callback gets this source so it can reach the paging accessors.
        OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build().execute(new BiddingPageCallback(this, sender));

        return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);

    }

}
