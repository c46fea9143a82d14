/*
 * Loads one bid detail in two chained POST requests for a single-shot view. refresh runs loadData,
 * which fetches the detail by Bid_InfomationId. On success it records msg and passes the detail to
 * loadRelateInfoList, which fetches up to five related items by RelateInfomationId, attaches them,
 * and only then hands the detail to the sender. A failure at either step reaches the sender as an
 * error. There is no paging: loadMore does nothing and hasMore is false.
 */
package cn.jalmerel.bidding.datasource;

import android.app.Activity;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.api.ApiCommon;
import cn.jalmerel.bidding.bean.home.BidInfoDetailContent;
import cn.jalmerel.bidding.bean.home.BidInfoDetailRoot;
import cn.jalmerel.bidding.bean.home.BidRelateInfoRoot;
import cn.jalmerel.bidding.http.JsonCallback;
import app.util.LogUtil;

import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.utils.NetworkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Request;

public class BidInfoDetailDatasource implements IAsyncDataSource<BidInfoDetailContent> {

    private ApiCommon api;
    private JsonCallback jsonCallback = null;
    private Activity activity;
    /**
     * Bid_InfomationId selects the detail record; RelateInfomationId is sent only with the second,
     * related-items request.
     */
    private int Bid_InfomationId, RelateInfomationId;
    /**
     * Public so the holder of this data source can read it; null until a detail response succeeds,
     * and set before the related-items request starts.
     */
    public String msg;

    public BidInfoDetailDatasource(Activity activity, int Bid_InfomationId, int RelateInfomationId) {
        this.activity = activity;
        this.Bid_InfomationId = Bid_InfomationId;
        this.RelateInfomationId = RelateInfomationId;
    }

    /**
     * Receives the code given to the detail request's two-argument onFail; the related-items
     * request has no such override, so its failures never reach this listener.
     */
    public interface OnGetStatusCodeListener {
        void getCode(int code);
    }

    /**
     * Optional; while null, status codes are not reported anywhere.
     */
    private OnGetStatusCodeListener mOnGetStatusCodeListener;

    public void setOnGetStatusCodeListener(OnGetStatusCodeListener onGetStatusCodeListener) {
        this.mOnGetStatusCodeListener = onGetStatusCodeListener;
    }

    /**
     * Each refresh runs both requests again from the start, since no paging state is kept.
     */
    @Override
    public RequestHandle refresh(ResponseSender<BidInfoDetailContent> sender) throws Exception {
        return loadData(sender);
    }

    /**
     * Returns null without sending anything, which matches hasMore returning false.
     */
    @Override
    public RequestHandle loadMore(ResponseSender<BidInfoDetailContent> sender) throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    /**
     * Starts only the first request and returns at once; the sender hears back later, either with
     * an error or through loadRelateInfoList.
     */
    private RequestHandle loadData(final ResponseSender<BidInfoDetailContent> sender) {

        // The id is turned into text by joining it to an empty string, so an id of 42 is sent as
        // "42".
        ApiCommon api = new ApiCommon("/BidInfoQuery.aspx?action=BidInfoGet",
                new String[][]{
                        {"Bid_InfomationId", "" + Bid_InfomationId},
                });

        OkHttpUtils.postString()
                .url(api.url)
                .content(api.body)
                .build()
                .execute(new JsonCallback<BidInfoDetailRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        LogUtil.logError("1>>>>>>>>>>>>>>do load bidinfodetail data....");

                        // Sends an error when no network is found, but nothing here cancels the
                        // call, so the later callbacks still run and may also report to the
                        // sender.
                        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(BidInfoDetailRoot response, int id) {
                        // Stored before the second request starts, so msg is set even when the
                        // related-items request fails afterwards.
                        msg = response.getMsg();
                        // The detail is passed on instead of sent, so the caller gets data only
                        // after the related-items request also succeeds; if that request fails,
                        // the whole refresh ends in an error.
                        loadRelateInfoList(sender, response.getJsonContent());
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        sender.sendError(new Exception(errorMsg));
                    }

                    // The base handling runs first, and then the code goes to the listener only if
                    // one is set.
                    @Override
                    public void onFail(String errorMsg, int code) {
                        super.onFail(errorMsg, code);
                        if (mOnGetStatusCodeListener != null) {
                            mOnGetStatusCodeListener.getCode(code);
                        }
                    }
                });

        // Built at once from the shared OkHttpUtils instance and the activity, without waiting for
        // either request to finish.
        return new OkHttpRequestHandler(OkHttpUtils.getInstance(), activity);
    }

    // Loads the related bid info, attaches it to the detail and then delivers the detail.
    private void loadRelateInfoList(final ResponseSender<BidInfoDetailContent> sender, final BidInfoDetailContent result) {

        // Fixed to the first page of five related items; the related list is never paged further.
        ApiCommon api2 = new ApiCommon("/BidInfoQuery.aspx?action=BidInfoRelateGet",
                new String[][]{
                        {"RelateInfomationId", "" + RelateInfomationId},
                        {"PageSize", "5"},
                        {"CurPage", "1"},
                });

        OkHttpUtils.postString()
                .url(api2.url)
                .content(api2.body)
                .build()
                .execute(new JsonCallback<BidRelateInfoRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        LogUtil.logError("2>>>>>>>>>>>>>>>>>>do load relateinfo data....");

                        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                            sender.sendError(new Exception("无可用网络，请检查网络设置后重试"));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        sender.sendError(e);
                    }

                    @Override
                    public void onSuccess(BidRelateInfoRoot response, int id) {
                        // Items are attached only when the list is non-null and non-empty;
                        // otherwise this call leaves the detail's related list unset, and the
                        // detail is still delivered.
                        if (response.getPageContent() != null && response.getPageContent().size() > 0) {
                            result.setRelateInfoPageContentList(response.getPageContent());
                        }
                        sender.sendData(result);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        sender.sendError(new Exception(errorMsg));
                    }
                });
    }
}
