/*
 * Lets the user buy a membership package. It fetches the price list, keeps only packages whose
 * vipType is 0, shows them in a three-column grid, and mirrors the tapped package's price, saving,
 * account and expiry into text views. The pay button sends the selected package down one of three
 * paths chosen by the radio group: an Alipay order, a WeChat order, or a corporate-transfer
 * screen. Each order response goes to its payment SDK, and a reported success is checked with the
 * server in verifyPayResult, which opens the success screen and finishes the host activity. The
 * fields selectedContent, selectedIndex and rechargeCode carry state between these steps, so the
 * price list must load before paying, and a WeChat order must set rechargeCode before its
 * verification runs.
 */
package cn.jalmerel.bidding.user.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls;
import app.net.callback2.BaseStringCallback;
import app.net.callback2.NetCallback;
import app.bidding.pay.PayLauncher;
import app.user.listener.pay.PayUserCloseTask;
import app.util.LogUtil;
import app.util.StringUtils;
import app.wxpay.WxPay;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.PayUserAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.pay.AliPayRoot;
import cn.jalmerel.bidding.bean.user.PriceOfMonthPageContent;
import cn.jalmerel.bidding.bean.user.PriceOfMonthRoot;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.user.PaySuccessActivity;
import cn.jalmerel.bidding.user.paycenter.PayUserVipFragment;
import cn.jalmerel.bidding.user.paycenter.TransferPayActivity;
import cn.jalmerel.bidding.views.WebViewMod;

import com.google.gson.Gson;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付
 */

public class PayUserDialogFragment extends Fragment {
    /** The price list request; its failure closes the host activity through PayUserCloseTask. */
    public abstract class CloseCallback<T> extends NetCallback<T> {
        /**
         * Lets code that holds only the callback reach the enclosing fragment; initData hands its
         * callback to PayUserCloseTask.
         */
        public final PayUserDialogFragment fragment = PayUserDialogFragment.this;
    }


    /**
     * Set in onCreate and used for toasts, loading dialogs, starting screens and finishing the
     * host.
     */
    public BaseActivity activity;
    public RecyclerView recyclerView;
    public RadioGroup payTypeGroup;

    public TextView priceText;
    public TextView accountText;
    public TextView expireText;

    public PayUserAdapter adapter;
    /**
     * Stays null until updatePriceView accepts a position, so startPay ignores clicks until the
     * price list has been shown.
     */
    public PriceOfMonthPageContent selectedContent = null;

    /**
     * Holds only the packages with vipType 0, refilled in place by filterContents on every
     * price-list load.
     */
    public List<PriceOfMonthPageContent> contentList = new ArrayList<>();
    public View rootView;
    /**
     * Written from the WeChat order response and sent back by verifyPayResult when payType is 1.
     */
    public String rechargeCode;

