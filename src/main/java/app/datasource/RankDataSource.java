/*
 * Pages through company rankings for an activity. refresh and loadMore set the page field, and
 * requestRanks reads it together with company type, keyword and sort order. EnterpriseRankCallback
 * writes morePages and reports totals to the RankListener. sourceType picks the endpoint: product
 * companies for 0 and enterprise-analysis rankings otherwise.
 */
package app.datasource;

import android.app.Activity;
import android.text.TextUtils;

import cn.jalmerel.bidding.bean.home.RankBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import java.util.HashMap;
import java.util.List;

import app.bidding.api.ApiRequest;
import app.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class RankDataSource implements IAsyncDataSource<List<RankBean>>{

	public interface RankListener{

		void onResult(String sumCount);

        void onBefore();
	}


	public static int FIRST_PAGE=1;
	public static int COMPANY_TYPE_101 = 101;
    public static int COMPANY_TYPE_102 = 102;
	public static int COMPANY_TYPE_103 = 103;
	// 投标(业主单位) / 中标单位, as the trigger-event router names them for the analysis page
	public static int COMPANY_TYPE_BIDDING = COMPANY_TYPE_101;
	public static int COMPANY_TYPE_WINNING = COMPANY_TYPE_102;
	public static int TYPE_PRODUCT =0;//产品
	public Activity activity;
	/**
	 * Starts at 0, so a loadMore before any refresh requests page 1; refresh sets it to 1.
	 */
	public int page ;
	public int pageSize = 10;
	public boolean morePages = false;
	public String keyword;
    public String sortType;//排名排序
    /**
     * Starts equal to COMPANY_TYPE_101.
     */
    public int companyType = 101;
	public int sourceType = TYPE_PRODUCT;
    public RankListener listener;

    public RankDataSource(Activity activity) {
		this.activity = activity;
	}

    /**
     * Takes no page argument: the page field at call time is sent, so callers set it first, as
     * refresh and loadMore do.
     */
    public final RequestHandle requestRanks(ResponseSender<List<RankBean>> sender) {

		HashMap<String,String> paras = new HashMap<>();
		paras.put("curPage",""+page);
		paras.put("pageSize",""+pageSize);
		paras.put("companyType",""+companyType);
		// A non-empty keyword is sent under both id and guid; an empty or null keyword sends
		// neither.
		if (!TextUtils.isEmpty(keyword)) {
			paras.put("id",keyword);
			paras.put("guid",keyword);
		}
		if (!TextUtils.isEmpty(sortType)) {
			paras.put("sortType",sortType);
		}
		// sourceType 0, the TYPE_PRODUCT default, selects the product list; any other value
		// selects the enterprise ranking.
		ApiRequest request = new ApiRequest((sourceType == 0) ?
				"/jrzb-search/api/product/getProductEntList":
				"/jrzb-enterprise/api/newEnterprise/getEntAnalysisDetailsEntRanking",
				StringUtils.toParamArray(paras));

		OkHttpUtils.postString().url(request.url)
				.content(request.body)
				.tag(activity)
				.build()
				.execute(new EnterpriseRankCallback(this,sender));
		return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
	}

	public void setCompanyType(int type){
        this.companyType = type;
	}

	public void setSourceType(int sourceType){
		this.sourceType = sourceType;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public boolean hasMore() {
		return morePages;
	}

	@Override
	public RequestHandle loadMore(ResponseSender<List<RankBean>> sender) throws Exception {
		final int requested = ++page;
		// The rollback lowers page only while it still equals the requested number, so a refresh
		// made in between keeps page at 1.
		return requestRanks(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }));
	}

	@Override
	public RequestHandle refresh(ResponseSender<List<RankBean>> sender) throws Exception {
		page = 1;
		return requestRanks(sender);
	}

    public void setListener(RankListener listener) {
        this.listener = listener;
    }

    public static RankListener getListener(RankDataSource source) {
        return source.listener;
    }

    /**
     * EnterpriseRankCallback reads this to fire the listener's onBefore only for page 1.
     */
    public static int getPage(RankDataSource source) {
		return source.page;
	}

	public static boolean setMorePages(RankDataSource rankDataSource, boolean morePages) {
		rankDataSource.morePages = morePages;
		return rankDataSource.morePages;
	}
}
