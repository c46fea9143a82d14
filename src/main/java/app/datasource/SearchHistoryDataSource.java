/*
 * Searches bidding data using the user's stored search history as keywords, for one city and one
 * industry. The constructor picks a default city from the location setting. Each requestPage joins
 * the stored history into one comma-separated string and posts it, with fixed stage and
 * keyword-mode values, to the full-data search endpoint. BidInfoCallback2 handles the response: it
 * sets hasMorePages and calls the SearchResultListener through the static accessors.
 */
package app.datasource;

import android.app.Activity;
import android.text.TextUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.company.BiddingBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;

import app.bidding.api.ApiRequest;
import app.util.SharedPrefsUtils;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 按搜索历史关键字搜索招标数据源
 */
public class SearchHistoryDataSource implements IAsyncDataSource<List<BiddingBean>> {

	public int currentPage = 1;
	public int pageSize = 15;
	public boolean hasMorePages = false;
	public String cityIds;                //当前选择的城市ID
	/**
	 * Kept as a string, unlike the int in BiddingSearchDataSource; the default "-1" is sent as is.
	 */
	public String bidIndustryClassId = "-1";//当前选择的行业ID
	public String shareBidInfoId;
	public int orderType;
	public Activity activity;
	public ApiRequest request;
	public SearchResultListener listener;

	public SearchHistoryDataSource(int orderType, Activity activity) {
		this.orderType = orderType;
		this.activity = activity;
		//默认取定位搜索城市中的第一个Id
		try {
			// Only the first id of a comma-separated list is used: "12,34" gives cityIds "12". Any
			// exception is printed, and cityIds stays null.
			String searchCityId =GyApplication.instance.getLocationSearchCityId();
			if(!TextUtils.isEmpty(searchCityId)){
				String citys[] = searchCityId.split(",");
				if(citys.length > 0 && !TextUtils.isEmpty(citys[0])){
					cityIds = citys[0];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean setHasMorePages(SearchHistoryDataSource dataSource, boolean hasMorePages) {
		dataSource.hasMorePages = hasMorePages;
		return hasMorePages;
	}

	public static SearchResultListener getListener(SearchHistoryDataSource dataSource) {
		return dataSource.listener;
	}

	public void setBidIndustryClassId(String bidIndustryClassId) {
		this.bidIndustryClassId = bidIndustryClassId;
	}

	public void setCityIds(String cityIds) {
		this.cityIds = cityIds;
	}

	public void setListener(SearchResultListener listener) {
		this.listener = listener;
	}

	public void setShareBidInfoId(String shareBidInfoId) {
		this.shareBidInfoId = shareBidInfoId;
	}

	@Override
	public boolean hasMore() {
		return hasMorePages;
	}

	@Override
	public RequestHandle refresh(ResponseSender<List<BiddingBean>> sender) throws Exception {
		currentPage = 1;
		return requestPage(sender, 1);
	}

	@Override
	public RequestHandle loadMore(ResponseSender<List<BiddingBean>> sender) throws Exception {
		final int requested = ++currentPage;
		return requestPage(new PageRetrySender<>(sender, () -> { if (currentPage == requested) currentPage--; }), requested);
	}

	/**
	 * 查询接口
	 */
	public final RequestHandle requestPage(final ResponseSender<List<BiddingBean>> sender,
            final int page) {

		// The history is read from shared preferences under search_history on every page request,
		// so a change to it takes effect from the next request.
		List<String> historySearches = (List<String>)SharedPrefsUtils.getSerializable(activity, "search_history");
		StringBuilder sb = new StringBuilder();
		if (historySearches != null && historySearches.size()>0) {
			for (int i = 0; i <historySearches.size() ; i++) {

				// A comma is added only once the builder holds text, so leading empty entries drop
				// out: ["", "a", "b"] gives "a,b", while ["a", "", "b"] gives "a,,b". With no
				// stored history, the keyword string is empty but still sent.
				if (TextUtils.isEmpty(sb.toString())){
					sb.append(historySearches.get(i));
				}else {
					sb.append(",");
					sb.append(historySearches.get(i));
				}
			}
		}

		Map<String, String> params = new HashMap<>();
		// shareBidInfoId is sent only when non-empty, while cityIds below is put with no check.
		if (!StringUtils.isEmpty(shareBidInfoId))
			params.put("shareBidInfoId", shareBidInfoId);

		//排序类型
		params.put("orderType", orderType + "");
		//每页条数
		params.put("pageSize", pageSize + "");
		//分页页码
		params.put("curPage", page + "");
		//所在城市ID
		params.put("cityIds", cityIds);
		//招标阶段
		params.put("bidProcessId", "1");
		//关键词查询方式
		params.put("keyWordType", "3");
		//查询数据类型
		params.put("queryDataType", "0");
		//搜索历史关键字
		params.put("historySearchKeyWord", sb.toString());
		//行业ID
		params.put("bidIndustryClassId", bidIndustryClassId);

		// Same endpoint as BiddingSearchDataSource, with bidProcessId 1, keyWordType 3 and
		// queryDataType 0 fixed.
		request = new ApiRequest("/jrzb-search/api/dataSearch/searchAllDataInfoList", StringUtils.toParamArray(params));

		OkHttpUtils.postString()
				.url(request.url)
				.content(request.body)
				.tag(activity)
				.build()
				.execute(new BidInfoCallback2(this, sender));

		return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
	}

	/**
	 * Set through setListener; BidInfoCallback2 calls it only for a non-empty page.
	 */
	public interface SearchResultListener {
		void onResult(String count);
		void onKeyWordResult(List<String> key_list);
		void showButtonType(int buttonType);
	}
}