    /**
     * Reacts as soon as the radio selection changes; the transfer option opens its screen here
     * without waiting for the pay button.
     */
    private void onPayTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.payTypePayWay) {
            //支付宝点击
            GyApplication.instance.writeUserActionLog("17-4-0-0");
            // Skipped until the first price list has built the adapter; afterwards the later
            // branch of showContents keeps selectedIndex, so the price view is redrawn for the
            // same package.
            if (adapter != null) {
                showContents(contentList);
            }
        } else if (checkedId == R.id.payTypeWX) {
            //微信点击
            GyApplication.instance.writeUserActionLog("17-3-0-0");
            if (adapter != null) {
                showContents(contentList);
            }
        } else {
            //企业转账点击
            if (selectedContent != null) {
                // The extras are keyed by TransferPayActivity's simple and canonical class names,
                // plus a literal "vipType" key, which the receiving screen must read back the same
                // way.
                startActivity(new Intent(getContext(), TransferPayActivity.class)
                        .putExtra(TransferPayActivity.class.getSimpleName(), selectedContent.getPricingPackageType())
                        .putExtra("vipType", selectedContent.getVipType())
                        .putExtra(TransferPayActivity.class.getCanonicalName(), selectedContent.getMonth()));
            }
        }
    }

    private void onAgreementClick(View view) {
        startActivity(
                new Intent(getContext(), WebViwActivity.class).putExtra(WebViwActivity.class.getSimpleName(), getString(R.string.member_agreement))
                        .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.MEMBER_AGREEMENT_CODE)
                        .putExtra("WEB_URL", "https://www.vendor.example/vipServiceAgreement"));
    }

    /**
     * 支付结果验证
     *
     * @param payResult 支付宝返回数据
     * @param payType   支付方式
     */
    public final void verifyPayResult(String payResult, int payType) {
        ApiRequest request = null;
        // Type 2 comes from payWithAlipay and sends the raw SDK result; type 1 comes from
        // payWithWeChat and sends the stored rechargeCode. Any other value returns without a
        // request.
        if (payType == 2) {
            request = new ApiRequest(true, ApiUrls.PayUrls.aliPayReturn, new String[][]{{"payresult", payResult}});
        } else if (payType == 1) {
            request = new ApiRequest(true, ApiUrls.PayUrls.weixinPayReturn, new String[][]{{"rechargeCode", rechargeCode}});
        }
        if (request == null) {
            return;
        }

        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<UserRoot>() {
            @Override
            public void onSuccess(UserRoot root, int id) {
                activity.showToast("支付成功");
                //刷新userInfo
                GyApplication.instance.loadUserInfoFromHttp(null);
                Intent intent = new Intent(activity, PaySuccessActivity.class);
                intent.putExtra("flag", PayUserVipFragment.class.getSimpleName());
                intent.putExtra("payChannel", payType);
                // The amount is the full package price, not the discounted one; a non-zero coupon
                // goes separately. For a price of 100 and a coupon of 20, amount is 100.0 and
                // amountInduce is 20.0.
                intent.putExtra("amount", (double) (selectedContent.getPrice()));
                if (selectedContent.getCouponValue() != 0) {
                    intent.putExtra("amountInduce", (double) (selectedContent.getCouponValue()));
                }

                if (activity != null) {
                    activity.startActivity(intent);
                    // Finishing the host takes the pay screen off the back stack, behind the
                    // success screen.
                    activity.finish();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The library calls onAfter after success or failure, so the dialog shown in
                // onBefore is always dismissed.
                activity.dimissLoadingDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                activity.showLoadingDialog("正在校验支付结果...");
            }

            @Override
            public void onFail(String info) {
                activity.showToast(info);
            }
        });
    }

    public void payWithAlipay(String pay) {

        PayLauncher payLauncher = new PayLauncher(activity);
        payLauncher.pay(pay);
        payLauncher.setCallback(new PayLauncher.PayCallback() {
            @Override
            public void onPending(String msg) {
                LogUtil.logError("onPayConfirmimg");
            }

            @Override
            public void onCheckResult(String msg) {
                LogUtil.logError("onPayCheck");
            }

            @Override
            public void onFailure(String errorCode) {
                LogUtil.logError("onPayFailure");
                // Only this error code reloads the price list and posts 35 on EventBus, the same
                // as a WeChat cancel; every other failure is only logged.
                if ("6001".equals(errorCode)) {
                    initData();
                    EventBus.getDefault().post(35);
                }
            }

            @Override
            public void onSuccess(String payResult) {
                LogUtil.logError("onPaySuccess");
                // The raw result string from the SDK is forwarded unchanged to server-side
                // verification.
                verifyPayResult(payResult, 2);
            }
        });
    }

    public final void payWithWeChat(String jsonInfo) {
        //注册到微信
        WxPay.init(activity.getApplicationContext(), "YOUR_WX_APP_ID");
        //支付
        WxPay.getInstance().pay(jsonInfo, new WxPay.PayCallback() {
            @Override
            public void onSuccess() {//支付成功
                // WeChat gives no result string; verification sends rechargeCode, saved by
                // requestWeChatOrder, instead.
                verifyPayResult(null, 1);
            }

            @Override
            public void onError(int code) {//支付失败
                // Codes 1 to 3 each map to a toast; any other code shows nothing.
                switch (code) {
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

            @Override
            public void onCancel() {
                initData();
                EventBus.getDefault().post(35);
            }
        });
    }

    /**
     * 配置webview
     */
    public final void configureWebView(WebViewMod webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and database storage are enabled for the privileges page loaded
        // in initView.
        settings.setJavaScriptEnabled(true);
        // 支持缩放
        settings.setBuiltInZoomControls(true);
        // Pinch zoom works through the built-in controls while their on-screen buttons stay
        // hidden.
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        // 允许通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setDatabaseEnabled(true);
        // 设置使用缓存的模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());

        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // URLs to another app.
        webView.setWebViewClient(new WebViewClient() {
        });

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Lets an https page load http sub-resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Replaces the plain client set a few lines above; the override only calls super.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because initView and onStart look up their views from this root.
        rootView = inflater.inflate(R.layout.fragment_dialog_pay_user, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the price-list request in initData carries this tag, so it is the only one
        // cancelled here; order and verification requests keep running.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start; setOnClickListener replaces the previous listener, so a click runs
        // startPay only once.
        rootView.findViewById(R.id.dialogPayUserTVPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GyApplication.instance.writeUserActionLog("17-6-0-0");
                startPay();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView, because the response reaches showContents, which needs recyclerView
        // and the text views.
        initData();

    }

    public final void initData() {
        ApiRequest request = new ApiRequest(ApiUrls.PayUrls.vipPriceVOListV2, new String[0][]);
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new CloseCallback<PriceOfMonthRoot>() {
            @Override
            public void onSuccess(PriceOfMonthRoot root, int id) {
                // filterContents fills contentList in place, then that same list is rendered.
                filterContents(root.getPageContent());
                showContents(contentList);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onFail(String info) {
                activity.showToast("获取支付相关数据失败");
                // The close task runs 300 ms after the toast and receives this callback, whose
                // fragment field leads back to this fragment.
                new Handler().postDelayed(new PayUserCloseTask(this), 300L);
            }
        });
    }

    public final void initView() {
        recyclerView = rootView.findViewById(R.id.payUserRecyclerView);
        // updatePriceView writes the saving line through these views, so they must be found before
        // any price list is shown.
        discountLayout = rootView.findViewById(R.id.paySuccessBottomLayout);
        discountText = rootView.findViewById(R.id.payUserDiscountText);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(layoutManager);

        payTypeGroup = rootView.findViewById(R.id.payTypeGroup);
        priceText = rootView.findViewById(R.id.payUserTVPrice);
        accountText = rootView.findViewById(R.id.payUserTVAccount);
        expireText = rootView.findViewById(R.id.payUserTVExpire);


        payTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onPayTypeChanged(group, checkedId);
        });

        TextView tvAgreement = rootView.findViewById(R.id.payUserTVAgreement);
        tvAgreement.setOnClickListener(view -> onAgreementClick(view));
        // The legacy HTML mode colours only the agreement title, but the whole TextView opens the
        // agreement.
        tvAgreement.setText(Html.fromHtml("开通前请阅读<font color='#0284FF'>《会员服务协议》</font>", Html.FROM_HTML_MODE_LEGACY));
        WebViewMod webView = rootView.findViewById(R.id.privillege_fragment_webview);
        configureWebView(webView);
        // The vipType=0 query matches the only package type that filterContents keeps.
        webView.loadUrl(ApiUrls.baseHost + "/pay/app/otherpay/vipPrivilegesForV2?vipType=0");

    }

    /*
     * 显示产品信息
     *
     *
     * */
    public final void showContents(List<PriceOfMonthPageContent> contents) {
        // An empty list closes the whole activity.
        if (contents == null || contents.size() <= 0) {
            activity.showToast("系统错误");
            activity.finish();
            return;
        }
        // Only the first call builds the adapter and selects item 0. Later calls swap the
        // items and refresh selectedContent from the new list.
        if (adapter == null) {
            adapter = new PayUserAdapter(contents, activity);
            adapter.setOnItemClickListener(new PayUserAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Stored so that a later reload or payment-type change redraws the same
                    // position.
                    selectedIndex = position;
                    updatePriceView(position);
                }
            });
            recyclerView.setAdapter(adapter);
            updatePriceView(0);
        } else {
            adapter.setItems(contents);
            // Guards against a shorter new list: with index 4 selected and 3 new items, the
            // selection falls back to 0.
            if (selectedIndex >= contents.size()) {
                selectedIndex = 0;
            }
            updatePriceView(selectedIndex);
        }
    }

    public int selectedIndex = 0;
    public View discountLayout;
    public TextView discountText;

    public final void updatePriceView(int position) {
        // Out-of-range and negative positions return before anything changes, leaving the previous
        // selection and text in place.
        if (adapter.getItems() == null || adapter.getItems().size() <= position) {
            return;
        }
        if (position < 0) {
            return;
        }
        PriceOfMonthPageContent pageContent = adapter.getItems().get(position);
        // With a coupon the shown price is the difference: a price of 100 and a coupon of 20 show
        // 80 after the sign, and the saving line reads 20.
        if (pageContent.getCouponValue() > 0) {

            SpannableString priceString = new SpannableString("¥" + (pageContent.getPrice() - pageContent.getCouponValue()));
            // The span covers only the first character, the ¥ sign, drawn at 17 dp here and at 15
            // dp in the branch without a coupon.
            priceString.setSpan(new AbsoluteSizeSpan(17, true), 0, 1, 33);
            priceText.setText(priceString);

            discountText.setText("已节省" + pageContent.getCouponValue() + "元");
            discountText.setTextColor(Color.parseColor("#FA6801"));

            discountLayout.setVisibility(View.VISIBLE);
        } else {

            SpannableString priceString = new SpannableString("¥" + pageContent.getPrice());
            priceString.setSpan(new AbsoluteSizeSpan(15, true), 0, 1, 33);
            priceText.setText(priceString);

            discountText.setText("暂无优惠券可用");
            discountText.setTextColor(Color.parseColor("#999999"));
            discountLayout.setVisibility(View.VISIBLE);
        }


        // Without cached user info both the account line and the expiry line keep their old text.
        UserInfoContent content = GyApplication.instance.getUserInfo();
        if (content != null) {
            // The phone number is preferred; the user ID is shown only when no phone is on record.
            if (TextUtils.isEmpty(content.getUserPhone())) {
                accountText.setText("开通账号ID：" + content.getUserId());
            } else {
                accountText.setText("开通账号：" + content.getUserPhone());
            }

            expireText.setText("到期时间：" + pageContent.getVipAfterBuyNote());
        }

        // Assigned last, only after the bounds checks, so it always matches an item in the
        // adapter's list.
        selectedContent = pageContent;
    }

    public final void startPay() {

        if (selectedContent == null) {
            return;
        }
        // The radio group decides the path at click time; the third option opens the same transfer
        // screen as onPayTypeChanged.
        if (payTypeGroup.getCheckedRadioButtonId() == R.id.payTypePayWay) {
            LogUtil.logError("do pay by alipay------------------>");
            requestAlipayOrder(selectedContent);
        } else if (payTypeGroup.getCheckedRadioButtonId() == R.id.payTypeWX) {
            LogUtil.logError("do pay by wx------------------>");
            requestWeChatOrder(selectedContent);
        } else {
            if (selectedContent != null) {
                startActivity(new Intent(getContext(), TransferPayActivity.class)
                        .putExtra(TransferPayActivity.class.getSimpleName(), selectedContent.getPricingPackageType())
                        .putExtra("vipType", selectedContent.getVipType())
                        .putExtra(TransferPayActivity.class.getCanonicalName(), selectedContent.getMonth()));
            }
        }
    }

    public final void filterContents(List<PriceOfMonthPageContent> pageContent) {
        // Cleared in place instead of replaced, so the list object passed to showContents stays
        // the same across reloads.
        if (contentList.size() > 0) {
            contentList.clear();
        }

        for (PriceOfMonthPageContent content : pageContent) {
            // If no package has vipType 0, the list ends empty and showContents closes the
            // activity.
            if (content.getVipType() == 0) {
                contentList.add(content);
            }
        }
    }

    public final void requestAlipayOrder(PriceOfMonthPageContent pageContent) {
        Map<String, String> params = new HashMap<>();
        // Appending "" turns the numeric fields into strings for the parameter map.
        params.put("rechargeMonth", pageContent.getMonth() + "");
        params.put("pricingPackageType", pageContent.getPricingPackageType() + "");
        params.put("vipType", pageContent.getVipType() + "");
        // A coupon ID of -1 leaves couponCollectionId out, so the order carries no coupon; any
        // other ID, such as 15, is sent as "15".
        if (pageContent.getCouponCollectionId() != -1) {
            params.put("couponCollectionId", pageContent.getCouponCollectionId() + "");
        }
        ApiRequest request = new ApiRequest(true, ApiUrls.PayUrls.aliPayInfo, StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<AliPayRoot>() {
            @Override
            public void onSuccess(AliPayRoot root, int id) {
                // Only a non-empty order string launches Alipay; otherwise nothing happens beyond
                // onAfter dismissing the dialog.
                if (root != null && root.getJsonContent() != null && !TextUtils.isEmpty(root.getJsonContent().getInfo())) {
                    payWithAlipay(root.getJsonContent().getInfo());
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.dimissLoadingDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                activity.showLoadingDialog();
            }

            @Override
            public void onFail(String info) {
                activity.showToast(info);
            }
        });
    }

    public final void requestWeChatOrder(PriceOfMonthPageContent pageContent) {
        Map<String, String> params = new HashMap<>();
        params.put("rechargeMonth", pageContent.getMonth() + "");
        params.put("pricingPackageType", pageContent.getPricingPackageType() + "");
        params.put("vipType", pageContent.getVipType() + "");
        if (pageContent.getCouponCollectionId() != -1) {
            params.put("couponCollectionId", pageContent.getCouponCollectionId() + "");
        }
        ApiRequest request = new ApiRequest(true, ApiUrls.PayUrls.weixinPayInfo, StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new BaseStringCallback() {
            @Override
            public void onSuccess(String content, int id) {
                if (StringUtils.isEmpty(content)) {
                    return;
                }
                // The raw body is parsed into untyped maps, and only its "JsonContent" object is
                // used.
                Map<String, Object> objectMap = new Gson().fromJson(content, Map.class);
                Map<String, Object> map = (Map<String, Object>) objectMap.get("JsonContent");
                if (map != null) {
                    // The response key is lowercase "rechargecode"; it is stored here and sent
                    // back as "rechargeCode" in verifyPayResult.
                    rechargeCode = (String) map.get("rechargecode");
                    // The inner object alone is re-serialized and handed to the WeChat SDK as its
                    // payment parameters.
                    String jsonInfo = new Gson().toJson(map);
                    payWithWeChat(jsonInfo);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                activity.dimissLoadingDialog();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                activity.showLoadingDialog();
            }

            @Override
            public void onFail(String info) {
                activity.showToast(info);
            }
        });
    }


}
