/*
 * Pages through purchase listings for an activity, filtered by publishType. refresh and loadMore
 * choose the page, and requestPurchases posts it with 15 items per page and hands that page number
 * to PurchaseCallback. PurchaseCallback writes morePages back for hasMore to report. The returned
 * handle is built from the activity the requests are tagged with.
 */
package app.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.bean.home.PurchaseBean;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import app.bidding.api.ApiRequest;
import app.util.StringUtils;

public class PurchaseDataSource implements IAsyncDataSource<List<PurchaseBean>> {
	/**
	 * Sent with every request; it is 0 until setPublishType is called.
	 */
	public int publishType;
	public Activity activity;

	public PurchaseDataSource(Activity activity) {
		this.activity = activity;
	}

	public int page = 1;
	/**
	 * False until the first response, so hasMore reports no more pages before any load.
	 */
	public boolean morePages;
	public ApiRequest request;
	public int pageSize = 15;

	public final RequestHandle requestPurchases(ResponseSender<List<PurchaseBean>> sender, int pageNo) {
		HashMap<String, String> paras = new HashMap<String, String>();
		paras.put("pageSize", "" + pageSize);
		paras.put("curPage", "" + pageNo);
		paras.put("publishType", "" + publishType );
		request =
				new ApiRequest("/jrzb-supply-demand/api/purchase/queryPurchaseInfoPageList",
						StringUtils.toParamArray(paras));

		OkHttpUtils.postString().url(request.url).content(request.body).tag(activity).build()
				.execute(new PurchaseCallback(this, sender, pageNo));

		return new ActivityRequestHandle(OkHttpUtils.getInstance(), activity);
	}

	public void setPublishType(int publishType) {
		this.publishType = publishType;
	}

	@Override
	public boolean hasMore() {
		return morePages;
	}

	@Override
	public RequestHandle loadMore(ResponseSender<List<PurchaseBean>> sender) throws Exception {
		final int requested = ++page;
		// page advances before sending. The rollback given to PageRetrySender lowers it again only
		// while page still equals the requested number, so a refresh made in between stays at 1.
		return requestPurchases(new PageRetrySender<>(sender, () -> { if (page == requested) page--; }), requested);
	}

	@Override
	public RequestHandle refresh(ResponseSender<List<PurchaseBean>> sender) throws Exception {
		page = 1;
		return requestPurchases(sender, 1);
	}

    public static boolean setMorePages(
			PurchaseDataSource purchaseDataSource, boolean morePages) {
		purchaseDataSource.morePages = morePages;
		return morePages;
	}
}
