/*
 * Shows the VIP price packages and lets the user pay for the chosen one by Alipay, WeChat Pay or a
 * transfer screen, then has the server verify the payment. onCreateView inflates the layout and
 * calls initView, which wires the views and starts loading the privileges web page. onViewCreated
 * then fetches the price list through PriceListCallback. That callback keeps only vipType 0
 * packages and calls showPriceList, which builds the grid and calls updateSelection.
 * updateSelection sets selectedContent and the shown price from the package price, its coupon and
 * any business-code discount fetched by loadBusiness. pay() requests an order, hands it to the
 * payment SDK and calls verifyPayResult on success. The loading dialog stays open until loadCount
 * shows that both the web page and the price list have loaded.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls;
import app.bidding.pay.PayLauncher;
import app.net.callback2.BaseStringCallback;
import app.net.callback2.NetCallback;
import app.pay.ui.PayUserVipPriceListShowLoading;
import app.util.KeyboardUtils;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.wxpay.WxPay;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.PayRecycleViewAdapter;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.pay.AliPayRoot;
import cn.jalmerel.bidding.bean.pay.BusinessBean;
import cn.jalmerel.bidding.bean.user.PriceOfMonthPageContent;
import cn.jalmerel.bidding.bean.user.PriceOfMonthRoot;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.user.PaySuccessActivity;
import cn.jalmerel.bidding.views.ClearEditText;
import cn.jalmerel.bidding.views.WebViewMod;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayUserVipFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreate, and again in showPriceList if still null. The cast means the fragment only
     * works when hosted by PayMainActivity; any other host throws ClassCastException.
     */
    public PayMainActivity activity;
    public View rootView;
    /**
     * Null until updateSelection first runs, and pay() does nothing while it is null.
     * verifyPayResult reads its price and coupon for the success screen.
     */
    public PriceOfMonthPageContent selectedContent = null;
    public PayRecycleViewAdapter adapter; //recyclerview适配器
    public RadioGroup payTypeGroup;//pay type list
    public TextView payButton;
    public TextView payTipText;

    //filter VIP packs , only show vip pack
    public List<PriceOfMonthPageContent> vipContents = new ArrayList<>();
    /**
     * Taken from the "rechargecode" entry of the WeChat order response. verifyPayResult sends it
     * back for channel 1 because the WeChat SDK success callback carries no result data.
     */
    public String rechargeCode;
    public RecyclerView priceRecyclerView;
    /**
     * Screen y of the scroll view's top edge, measured 100 ms after initView.
     * updateBottomPayVisibility compares the bottom bar's position against it.
     */
    public int scrollViewTop;
    public View bottomBar;



    //优惠券
    public View couponContainer;
    public TextView couponText;//显示已节省金额




    /**
     * Index into the adapter's items. It is set to the recommended package when the adapter is
     * first created and on each item click. It is kept across price-list reloads.
     */
    public int selectedIndex=0;
    public TextView afterBuyNoteText;//show 开通后你将获得服务

    // counts finished loads of the web page and of the price list; the loading dialog closes after the second one
    public int loadCount = 0;

    //折扣
    public String businessCode;
    public TextView discountText;
    /**
     * Null when no business code is entered; finddiscount returns 0 for a null list, so no
     * discount is shown.
     */
    public List<BusinessBean> businessList;

    /**
     * outLocation[1] is the y coordinate, which is the only value kept.
     */
    private void saveScrollTop(ScrollView scrollView, int[] outLocation) {
        scrollView.getLocationOnScreen(outLocation);
        scrollViewTop = outLocation[1];
        updateBottomPayVisibility();
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateBottomPayVisibility();
    }

    /**
     * Alipay and WeChat only re-show the list so that updateSelection refreshes the price. Any
     * other button opens the transfer screen at once for the selected package, passing its package
     * type, vipType and month. Nothing opens if no package is selected yet.
     */
    private void onPayTypeChanged(RadioGroup group, int checkedId) {
        if(checkedId == R.id.rb_alipay) {
            GyApplication.instance.writeUserActionLog("17-4-0-0");
            if (adapter != null) showPriceList(vipContents);
        } else if(checkedId == R.id.rb_weichat) {
            GyApplication.instance.writeUserActionLog("17-3-0-0");
            if (adapter != null) showPriceList(vipContents);
        } else {
            if(selectedContent != null){
                startActivity(new Intent(getContext(), TransferPayActivity.class)
                        .putExtra(TransferPayActivity.class.getSimpleName(),selectedContent.getPricingPackageType())
                        .putExtra("vipType",selectedContent.getVipType())
                        .putExtra(TransferPayActivity.class.getCanonicalName(),selectedContent.getMonth()));
            }
        }
    }

    /**
     * Opens the V2 privileges page in a separate screen, while initView shows the V3 page inline.
     */
    private void onPrivilegesClick(View view) {
        startActivity(new Intent(getContext(), WebViwActivity.class)
                .putExtra(WebViwActivity.class.getSimpleName(), "更多权益")
                .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.MEMBER_AGREEMENT_CODE)
                .putExtra("WEB_URL", ApiUrls.baseHost + "/pay/app/otherpay/vipPrivilegesForV2?vipType=0"));
    }

    /**
     * json is the JsonContent object from the WeChat order response, re-serialized by
     * requestWechatOrder. Error codes 1 to 3 map to toasts; any other code shows nothing.
     */
    public final void payByWechat(String json) {
        //进行微信支付
        WxPay.init(activity.getApplicationContext(),"YOUR_WECHAT_APP_ID");
        WxPay.getInstance().pay(json, new WxPay.PayCallback() {
            @Override
            public void onError(int errorCode) {
                switch (errorCode) {
                    case 1:
                        activity.showToast("未安装微信或微信版本过低");
                        break;
                    case 2:
                        activity.showToast("参数错误");
                        break;
                    case 3:
                        activity.showToast("支付失败");
                        break;
                }
            }
            //此回调表示支付成功
            @Override
            public void onSuccess() {
                // Verification uses the rechargeCode saved from the order response, because no
                // result string is available here.
                verifyPayResult(null, 1);
            }
            //此回调表示支付取消
            @Override
            public void onCancel() {
                // Same handling as Alipay failure code 6001: reload the price list, then post 35
                // through EventBus.
                initData();
                // Reloads the prices and posts 35 on EventBus.
                EventBus.getDefault().post(35);
            }
        });
    }



    /**
     * Channel 2 (Alipay) sends the SDK result string, and channel 1 (WeChat) sends the saved
     * rechargeCode. Any other channel leaves request null and returns without a network call. On
     * success it refreshes the user data and opens PaySuccessActivity with the channel and
     * amounts, then finishes the host activity.
     */
    public final void  verifyPayResult(String result,int payChannel){
        ApiRequest request= null;
        if (payChannel == 2){//支付宝
            request = new ApiRequest(true, ApiUrls.PayUrls.aliPayReturn,
                    new String[][]{{"payresult", result}});
        }

        if (payChannel == 1){//微信
            request = new ApiRequest(true, ApiUrls.PayUrls.weixinPayReturn,
                    new String[][]{{"rechargeCode", rechargeCode}});
        }

        if (request == null)
            return;

        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new NetCallback<UserRoot>() {
                    @Override
                    public void onSuccess(UserRoot userRoot, int statusCode) {
                        activity.showToast("支付成功");
                        // update user data
                        GyApplication.instance.loadUserInfoFromHttp(null);

                        Intent i = new Intent(activity, PaySuccessActivity.class);
                        i.putExtra("flag", PayUserVipFragment.class.getSimpleName());
                        i.putExtra("payChannel", payChannel);
                        // amount is the package's list price. The coupon value goes separately as
                        // amountInduce, and only when it is non-zero. The business-code discount
                        // is not passed.
                        i.putExtra("amount", Double.valueOf(selectedContent.getPrice()));
                        if (selectedContent.getCouponValue()!=0){
                            i.putExtra("amountInduce", Double.valueOf(selectedContent.getCouponValue()));
                        }
                        if (activity!=null){
                            activity.startActivity(i);
                            activity.finish();
                        }
                    }
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        activity.showLoadingDialog("正在校验支付结果...");
                    }
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dimissLoadingDialog();
                    }
                    @Override
                    public void onFail(String msgBox) {
                        activity.showToast(msgBox);
                    }
                });
    }

    /**
     * Returns with no package selected. When activity is set, a package whose CanPay is not 1 is
     * refused with a toast. Otherwise the checked radio button picks Alipay, WeChat or the
     * transfer screen, which is the same fallback as onPayTypeChanged.
     */
    public void pay() {
        if (selectedContent == null) {
            return;
        }
        if(activity!=null){
            if(selectedContent.getCanPay()!=1){//CanPay不为1时不可降级购买
                ToastUtils.showToast(getActivity(),"不可降级购买!");
                return;
            }
        }
        if (payTypeGroup.getCheckedRadioButtonId() == R.id.rb_alipay) {
            LogUtil.logError("do pay by alipay------------------>");
            // 支付宝
            payByAlipay(selectedContent);
        } else if (payTypeGroup.getCheckedRadioButtonId() == R.id.rb_weichat) {
            LogUtil.logError("do pay by wx------------------>");
            // 微信
            requestWechatOrder(selectedContent);
        } else {
            if(selectedContent != null){
                startActivity(new Intent(getContext(), TransferPayActivity.class)
                        .putExtra(TransferPayActivity.class.getSimpleName(),selectedContent.getPricingPackageType())
                        .putExtra("vipType",selectedContent.getVipType())
                        .putExtra(TransferPayActivity.class.getCanonicalName(),selectedContent.getMonth()));
            }
        }
    }


    //  箭头旋转特效
    public final void rotateArrow(final ImageView imageView,Boolean expanded){
        ObjectAnimator animator;
        // Expanding animates from -180 to 0 and collapsing from 0 to 180, so each toggle flips the
        // arrow from where the last one left it.
        if (expanded){
            animator=ObjectAnimator.ofFloat(imageView,"rotation",-180f,0);
        }else {
            animator=ObjectAnimator.ofFloat(imageView,"rotation",0f,+180f);
        }
        animator.start();
    }


    /*只展示VIP 系列套餐*/
    public final void filterVipContents(List<PriceOfMonthPageContent> src) {
        // Clears the previous result first, so repeated price-list loads do not duplicate entries.
        // Only vipType 0 packages are kept, in their original order. The adapter shares this list
        // object, because showPriceList receives vipContents.
        if (vipContents.size() > 0) {
            vipContents.clear();
        }
        for (PriceOfMonthPageContent monthPageContent : src) {
            if (monthPageContent.getVipType() == 0) {
                vipContents.add(monthPageContent);
            }
        }
    }

    /**
     * Returns the discountAmount of the first business entry that matches both the package's month
     * and vipType, where both the package type and the pay package are at most 1. It returns 0
     * when either input is null or nothing matches. updateSelection divides the result by 100 with
     * integer division, so 2550 shows as 25 元.
     */
    public final int finddiscount(List<BusinessBean> businessBeans, PriceOfMonthPageContent monthPageContent) {
        if (businessBeans != null && monthPageContent != null) {
            for (BusinessBean businessBean : businessBeans) {
                if (monthPageContent.getMonth() == businessBean.getPayMonth()
                        && monthPageContent.getVipType() == businessBean.getVipType()
                        && monthPageContent.getPricingPackageType() <= 1 && businessBean.getPayPackage()<=1) {
                    return businessBean.getDiscountAmount();
                }
            }
        }
        return 0;
    }

    /**
     * An empty code clears businessList and refreshes the selection at once, with no request.
     * Otherwise the request is tagged with this fragment so onDestroy cancels it, and
     * BusinessCallback stores the returned list and refreshes the price.
     */
    public final void loadBusiness() {
        Map<String, String> par = new HashMap<>();
        if (TextUtils.isEmpty(businessCode)) {
            businessList = null;
            updateSelection(selectedIndex);
            return;
        }
        par.put("businessCode", businessCode);
        ApiRequest request = new ApiRequest(ApiUrls.PayUrls.agentVipPriceList, StringUtils.toParamArray(par));
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new BusinessCallback(this));
    }

    /**
     * Returns the position of the first package whose isRec is 1. It falls back to 0 for an empty
     * list or when no package is recommended.
     */
    public final int findRecommendedIndex() {
        if (vipContents == null || vipContents.size() <= 0) {
            return 0;
        } else {
            for (int i = 0; i < vipContents.size(); i++) {
                PriceOfMonthPageContent monthPageContent = vipContents.get(i);
                if (monthPageContent.getIsRec() == 1) {
                    return i;
                }
            }
            return 0;
        }

    }

    /**
     * 选择支付宝支付
     */
    public final void payByAlipay(final PriceOfMonthPageContent payContent) {
        // A couponCollectionId of -1 means no coupon, and the parameter is left out. businessCode
        // is sent only when one is entered. requestWechatOrder builds the same parameters.
        Map<String, String> par = new HashMap<>();
        par.put("rechargeMonth", payContent.getMonth() + "");
        par.put("pricingPackageType",payContent.getPricingPackageType()+"");
        par.put("vipType", payContent.getVipType() + "");
        if (!TextUtils.isEmpty(businessCode)) {
            par.put("businessCode", businessCode);
        }

        if(payContent.getCouponCollectionId()!=-1){
            par.put("couponCollectionId", payContent.getCouponCollectionId() + "");
        }

        ApiRequest request = new ApiRequest(true, ApiUrls.PayUrls.aliPayInfo, StringUtils.toParamArray(par));

        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new NetCallback<AliPayRoot>() {

                    @Override
                    public void onSuccess(AliPayRoot aliPayRoot, int statusCode) {
                        // A response without an info string ends silently. onAfter still closes
                        // the loading dialog.
                        if (aliPayRoot == null
                                || aliPayRoot.getJsonContent() == null
                                || TextUtils.isEmpty(aliPayRoot.getJsonContent().getInfo())) {
                            return;
                        }
                        // info is the order string passed unchanged to the Alipay SDK launcher.
                        startAlipaySdk(aliPayRoot.getJsonContent().getInfo());
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onFail(String msgBox) {
                        activity.showToast(msgBox);

                    }
                });

    }

    /**
     * The response is parsed as an untyped map. JsonContent supplies rechargecode, which is saved
     * for verifyPayResult, and the whole JsonContent object is re-serialized and handed to
     * payByWechat. An empty body or a missing JsonContent ends with no payment and no message.
     */
    public final void requestWechatOrder(PriceOfMonthPageContent payContent) {
        Map<String, String> map = new HashMap<>();
        map.put("rechargeMonth", payContent.getMonth() + "");
        map.put("pricingPackageType",payContent.getPricingPackageType()+"");
        map.put("vipType", payContent.getVipType() + "");
        if (!TextUtils.isEmpty(businessCode)) {
            map.put("businessCode", businessCode + "");
        }

        if(payContent.getCouponCollectionId()!=-1){
            map.put("couponCollectionId", payContent.getCouponCollectionId() + "");
        }

        ApiRequest request = new ApiRequest(true, ApiUrls.PayUrls.weixinPayInfo, StringUtils.toParamArray(map));
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new BaseStringCallback() {

                    @Override
                    public void onSuccess(String json, int id) {
                        if (StringUtils.isEmpty(json))
                            return;
                        Map<String, Object> data = new Gson().fromJson(json, Map.class);
                        Map<String, Object> jsonContentDataMap = (Map<String, Object>) data.get("JsonContent");
                        if (jsonContentDataMap != null) {
                            rechargeCode = (String) jsonContentDataMap.get("rechargecode");
                            json = new Gson().toJson(jsonContentDataMap);
                            payByWechat(json);
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onFail(String msgBox) {
                        activity.showToast(msgBox);
                    }
                });

    }

    public PayRecycleViewAdapter getAdapter() {
        return adapter;
    }

    /**
     * Shows the activity's floating pay bar once the in-page bar has scrolled at least its own
     * height above the scroll view's top. For example, with scrollViewTop 200 and a bar height of
     * 120, a bar at y 60 gives 80 ≥ 60, so it is VISIBLE. A bar at y 150 gives GONE.
     */
    public void updateBottomPayVisibility() {
        if (bottomBar == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        int[] bPayTop = new int[2];
        bottomBar.getLocationOnScreen(bPayTop);

        if (scrollViewTop - bottomBar.getHeight() >= bPayTop[1]) {
            activity.showBottomPay(View.VISIBLE);
        } else {
            activity.showBottomPay(View.GONE);
        }
    }

    /**
     * A null or empty list shows an error toast and finishes the activity. The first call creates
     * the adapter, preselects the recommended package and installs the click listener. Later calls
     * only replace the items and keep selectedIndex; updateSelection ignores an index past the end
     * of the new list.
     */
    public final void showPriceList(List<PriceOfMonthPageContent> monthPageContents) {
        if (activity == null) {
            this.activity = (PayMainActivity) getActivity();
        }
        if (monthPageContents == null || monthPageContents.size() <= 0) {
            activity.showToast("系统错误");
            activity.finish();
        }else{
            if (adapter==null){
                selectedIndex=findRecommendedIndex();
                adapter = new PayRecycleViewAdapter(monthPageContents, activity);
                adapter.setOnItemClickListener(new PayRecycleViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        selectedIndex=position;
                        updateSelection(position);
                    }
                });
                adapter.setSelectIndex(selectedIndex);
                priceRecyclerView.setAdapter(adapter);
                updateSelection(selectedIndex);
            }else {
                adapter.setItems(monthPageContents);
                updateSelection(selectedIndex);
            }
        }
    }

    /**
     * Configures the inline privileges page with JavaScript, DOM storage, zoom without on-screen
     * controls and no cache. It also allows mixed content.
     */
    public final void setupWebView(WebViewMod webViewMod) {

        WebSettings webSettings = webViewMod.getSettings();
        //支持与js交互
        webSettings.setJavaScriptEnabled(true);
        //缩放支持
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //开启本地DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 启用或禁止WebView访问文件数据
        webSettings.setAllowFileAccess(true);
        // 设置WebView是否支持缩放
        webSettings.setSupportZoom(true);

        //开启数据库存储
        webSettings.setDatabaseEnabled(true);
        //设置缓存模式：不加载缓存，直接加载网络资源
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewMod.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // setWebChromeClient replaces any earlier client, so the progress-tracking client set
        // below is the one in effect.
        webViewMod.setWebChromeClient(new WebChromeClient());
        webViewMod.setWebViewClient(new WebViewClient() {

        });

        //设置编码
        webViewMod.getSettings().setDefaultTextEncodingName("UTF-8");
        //不阻塞网络图片加载
        webViewMod.getSettings().setBlockNetworkImage(false);
        //启用硬件加速
        webViewMod.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webViewMod.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Each report of 100% counts as one finished load. The dialog closes only when
                // loadCount passes 1, meaning the price list has also arrived, or a second 100%
                // report came in.
                if (newProgress == 100){
                    loadCount++;
                    if (loadCount > 1) {
                        activity.dimissLoadingDialog();
                    }
                }
            }
        });

    }

    /**
     * Does nothing until the adapter has an item at index. Otherwise it sets selectedContent and
     * computes the final price as price − coupon − discount/100. For example, price 398, coupon 20
     * and discountAmount 5000 give 398 − 20 − 50 = 328, and the button reads "确认协议并支付 ¥328".
     */
    public final void updateSelection(int index){
        if (adapter==null||adapter.getItems()==null||adapter.getItems().size()<=index){
            return;
        }
        PriceOfMonthPageContent content =  adapter.getItems().get(index);
        int discount = finddiscount(businessList, content);

        if (discount > 0) {
            discountText.setText(Html.fromHtml("立减<font color='#FF0000'>" + discount / 100 + "</font>元",Html.FROM_HTML_MODE_LEGACY));
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.GONE);
        }

        int finalPrice = content.getPrice()-content.getCouponValue() -(discount/100);
        // The coupon row is made visible in both branches; only its text and colour differ.
        if (content.getCouponValue()>0){//展示优惠券节省的金额
            couponText.setText("已节省"+content.getCouponValue()+"元");
            couponContainer.setVisibility(View.VISIBLE);
            couponText.setTextColor(Color.parseColor("#FA6801"));
        }else {//展示暂无优惠券可用
            couponText.setText("暂无优惠券可用");
            couponContainer.setVisibility(View.VISIBLE);
            couponText.setTextColor(Color.parseColor("#999999"));
        }
        selectedContent=content;

        if (!TextUtils.isEmpty(selectedContent.getVipAfterBuyNote())) {
            // 有开通后你将获得服务的说明时显示说明，不然隐藏
            afterBuyNoteText.setText(selectedContent.getVipAfterBuyNote());
            afterBuyNoteText.setVisibility(View.VISIBLE);
        } else {
            afterBuyNoteText.setVisibility(View.GONE);
        }

        // A package with CanPay other than 1 shows 0 for both prices and on the pay button,
        // matching pay()'s refusal to buy it.
        if (activity != null) {
            if(selectedContent.getCanPay()==1){
                activity.showCurrentPrice(finalPrice, selectedContent.getOriginalPrice());
                payButton.setText("确认协议并支付 \u00a5" + finalPrice);
            }else{
                activity.showCurrentPrice(0,0);
                payButton.setText("确认协议并支付 \u00a5" + 0);
            }
        }

    }


    /**
     * Posts with no parameters and is tagged with this fragment, so onDestroy cancels it. It runs
     * on view creation and again after a cancelled Alipay (code 6001) or WeChat payment.
     */
    public final void initData() {
        ApiRequest request = new ApiRequest(ApiUrls.PayUrls.vipPriceVOListV2, new String[0][]);
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new PriceListCallback(this));
    }

    public final void initView() {
        // Needs rootView already inflated; onCreateView calls it right after inflating.
        bottomBar = rootView.findViewById(R.id.llayout);
        afterBuyNoteText = (TextView) rootView.findViewById(R.id.after_buy_note_text);
        priceRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        couponContainer = rootView.findViewById(R.id.coupon_container);
        couponText = (TextView) rootView.findViewById(R.id.coupon_text);

        // Lays the price packages out three per row.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        priceRecyclerView.setLayoutManager(manager);
        payTypeGroup = (RadioGroup) rootView.findViewById(R.id.radio_group);
        payButton = (TextView) rootView.findViewById(R.id.pay_button);
        payTipText = (TextView) rootView.findViewById(R.id.pay_tip_text);

        final ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);


        final int[] outLocation = new int[2];
        // Reads the scroll view's position after a 100 ms delay instead of at once, giving the
        // layout time to place the view first.
        new Handler().postDelayed(() -> saveScrollTop(scrollView, outLocation), 100);
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY)
                -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));


        payTypeGroup.setOnCheckedChangeListener(
                (RadioGroup group, int checkedId) -> onPayTypeChanged(group, checkedId));



        final View expandView = rootView.findViewById(R.id.expand_view);
        final ImageView imageView=rootView.findViewById(R.id.image_icon);
        discountText=(TextView)rootView.findViewById(R.id.tv_discount);

        // Each tap toggles the expandable section and rotates the arrow to match.
        rootView.findViewById(R.id.vip_card_linearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(expandView.getVisibility() == View.VISIBLE){
                    expandView.setVisibility(View.GONE);
                    rotateArrow(imageView,false);
                }else
                    {
                    expandView.setVisibility(View.VISIBLE);
                    rotateArrow(imageView,true);
                    }

            }});

        final ClearEditText edbusinessCode=(ClearEditText) rootView.findViewById(R.id.ed_businessCode);
        // The code is only used at exactly 6 characters. Deleting the sixth character of "ABC123"
        // gives start 5 and before 1; the sum is 6, so the code is cleared and the discount
        // removed. Typing that sixth character gives start 5 and before 0, so nothing is cleared,
        // and afterTextChanged then sees length 6 and loads the new code.
        edbusinessCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && s.length() == 6) {
                    businessCode = edbusinessCode.getText().toString();
                    KeyboardUtils.hideKeyboard(activity, edbusinessCode);
                    loadBusiness();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start + before == 6) {
                    businessCode = "";
                    loadBusiness();
                }
            }
        });
        WebViewMod webview=(WebViewMod)rootView.findViewById(R.id.id_pay_main_wv);

        setupWebView(webview);

        // This page's completed load is one of the two that loadCount waits for before closing the
        // dialog.
        webview.loadUrl(ApiUrls.baseHost + "/pay/app/otherpay/vipPrivilegesForV3?vipType=0");

        // The agreement link is handled by onClick below, while more_privileges opens the V2
        // privileges page.
        rootView.findViewById(R.id.clause).setOnClickListener(this);//点击查看页面（点击查看《您即将开通的相关服务协议》）
        rootView.findViewById(R.id.more_privileges).setOnClickListener(view -> onPrivilegesClick(view));



    }

    @Override
    public void onClick(View view) {

        // Rights opens the member-rights page by code. Clause opens the service agreement by URL.
        int viewId = view.getId();

        if (R.id.rights == viewId) {

            startActivity(new Intent(getContext(), WebViwActivity.class)
                    .putExtra(WebViwActivity.class.getSimpleName(), getString(R.string.member_rights))
                    .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.MEMBER_RIGHTS_CODE));

        } else if (R.id.clause == viewId) {

            // service agreement page
            String url = "https://www.vip-portal.example/vipServiceAgreement";
            startActivity(new Intent(getContext(), WebViwActivity.class)
                    .putExtra(WebViwActivity.class.getSimpleName(), getString(R.string.service_clause))
                    .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.MEMBER_AGREEMENT_CODE)
                    .putExtra("WEB_URL", url));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the host activity before any view or request code runs.
        this.activity = (PayMainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pay_user_vip, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only requests tagged with this fragment, which are the price list and
        // business-code lookups. Order and verification requests are not tagged and keep running.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recomputes the price and the floating bar state when the fragment is shown again,
        // because either may have changed while it was hidden.
        if (!hidden) {
            updateSelection(selectedIndex);
            updateBottomPayVisibility();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the in-page pay bar's click listener on every start. It logs a user action and then
        // starts pay().
        rootView.findViewById(R.id.llayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GyApplication.instance.writeUserActionLog("17-6-0-0");
                pay();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resets the counter for the new view so that its web page and price list are counted from
        // zero.
        loadCount = 0;
        initData();
    }

    /**
     * 支付宝支付
     */
    public void startAlipaySdk(final String orderInfo) {
        // SDK success sends the returned data to verifyPayResult as channel 2. Failure code "6001"
        // reloads the prices and posts 35 on EventBus, the same as a WeChat cancel. Other
        // failures, pending states and check results are only logged.
        PayLauncher launcher = new PayLauncher(activity);
        launcher.pay(orderInfo);
        launcher.setCallback(new PayLauncher.PayCallback() {
            @Override
            public void onSuccess(@NonNull String data) {
                LogUtil.logError("onPaySuccess");
                verifyPayResult(data, 2);
            }

            @Override
            public void onPending(@NonNull String data) {
                LogUtil.logError("onPayConfirmimg");
            }

            @Override
            public void onFailure(@NonNull String code) {
                LogUtil.logError("onPayFailure");
                if ("6001".equals(code)) {
                    initData();
                    EventBus.getDefault().post(35);
                }
            }

            @Override
            public void onCheckResult(@NonNull String status) {
                LogUtil.logError("onPayCheck");
            }
        });
    }

    /**
     * Static callback that reaches the fragment through its field. The finished flag is public and
     * is handed to the delayed loading task posted in onBefore.
     */
    public static class PriceListCallback extends NetCallback<PriceOfMonthRoot> {

        public final PayUserVipFragment fragment;
        public boolean finished = false;

        public PriceListCallback(PayUserVipFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onBefore(Request request, int tag) {
            super.onBefore(request, tag);
            // Schedules that task 300 ms after the request starts.
            new Handler().postDelayed(new PayUserVipPriceListShowLoading(this), 300);
        }

        @Override
        public void onAfter(int tag) {
            super.onAfter(tag);
            // Without a price list (a network error) nothing else closes the dialog.
            if (!finished) {
                fragment.activity.dimissLoadingDialog();
            }
            // Set after the check so the dialog is closed here only when neither onSuccess nor
            // onFail has already run.
            finished = true;
        }

        @Override
        public void onSuccess(PriceOfMonthRoot monthRoot, int tag) {
            finished = true;
            // The price list counts as one of the two loads, so the dialog closes here only if the
            // web page already reached 100%.
            fragment.loadCount++;
            if (fragment.loadCount > 1) {
                fragment.activity.dimissLoadingDialog();
            }
            fragment.filterVipContents(monthRoot.getPageContent());//获取0 类型的会员
            fragment.showPriceList(fragment.vipContents);
        }

        @Override
        public void onFail(String msgBox) {
            finished = true;
            // Unlike success, a failure closes the dialog at once without waiting for the web
            // page.
            fragment.activity.dimissLoadingDialog();
            fragment.activity.showToast(msgBox);
        }


    }
}
