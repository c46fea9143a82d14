/*
 * Screen that sells one membership tier: it fetches price packages, keeps those with vipType 1,
 * shows them in a grid and lets the user pick a package, a payment channel and an optional
 * six-character business code. updateSelection is the hub. Every change of package, discount list
 * or visibility runs it to recompute the price and set selectedContent, which submitPay and the
 * payment paths then read. Payment runs in three steps: an order request to the server, the
 * payment SDK, and a verifyPayResult call that opens the success screen. loadCount is shared by
 * the price request and the embedded page, so the loading dialog closes only after both have
 * finished.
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

import app.bidding.pay.PayLauncher;
import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls;
import app.net.callback2.BaseStringCallback;
import app.net.callback2.NetCallback;
import app.util.KeyboardUtils;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.wxpay.WxPay;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.PaySVipViewAdapter;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.pay.AliPayRoot;
import cn.jalmerel.bidding.bean.pay.BusinessBean;
import cn.jalmerel.bidding.bean.user.PriceOfMonthPageContent;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.user.PaySuccessActivity;
import cn.jalmerel.bidding.views.ClearEditText;
import cn.jalmerel.bidding.views.WebViewMod;

import com.google.gson.Gson;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaySVipFragment extends Fragment implements View.OnClickListener {
    /**
     * Set only by updateSelection; null until the first package list is bound, and submitPay does
     * nothing while it is null.
     */
    public PriceOfMonthPageContent selectedContent = null;
    public RecyclerView vipList;
    public RadioGroup payTypeGroup;
    public TextView payButton;
    public TextView agreementText;
    public PayMainActivity activity;
    public TextView noteText;
    /**
     * Filled from the server reply in payByWechat and sent back by verifyPayResult for channel 1.
     */
    public String rechargeCode;
    /**
     * Screen y of the ScrollView's top, captured once shortly after initView; updateBottomPay
     * compares the bar's position with it.
     */
    public int scrollY;
    public View bottomBar;
    /**
     * Index into the adapter's items; kept across rebinds so a reload or a channel change keeps
     * the user's choice.
     */
    public int selectedIndex = 0;
    public PaySVipViewAdapter adapter;
    public List<PriceOfMonthPageContent> contentList = new ArrayList<PriceOfMonthPageContent>();
    public String businessCode;
    public View couponLayout;
    public TextView couponText;
    public View rootView;
    public TextView discountText;
    /**
     * Discount rules for the current business code; null when no code is entered, which makes
     * findDiscountAmount return 0.
     */
    public List<BusinessBean> businessList;
    /**
     * Counts completed loads: the price list (PriceLoadCallback) and the privileges page reaching
     * 100% progress. The dialog is dismissed once the count passes 1. onViewCreated resets it to
     * 0.
     */
    public int loadCount = 0;

    private void recordScrollPosition(ScrollView scrollView, int[] scrollTemp) {
        // The array is filled as {x, y} and only y is kept.
        scrollView.getLocationOnScreen(scrollTemp);
        scrollY = scrollTemp[1];
        updateBottomPay();
    }

    private void onScrollChanged(View view, int scrollX, int scrollDy, int oldScrollX, int oldScrollY) {
        updateBottomPay();
    }

    private void openPrivilegesPage(View view) {
        // Opens the full privileges page in WebViwActivity, using the same extra keys as the
        // agreement link in onClick.
        startActivity(new Intent(getContext(), WebViwActivity.class).putExtra(
                WebViwActivity.class.getSimpleName(), "更多权益").putExtra(
                WebViwActivity.class.getCanonicalName(),
                WebViwActivity.MEMBER_AGREEMENT_CODE).putExtra(
                "WEB_URL", ApiUrls.baseHost + "/pay/app/otherpay/vipPrivilegesForV2?vipType=1"));
    }

    private void onVipItemSelected(View view, int pos) {
        selectedIndex = pos;
        updateSelection(pos);
    }

    /**
     * 校验支付交易结果.
     *
     * @param payresult the payresult
     * @param payChannel the pay channel
     */
    public final void verifyPayResult(String payresult, final int payChannel) {
        ApiRequest request = null;
        if (payChannel == 2) {// 支付宝
            request = new ApiRequest(true, ApiUrls.PayUrls.aliPayReturn, new String[][]{{"payresult", payresult}});
        } else if (payChannel == 1) {// 微信
            request = new ApiRequest(true, ApiUrls.PayUrls.weixinPayReturn, new String[][]{{"rechargeCode", rechargeCode}});
        }
        if (request == null) {
            return;
        }
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new NetCallback<UserRoot>() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        activity.showLoadingDialog("正在校验支付结果...");
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        activity.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(UserRoot response, int id) {
                        activity.showToast("支付成功");
                        GyApplication.instance.loadUserInfoFromHttp(null);//支付成功更新信息
                        Intent intent = new Intent(activity, PaySuccessActivity.class);
                        intent.putExtra("flag", PayUserVipFragment.class.getSimpleName());// 告诉支付成功界面支付来源
                        intent.putExtra("payChannel", payChannel);//支付渠道
                        // selectedContent is non-null here because payment can only start from
                        // submitPay, which returns when it is null.
                        intent.putExtra("amount", Double.valueOf(selectedContent.getPrice()));
                        // The coupon amount is passed only when nonzero, so the success screen
                        // gets no amountInduce extra otherwise.
                        if (selectedContent.getCouponValue() != 0) {
                            intent.putExtra("amountInduce", Double.valueOf(selectedContent.getCouponValue()));
                        }
                        if (activity != null) {
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * Sends the selected package to the channel picked in payTypeGroup. A package whose canPay is
     * not 1 is refused with a toast. That check runs only while activity is set.
     */
    public void submitPay() {
        if (selectedContent == null) return;
        if (activity != null) {
            if (selectedContent.getCanPay() != 1) {
                ToastUtils.showToast(getActivity(), "不可降级购买!");
                return;
            }
        }
        if (payTypeGroup.getCheckedRadioButtonId() == R.id.pay_option_alipay) {// 支付宝支付
            LogUtil.logDebug("do pay by alipay------------------>");
            payByAlipay(selectedContent);

        } else if (payTypeGroup.getCheckedRadioButtonId() == R.id.pay_option_wxpay) {// 微信支付
            LogUtil.logDebug("do pay by wx------------------>");
            payByWechat(selectedContent);

        } else {
            if (selectedContent != null) { // 转账支付
                startActivity(new Intent(getContext(), TransferPayActivity.class)
                        .putExtra(TransferPayActivity.class.getSimpleName(), selectedContent.getPricingPackageType())
                        .putExtra("vipType", selectedContent.getVipType())
                        .putExtra(TransferPayActivity.class.getCanonicalName(), selectedContent.getMonth()));
            }
        }
    }

    public final void animateArrowView(ImageView arrow, Boolean shouldExpand) {
        // Expanding turns the arrow from -180° back to 0°; collapsing turns it from 0° to 180°.
        if (shouldExpand) {
            ObjectAnimator.ofFloat(arrow, "rotation", -180f, 0f).start();
        } else {
            ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f).start();
        }
    }

    /**
     * 只保留 vipType 为 1 的套餐，并按数量设置列表列数.
     */
    public final void filterVipContents(List<PriceOfMonthPageContent> pageContents) {
        if (contentList.size() > 0) {
            contentList.clear();
        }
        for (int i = 0; i < pageContents.size(); i++) {
            PriceOfMonthPageContent priceOfMonthPageContent = pageContents.get(i);
            if (priceOfMonthPageContent.getVipType() == 1) {
                contentList.add(priceOfMonthPageContent);
            }
        }
        if (contentList.size() <= 1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
            vipList.setLayoutManager(gridLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
            vipList.setLayoutManager(gridLayoutManager);
        }
    }

    public final int findDiscountAmount(List<BusinessBean> businessList, PriceOfMonthPageContent priceOfMonthPageContent) {
        if (businessList == null || priceOfMonthPageContent == null) return 0;
        for (BusinessBean businessBean : businessList) {
            if (priceOfMonthPageContent.getMonth() == businessBean.getPayMonth() &&
                    priceOfMonthPageContent.getVipType() == businessBean.getVipType() &&
                    priceOfMonthPageContent.getPricingPackageType() <= 1 && businessBean.getPayPackage() <= 1) {
                return businessBean.getDiscountAmount();
            }
        }
        return 0;
    }

    public final void loadBusinessData() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(businessCode)) {
            params.put("businessCode", businessCode);
            ApiRequest request = new ApiRequest(ApiUrls.PayUrls.agentVipPriceList, StringUtils.toParamArray(params));
            OkHttpUtils.postString()
                    .url(request.url)
                    .content(request.body)
                    .tag(this)
                    .build()
                    .execute(new BusinessLoadCallback(this));
        } else {
            businessList = null;
            updateSelection(selectedIndex);
        }
    }

    public final int getRecommendedIndex() {
        if (contentList != null && contentList.size() > 0) {
            for (int i = 0; i < contentList.size(); i++) {
                PriceOfMonthPageContent item = contentList.get(i);
                if (item.getIsRec() == 1) {
                    return i;
                }
            }
        }
        return 0;
    }

    public final void payByAlipay(PriceOfMonthPageContent selectedContent) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("rechargeMonth", "" + selectedContent.getMonth());
        param.put("pricingPackageType", "" + selectedContent.getPricingPackageType());
        param.put("vipType", "" + selectedContent.getVipType());
        if (!TextUtils.isEmpty(businessCode))
            param.put("businessCode", businessCode);
        if (selectedContent.getCouponCollectionId() != -1)
            param.put("couponCollectionId", "" + selectedContent.getCouponCollectionId());
        ApiRequest request = new ApiRequest(true, ApiUrls.PayUrls.aliPayInfo, StringUtils.toParamArray(param));
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .build().execute(new NetCallback<AliPayRoot>() {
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
                    public void onFail(String errorMsg) {
                        activity.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(AliPayRoot response, int id) {
                        if (response == null || response.getJsonContent() == null
                                || TextUtils.isEmpty(response.getJsonContent().getInfo())) {
                            return;
                        }
                        startAliPay(response.getJsonContent().getInfo());
                    }
                });
    }

    public final void payByWechat(PriceOfMonthPageContent selectedContent) {
        Map<String, String> params = new HashMap<>();
        params.put("rechargeMonth", "" + selectedContent.getMonth());
        params.put("pricingPackageType", "" + selectedContent.getPricingPackageType());
        params.put("vipType", "" + selectedContent.getVipType());
        if (!TextUtils.isEmpty(businessCode))
            params.put("businessCode", "" + businessCode);
        if (selectedContent.getCouponCollectionId() != -1)
            params.put("couponCollectionId", "" + selectedContent.getCouponCollectionId());
        ApiRequest request = new ApiRequest(true, ApiUrls.PayUrls.weixinPayInfo, StringUtils.toParamArray(params));
        OkHttpUtils.postString().url(request.url)
                .content(request.body)
                .build()
                .execute(new BaseStringCallback() {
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
                    public void onFail(String errorMsg) {
                        activity.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        if (StringUtils.isEmpty(response)) return;
                        Map map = new Gson().fromJson(response, Map.class);
                        Map<String, String> content = (Map<String, String>) map.get("JsonContent");
                        if (content != null) {
                            // Must be stored before paying: verifyPayResult sends it after the SDK
                            // reports success.
                            rechargeCode = content.get("rechargecode");
                            String payInfo = new Gson().toJson(content);
                            startWxPay(payInfo);
                        }
                    }
                });
    }

    public void updateBottomPay() {
        if (bottomBar == null || activity == null) return;
        int[] location = new int[2];
        bottomBar.getLocationOnScreen(location);
        if (scrollY - bottomBar.getHeight() >= location[1]) {
            activity.showBottomPay(View.VISIBLE);
        } else {
            activity.showBottomPay(View.GONE);
        }
    }

    public final void bindVipList(List<PriceOfMonthPageContent> contents) {
        if (activity == null) {
            activity = (PayMainActivity) getActivity();
        }
        if (contents == null || contents.size() <= 0) {
            activity.showToast("系统错误");
            activity.finish();
            return;
        }
        if (adapter == null) {
            int selected = getRecommendedIndex();
            selectedIndex = selected;
            adapter = new PaySVipViewAdapter(contents, activity);
            adapter.setOnItemClickListener((itemView, pos) -> {
                onVipItemSelected(itemView, pos);
            });
            adapter.setSelectIndex(selected);
            vipList.setAdapter(adapter);
            updateSelection(selected);
        } else {
            adapter.setItems(contents);
            updateSelection(selectedIndex);
        }
    }

    public final void setupWebView(WebViewMod webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
        });
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    loadCount++;
                    // Whichever finishes second, the page or the price list, closes the dialog.
                    if (loadCount > 1) activity.dimissLoadingDialog();
                }
            }
        });
    }

    public final void updateSelection(int position) {
        if (adapter == null || adapter.getItems() == null || adapter.getItems().size() <= position) return;
        PriceOfMonthPageContent priceOfMonthPageContent = adapter.getItems().get(position);
        int discountAmount = findDiscountAmount(businessList, priceOfMonthPageContent);
        if (discountAmount > 0) {
            discountText.setText(Html.fromHtml("立减<font color='#FF0000'>" + discountAmount / 100 + "</font>元", 0));
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.GONE);
        }
        int currPrice = priceOfMonthPageContent.getPrice() - priceOfMonthPageContent.getCouponValue() - discountAmount / 100;
        if (priceOfMonthPageContent.getCouponValue() > 0) {
            couponText.setText("已节省" + priceOfMonthPageContent.getCouponValue() + "元");
            couponLayout.setVisibility(View.VISIBLE);
            couponText.setTextColor(Color.parseColor("#FA6801"));
        } else {
            couponText.setText("暂无优惠券可用");
            // The coupon row stays visible in both cases; only its text and colour change.
            couponLayout.setVisibility(View.VISIBLE);
            couponText.setTextColor(Color.parseColor("#999999"));
        }
        selectedContent = priceOfMonthPageContent;
        if (!TextUtils.isEmpty(selectedContent.getVipAfterBuyNote())) {
            noteText.setText(selectedContent.getVipAfterBuyNote());
            noteText.setVisibility(View.VISIBLE);
        } else {
            noteText.setVisibility(View.GONE);
        }
        if (activity != null) {
            if (selectedContent.getCanPay() == 1) {
                activity.showCurrentPrice(currPrice, selectedContent.getOriginalPrice());
                payButton.setText("确认协议并支付 ¥" + currPrice);
            } else {
                activity.showCurrentPrice(0, 0);
                payButton.setText("确认协议并支付 ¥0");
            }
        }
    }

    public final void initData() {
        ApiRequest request = new ApiRequest(ApiUrls.PayUrls.vipPriceVOListV2, new String[0][]);
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new PriceLoadCallback(this));
    }

    /**
     * Binds views and listeners to rootView, so it must run after inflation; onCreateView calls
     * it.
     */
    public final void initView() {
        bottomBar = rootView.findViewById(R.id.bottom_pay);
        noteText = (TextView) rootView.findViewById(R.id.note_text);
        vipList = (RecyclerView) rootView.findViewById(R.id.vip_list);
        couponLayout = rootView.findViewById(R.id.coupon_layout);
        couponText = (TextView) rootView.findViewById(R.id.coupon_text);
        payTypeGroup = (RadioGroup) rootView.findViewById(R.id.pay_option_group);
        payButton = (TextView) rootView.findViewById(R.id.pay_button);
        agreementText = (TextView) rootView.findViewById(R.id.agreement_text);
        ScrollView payScrollView = (ScrollView) rootView.findViewById(R.id.pay_scrollview);
        int[] scrollTemp = new int[2];
        // The ScrollView's position is read 100 ms later rather than during view creation, when it
        // may not be laid out yet.
        new Handler().postDelayed(() -> {
            recordScrollPosition(payScrollView, scrollTemp);
        }, 100);
        payScrollView.setOnScrollChangeListener((view, scrollX, scrollDy, oldScrollX, oldScrollY) -> {
            onScrollChanged(view, scrollX, scrollDy, oldScrollX, oldScrollY);
        });
        payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.pay_option_alipay) {
                    GyApplication.instance.writeUserActionLog("17-4-0-0");
                    if (adapter != null) bindVipList(contentList);
                } else if (checkedId == R.id.pay_option_wxpay) {
                    GyApplication.instance.writeUserActionLog("17-3-0-0");
                    if (adapter != null) bindVipList(contentList);
                } else {
                    if (selectedContent != null) {
                        startActivity(new Intent(getContext(), TransferPayActivity.class)
                                .putExtra(TransferPayActivity.class.getSimpleName(), selectedContent.getPricingPackageType())
                                .putExtra(TransferPayActivity.class.getCanonicalName(), selectedContent.getMonth())
                                .putExtra("vipType", selectedContent.getVipType()));
                    }
                }
            }
        });
        final View expandableView = rootView.findViewById(R.id.expandable_text);
        ImageView arrowView = (ImageView) rootView.findViewById(R.id.arrow_view);
        discountText = rootView.findViewById(R.id.discount_amount);
        rootView.findViewById(R.id.expand_collapse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandableView.getVisibility() == View.VISIBLE) {
                    expandableView.setVisibility(View.GONE);
                    animateArrowView(arrowView, false);
                } else {
                    expandableView.setVisibility(View.VISIBLE);
                    animateArrowView(arrowView, true);
                }
            }
        });
        ClearEditText edBusinessCode = (ClearEditText) rootView.findViewById(R.id.user_agent_code);
        edBusinessCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The code is taken when the text reaches exactly 6 characters, which hides the
                // keyboard and loads its discounts.
                if (!TextUtils.isEmpty(s) && s.length() == 6) {
                    businessCode = edBusinessCode.getText().toString();
                    KeyboardUtils.hideKeyboard(activity, edBusinessCode);
                    loadBusinessData();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when an edit touches a full 6-character code. For example, deleting the
                // last character gives start 5 and before 1, and clearing all gives 0 and 6.
                // Either way the code and its discount are dropped. Typing the sixth character
                // gives 5 + 0 and is left to afterTextChanged.
                if (start + before == 6) {
                    businessCode = "";
                    loadBusinessData();
                }
            }
        });
        rootView.findViewById(R.id.users_agreement_text).setOnClickListener(this);
        WebViewMod ptwb = (WebViewMod) rootView.findViewById(R.id.privileges_webview);
        setupWebView(ptwb);
        ptwb.loadUrl(ApiUrls.baseHost + "/pay/app/otherpay/vipPrivilegesForV3?vipType=1");
        rootView.findViewById(R.id.more_more).setOnClickListener(view -> {
            openPrivilegesPage(view);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.vip_more == id) {
            startActivity(new Intent(getContext(), WebViwActivity.class).putExtra(
                    WebViwActivity.class.getSimpleName(), getString(R.string.user_vip_rights))
                    .putExtra(WebViwActivity.class.getCanonicalName(),
                            WebViwActivity.MEMBER_RIGHTS_CODE));
        } else if (R.id.users_agreement_text == id) {
            startActivity(new Intent(getContext(), WebViwActivity.class)
                    .putExtra(WebViwActivity.class.getSimpleName(), getString(R.string.user_bidding_agreement))
                    .putExtra(WebViwActivity.class.getCanonicalName(),
                            WebViwActivity.MEMBER_AGREEMENT_CODE)
                    .putExtra("WEB_URL", "https://www.tender-portal.example/vipServiceAgreement"));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a PayMainActivity; the cast fails otherwise.
        activity = (PayMainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pay_svip, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消本页面发起的网络请求
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Coming back into view refreshes the price and the bottom-bar state, which may have
            // changed while hidden.
            updateSelection(selectedIndex);
            updateBottomPay();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start; the listener is replaced, not stacked.
        rootView.findViewById(R.id.bottom_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GyApplication.instance.writeUserActionLog("17-6-0-0");
                submitPay();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset before each price load so that loadCount again needs both the price list and the
        // page to close the dialog.
        loadCount = 0;
        initData();
    }

    /**
     * Starts ali pay.
     * @param orderInfo the pay info returned by the server
     */
    public void startAliPay(String orderInfo) {
        PayLauncher payLauncher = new PayLauncher(activity);
        payLauncher.pay(orderInfo);
        payLauncher.setCallback(new PayLauncher.PayCallback() {
            @Override
            public void onPending(String resultStatus) {
                LogUtil.logDebug("onPayConfirmimg");
            }

            @Override
            public void onCheckResult(String resultStatus) {
                LogUtil.logDebug("onPayCheck");
            }

            @Override
            public void onFailure(String resultStatus) {
                LogUtil.logDebug("onPayFailure");
                if ("6001".equals(resultStatus)) {
                    initData();
                    EventBus.getDefault().post(35);
                }
            }

            @Override
            public void onSuccess(String resultStatus) {
                LogUtil.logDebug("onPaySuccess");
                verifyPayResult(resultStatus, 2);
            }
        });
    }

    /**
     * Starts wx pay.
     * @param params the params
     */
    public final void startWxPay(String params) {
        WxPay.init(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID");
        WxPay.getInstance().pay(params, new WxPay.PayCallback() {
            @Override
            public void onSuccess() {
                verifyPayResult(null, 1);
            }

            @Override
            public void onCancel() {
                initData();
                EventBus.getDefault().post(35);
            }

            @Override
            public void onError(int result) {
                switch (result) {
                    case 3:
                        activity.showToast("支付失败");
                        break;
                    case 1:
                        activity.showToast("未安装微信或微信版本过低");
                        break;
                    case 2:
                        activity.showToast("参数错误");

                    default:
                        break;
                }
            }
        });
    }
}
