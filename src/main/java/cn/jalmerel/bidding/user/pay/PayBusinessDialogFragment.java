/*
 * Lets the user buy a vipType 2 membership package. It loads the price list, shows the packages in
 * a three-column grid, reprices when the package count changes, and pays through Alipay, WeChat
 * Pay or a bank-transfer screen. onViewCreated starts initData, whose list passes through
 * onPriceListLoaded to onPackageSelected, which stores the chosen package in pageContent and draws
 * it with showPriceDetails. Count edits, typed or made with the minus and plus buttons, reach
 * updatePackageCount, and PriceSingleMonthCallback then replaces pageContent with the server's
 * price. The confirm button calls pay; the order request stores amount and, for WeChat,
 * rechargeCode. A reported success is checked with verifyPayResult before the success screen opens
 * and the host activity finishes.
 */
package cn.jalmerel.bidding.user.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.api.ApiRequest;
import app.bidding.api.ApiUrls;
import app.bidding.pay.PayLauncher;
import app.net.callback2.BaseStringCallback;
import app.net.callback2.NetCallback;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.wxpay.WxPay;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.adapter.PayBusinessAdapter;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.pay.AliPayRoot;
import cn.jalmerel.bidding.bean.user.PriceOfMonthPageContent;
import cn.jalmerel.bidding.bean.user.PriceOfMonthRoot;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.user.PaySuccessActivity;
import cn.jalmerel.bidding.user.paycenter.PayBusinessVipFragment;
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

public class PayBusinessDialogFragment extends Fragment implements View.OnClickListener {
    /** The price list request; an empty list or a failure closes the host activity. */
    public abstract class CloseCallback<T> extends NetCallback<T> {
        /**
         * Outer fragment reference, so code holding the callback can reach the fragment that
         * issued the price list request.
         */
        public final PayBusinessDialogFragment fragment = PayBusinessDialogFragment.this;
    }



    public View rootView;
    public RecyclerView recyclerView;
    public PayBusinessAdapter adapter;
    public RadioGroup paymentChannelGroup;
    public TextView finalPriceView;
    public TextView accountView;
    public TextView expireView;
    public TextView decreaseButton;
    public TextView increaseButton;
    public TextView priceView;
    public TextView savedView;
    public TextView vipNoteView;
    public View couponLayout;
    public AppCompatEditText packageCountInput;
    public TextView couponView;
    /**
     * Position of the chosen package in the adapter's items; it survives reloads so
     * onPriceListLoaded can select the same position again.
     */
    public int selectedIndex;


    /**
     * Package whose prices are on screen and from which every order is built. onPackageSelected
     * sets it from the adapter, and PriceSingleMonthCallback replaces it with the server's price
     * for a new count, so it can differ from the adapter item.
     */
    public PriceOfMonthPageContent pageContent;   //套餐配置
    public BaseActivity activity;
    /**
     * Set from the WeChat order response and sent back by verifyPayResult after WeChat reports
     * success; the Alipay path does not use it.
     */
    public String rechargeCode;  //充值记录
    /**
     * Flag consumed by the count watcher: when set, the next text change is skipped and the flag
     * is cleared.
     */
    public boolean ignoringTextChange;  //忽略键盘输入
    /**
     * Stored when an order is requested and handed to the success screen; for example, price 1980
     * and coupon 100 give 1880.0.
     */
    public double amount = 0;  //支付宝 微信 支付金额
    /**
     * Only the channel listener in bindListeners writes this field; verifyPayResult takes a
     * parameter of the same name, which hides it inside that method.
     */
    public int payType = 1; //支付类型 1代表支付宝 2代表微信支付


    /**
     * Returns the adapter item at selectedIndex, or null when there is no adapter, no item list,
     * or the index is at or past the end.
     */
    public final PriceOfMonthPageContent getSelectedPageContent() {
        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > selectedIndex)
            return (PriceOfMonthPageContent) adapter.getItems().get(selectedIndex);
        return null;
    }

    /**
     * 支付宝下单
     */
    public final void requestAlipayOrder() {
        // Reads the shared pageContent once; nothing is sent if no package has been selected yet.
        PriceOfMonthPageContent content = pageContent;
        if (content == null) return;
        // Stored before the request goes out, so the success screen shows this value even if
        // another package is chosen while the payment runs.
        amount = content.getPrice() - content.getCouponValue();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("rechargeMonth", content.getMonth() + "");
        params.put("pricingPackageType", content.getPricingPackageType() + "");
        params.put("vipType", content.getVipType() + "");
        // A coupon id of -1 means no coupon, so the key is left out; any other value, including 0,
        // is sent.
        if (content.getCouponCollectionId() != -1) {
            params.put("couponCollectionId", content.getCouponCollectionId() + "");
        }
        ApiRequest request = new ApiRequest(true, ApiUrls.PayUrls.aliPayInfo, StringUtils.toParamArray(params));
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new NetCallback<AliPayRoot>() {
                    @Override
                    public void onSuccess(AliPayRoot result, int id) {
                        // The order string in JsonContent.info goes to launchAlipay only when
                        // present; otherwise the request ends with no message once the loading
                        // dialog closes.
                        if (result != null && result.getJsonContent() != null && !TextUtils.isEmpty(result.getJsonContent().getInfo())) {
                            launchAlipay(result.getJsonContent().getInfo());
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dimissLoadingDialog();
                    }

                    // onBefore shows the loading dialog before the request goes out and onAfter
                    // hides it when the request ends.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onFail(String error) {
                        // Server or network errors appear as a toast; the user stays on the page
                        // and can try again.
                        activity.showToast(error);
                    }
                });
    }

    /**
     * 微信下单
     */
    public final void requestWechatOrder() {

        PriceOfMonthPageContent content = pageContent;
        if (content == null) return;
        // Same amount and parameters as the Alipay order; only the endpoint and the reply handling
        // differ.
        amount = content.getPrice() - content.getCouponValue();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("rechargeMonth", content.getMonth() + "");
        params.put("pricingPackageType", content.getPricingPackageType() + "");
        params.put("vipType", content.getVipType() + "");
        if (content.getCouponCollectionId() != -1) {
            params.put("couponCollectionId", content.getCouponCollectionId() + "");
        }
        ApiRequest request = new ApiRequest(true, ApiUrls.PayUrls.weixinPayInfo, StringUtils.toParamArray(params));
        OkHttpUtils.postString()
                .url(request.url)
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
                    public void onFail(String error) {
                        activity.showToast(error);
                    }

                    @Override
                    public void onSuccess(String result, int id) {
                        // The reply arrives as a raw JSON string, so an empty body stops here with
                        // no message.
                        if (StringUtils.isEmpty(result)) return;
                        // Parsed into an untyped Map instead of a bean; the JsonContent object
                        // inside holds the prepay data that WxPay needs.
                        Map map = new Gson().fromJson(result, Map.class);
                        // 处理预支付信息
                        Map content = (Map<String, String>) map.get("JsonContent");
                        if (content != null) {
                            // Kept for verifyPayResult, which sends it once WeChat reports
                            // success.
                            rechargeCode = (String) content.get("rechargecode");
                            // The content map is turned back into a JSON string because
                            // launchWechatPay and WxPay take the order as a string.
                            String weiXinOrderInfo = new Gson().toJson(content);
                            launchWechatPay(weiXinOrderInfo);
                        }
                    }
                });
    }

    /**
     * 根据输入框显示的数量 和页面的配置信息， 进行显示，如果不符合要求，给予Toast提示
     */
    public final void updatePackageCount(int packageCount) {
        PriceOfMonthPageContent content = pageContent;
        if (content == null) return;
        // Counts under 3 are ignored, matching the floor of 3 that changePackageCount keeps.
        if (packageCount < 3) return;
        // A maximum of 0 or less means no limit. With a maximum of 10 and an input of 12, the
        // toast shows and the field is reset to the current package's count. That reset fires the
        // watcher again, so a price request goes out for the restored count.
        if (pageContent.getMaxCanBuyPackage() < packageCount && pageContent.getMaxCanBuyPackage() > 0) {
            ToastUtils.showToast(getContext(), pageContent.getVipTitle() + "最多只能购买" + pageContent.getMaxCanBuyPackage() + "人版");
            packageCountInput.setText(pageContent.getPricingPackageType() + "");
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        // Here the coupon id is sent only when positive, unlike the order requests, which send
        // every value except -1.
        if (pageContent.getCouponCollectionId() > 0)
            params.put("couponCollectionId", pageContent.getCouponCollectionId() + "");
        // The count sent is the field's text, not the parsed argument.
        if (packageCountInput.getText() != null)
            params.put("pricingPackageType", packageCountInput.getText().toString());
        params.put("rechargeMonth", pageContent.getMonth() + "");
        params.put("vipType", pageContent.getVipType() + "");
        ApiRequest request = new ApiRequest(ApiUrls.PayUrls.vipPriceVOV2, StringUtils.toParamArray(params));
        // Tagged with the fragment so onDestroy can cancel it; PriceSingleMonthCallback receives
        // the reply and replaces pageContent.
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new PriceSingleMonthCallback(this));
    }

    /**
     * 开始支付
     */
    public final void pay() {

        // The checked button picks the channel: pay_channel_2 for WeChat, pay_channel_1 for
        // Alipay, and anything else, including no selection, opens the transfer screen.
        if (paymentChannelGroup.getCheckedRadioButtonId() == R.id.pay_channel_2) {
            //微信
            requestWechatOrder();
        } else if (paymentChannelGroup.getCheckedRadioButtonId() == R.id.pay_channel_1) {
            //支付宝
            requestAlipayOrder();
        } else {
            //对公转账
            PriceOfMonthPageContent content = pageContent;
            if (content == null) return;
            // The transfer screen gets the package count under TransferPayActivity's simple name,
            // the vipType, and the month count under its canonical name.
            startActivity(new Intent(getContext(), TransferPayActivity.class)
                    .putExtra(TransferPayActivity.class.getSimpleName(), content.getPricingPackageType())
                    .putExtra("vipType", content.getVipType())
                    .putExtra(TransferPayActivity.class.getCanonicalName(), content.getMonth()));

        }
    }


    /**
     * 加载套餐列表之后处理
     *
     * @param result 套餐列表结果
     */
    public final void onPriceListLoaded(List<PriceOfMonthPageContent> result) {

        // A missing or empty list counts as an error and closes the host activity at once.
        if (result == null || result.size() <= 0) {
            activity.showToast("系统错误");
            activity.finish();
            return;
        }
        List<PriceOfMonthPageContent> items = new ArrayList();

        // Only packages with vipType 2 are kept; for example, types 1, 2, 2, 3 leave two items.
        for (int i = 0; i < result.size(); i++) {
            if (2 == result.get(i).getVipType()) {
                items.add(result.get(i));
            }
        }
        // The adapter is created only once. Later loads, such as the reload after a cancelled
        // payment, swap its items and select the package at selectedIndex again.
        if (adapter == null) {
            adapter = new PayBusinessAdapter(items, activity);
            // Item clicks record the position before onPackageSelected runs, because that method
            // reads the package through selectedIndex rather than through its argument.
            adapter.setOnItemClickListener((itemView, position) -> {
                selectedIndex = position;
                onPackageSelected(position);
            });
            recyclerView.setAdapter(adapter);
            // The first selection comes from the adapter's own selected index.
            selectedIndex = adapter.getSelectIndex();
            onPackageSelected(selectedIndex);
        } else {
            adapter.setItems(items);
            onPackageSelected(selectedIndex);
        }
    }

    /**
     * 绑定用户交互动作
     */
    public final void bindListeners() {
        // Confirm starts the payment for the checked channel, then writes a user action log entry.
        rootView.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
                GyApplication.instance.writeUserActionLog("9-6-0-0");
            }
        });
        // Choosing a channel records payType; choosing the transfer option opens the transfer
        // screen right away, the same screen pay opens for it.
        paymentChannelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group != null) {
                    if (group.getCheckedRadioButtonId() == R.id.pay_channel_2) {
                        payType = 2;   //微信支付
                        //微信
                    } else if (group.getCheckedRadioButtonId() == R.id.pay_channel_1) {
                        payType = 1;   //支付宝支付
                    } else {
                        //对公转账
                        PriceOfMonthPageContent content = pageContent;
                        // Without a selected package, the transfer option does nothing.
                        if (content == null) return;
                        startActivity(new Intent(getContext(), TransferPayActivity.class)
                                .putExtra(TransferPayActivity.class.getSimpleName(), content.getPricingPackageType())
                                .putExtra("vipType", content.getVipType())
                                .putExtra(TransferPayActivity.class.getCanonicalName(), content.getMonth()));
                    }
                }
            }
        });
    }

    /**
     * Prepares the privileges web view with zoom by gesture but no on-screen buttons, and with
     * mixed HTTP and HTTPS content allowed.
     */
    public final void setupWebView(WebViewMod webView) {
        webView
                .getSettings()
                .setJavaScriptEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false); //隐藏手机Zoom按钮
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //设置为可以自动跳转
        settings.setAllowFileAccess(true);  //允许访问文件
        settings.setSupportZoom(true);  //支持缩放
        settings.setDatabaseEnabled(true);  //启用数据库
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());  // 用WebChromeClient来处理JS的弹出框
        // An empty WebViewClient keeps links loading inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient() {

        });
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        settings.setMixedContentMode(settings.MIXED_CONTENT_ALWAYS_ALLOW);

        // This client replaces the one set above; its override only calls the default, so progress
        // changes have no visible effect.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    /**
     * 企业版套餐被选中
     */
    public final void onPackageSelected(int position) {
        // The position only guards the bounds; the package itself is read through selectedIndex,
        // so callers must set selectedIndex first.
        if (adapter.getItems() == null || adapter.getItems().size() <= position) return;
        pageContent = getSelectedPageContent();
        if (pageContent == null) return;
        // Set before the count is written so this change sends no price request, because
        // showPriceDetails already draws this package's prices.
        ignoringTextChange = true;
        packageCountInput.setText(pageContent.getPricingPackageType() + "");
        showPriceDetails(pageContent);

        // Without a logged-in user the account line keeps its previous text; otherwise it shows
        // the phone number, or the user ID when the phone is empty.
        if (GyApplication.instance.getUserInfo() == null) return;

        //用户登录账户
        UserInfoContent userInfo = GyApplication.instance.getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getUserPhone())) {
                accountView.setText("开通账号：" + userInfo.getUserPhone());
            } else {
                accountView.setText("开通账号ID：" + userInfo.getUserId());
            }
        }
    }


    public final void showPriceDetails(PriceOfMonthPageContent content) {
        // The payable price is price minus coupon value; for example, 1980 and 100 show as ¥1880.
        // The saved line shows original price minus price, such as 2400 − 1980 = 420.
        int finalPrice = content.getPrice() - content.getCouponValue();
        //  显示价格

        priceView.setText("¥" + content.getPrice());
        savedView.setText("已省" + (content.getOriginalPrice() - content.getPrice()) + "元");
        vipNoteView.setText(content.getVipNote());
        if (!TextUtils.isEmpty(content.getVipNote())) {
            vipNoteView.setVisibility(View.VISIBLE);
        } else {
            vipNoteView.setVisibility(View.GONE);
        }
        // The coupon row stays visible in both branches; only its text and colour change.
        if (content.getCouponValue() > 0) {  //有优惠券
            couponView.setText("已节省" + content.getCouponValue() + "元");
            couponLayout.setVisibility(View.VISIBLE);
            couponView.setTextColor(Color.parseColor("#FA6801"));
        } else {//无优惠券
            couponView.setText("暂无优惠券可用");
            couponView.setTextColor(Color.parseColor("#999999"));
            couponLayout.setVisibility(View.VISIBLE);
        }
        // The span covers only the first character, so the ¥ sign is drawn at 17 dp and the digits
        // keep the view's own size.
        SpannableString spannableString = new SpannableString("¥" + finalPrice);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(17, true);
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        finalPriceView.setText(spannableString);
        //  显示失效日期
        expireView.setText("到期时间：" + content.getVipAfterBuyNote());
    }

    /**
     * 加载套餐列表
     */
    public final void initData() {
        // The list request sends no parameters and is tagged so onDestroy can cancel it.
        ApiRequest request = new ApiRequest(ApiUrls.PayUrls.firstPayVipPriceListV2, new String[][]{});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new CloseCallback<PriceOfMonthRoot>() {

                    @Override
                    public void onSuccess(PriceOfMonthRoot result, int id) {
                        // An empty reply shows the toast and closes the activity after a 300 ms
                        // delay; onFail closes it the same way.
                        if (result == null || result.getPageContent() == null || result.getPageContent().size() <= 0) {
                            activity.showToast("您当前的会员类型不允许购买企业版");
                            new Handler().postDelayed(() -> activity.finish(), 300);
                            return;
                        }
                        // A non-empty list goes to onPriceListLoaded, which builds or refreshes
                        // the grid.
                        onPriceListLoaded(result.getPageContent());
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                    }

                    @Override
                    public void onFail(String error) {
                        activity.showToast("系统错误");
                        new Handler().postDelayed(() -> activity.finish(), 300);
                    }
                });
    }

    public final void initView() {
        // Looks up every view the other methods use, so it must run from onCreateView before
        // bindListeners, initData or any callback touches them.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.service_list);
        couponLayout = rootView.findViewById(R.id.coupon_layout);
        couponView = (TextView) rootView.findViewById(R.id.coupon_view);
        // Packages are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        paymentChannelGroup = (RadioGroup) rootView.findViewById(R.id.pay_channel_group);
        finalPriceView = (TextView) rootView.findViewById(R.id.final_price);
        accountView = (TextView) rootView.findViewById(R.id.account);
        expireView = (TextView) rootView.findViewById(R.id.expire);
        TextView agreement = (TextView) rootView.findViewById(R.id.agreement);
        agreement.setOnClickListener(this::openMembershipAgreement);
        agreement.setText(Html.fromHtml("开通前请阅读<font color='#0284FF'>《会员服务协议》</font>", Html.FROM_HTML_MODE_LEGACY));
        decreaseButton = (TextView) rootView.findViewById(R.id.package_decrease);
        increaseButton = (TextView) rootView.findViewById(R.id.package_increase);
        priceView = (TextView) rootView.findViewById(R.id.price);
        savedView = (TextView) rootView.findViewById(R.id.saved_discount);
        vipNoteView = (TextView) rootView.findViewById(R.id.vip_note);
        packageCountInput = (AppCompatEditText) rootView.findViewById(R.id.package_count);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        packageCountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A write made by onPackageSelected is skipped once and the flag is reset, so only
                // user edits and the plus and minus buttons lead to a price request.
                if (ignoringTextChange) {
                    ignoringTextChange = false;
                    return;
                }
                String packageCount = s.toString();
                if (!TextUtils.isEmpty(packageCount)) {
                    // Text that does not parse, such as a number too large for an int, is logged
                    // and ignored.
                    try {
                        int selectPackageType = Integer.parseInt(packageCount);
                        updatePackageCount(selectPackageType);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        WebViewMod wv_content = (WebViewMod) rootView.findViewById(R.id.wv_content);
        //webview里面展示新的内容进行下效果处理
        setupWebView(wv_content);
        String url = ApiUrls.baseHost + "/pay/app/otherpay/vipPrivilegesForV2?vipType=2";
        wv_content.loadUrl(url);
    }

    private void openMembershipAgreement(View view) {
        // Opens the agreement page in WebViwActivity, passing its title under the simple class
        // name and a page code under the canonical name.
        startActivity(new Intent(getContext(), WebViwActivity.class)
                .putExtra(WebViwActivity.class.getSimpleName(), getString(R.string.member_agreement_string))
                .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.MEMBER_AGREEMENT_CODE)
                .putExtra("WEB_URL", "https://www.vendor.example/vipServiceAgreement"));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.package_decrease == viewId) {  //点击减号
            changePackageCount(false);
        } else if (R.id.package_increase == viewId) { // 点击加号

            changePackageCount(true);

        }
    }


    /**
     * 更改购买套餐数量
     *
     * @param increase 是否增加
     */
    public final void changePackageCount(boolean increase) {

        // Reads the current count, steps it, and writes it back; the write fires the count
        // watcher, which runs updatePackageCount for the new value.
        if (packageCountInput.getText() == null) return;
        String packageCount = packageCountInput.getText().toString();
        try {
            if (!TextUtils.isEmpty(packageCount)) {
                int selectPackageType = Integer.parseInt(packageCount);
                if (increase) selectPackageType++;
                else selectPackageType = selectPackageType > 3 ? selectPackageType - 1 : 3;
                packageCountInput.setText(String.valueOf(selectPackageType));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity or the cast fails. It is stored here because initView,
        // called from onCreateView, already needs it.
        activity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pay_business_layout, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only requests built with tag(this) are cancelled here: the price list and the per-count
        // price. The order and verification requests carry no tag.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every view from initView exists before the list loads and
        // the listeners are bound.
        initData();
        bindListeners();
    }


    /**
     * 启动支付宝支付
     */
    public void launchAlipay(String payInfo) {
        // The launcher reports back through the callback. A success is checked with the server; a
        // failure code other than the cancel code has no visible effect.
        PayLauncher launcher = new PayLauncher(activity);
        launcher.pay(payInfo);
        launcher.setCallback(new PayLauncher.PayCallback() {
            @Override
            public void onPending(String msg) {
                LogUtil.logError("onPayConfirmimg");
            }

            @Override
            public void onCheckResult(String msg) {
                LogUtil.logError("onPayCheck");
            }

            @Override
            public void onSuccess(String payResult) {
                LogUtil.logError("onPaySuccess");
                // 2 selects the Alipay verification endpoint in verifyPayResult.
                verifyPayResult(payResult, 2);

            }

            @Override
            public void onFailure(String payResultCode) {
                LogUtil.logError("onPayFailure");
                if ("6001".equals(payResultCode)) {  //用户主动取消
                    initData();   //重新加载套餐数据
                    //上报用户取消了支付
                    EventBus.getDefault().post(35);
                }
            }
        });
    }

    /**
     * 启动微信支付
     *
     * @param payInfo 微信下单返回参数
     */
    public final void launchWechatPay(String payInfo) {
        // WxPay is set up with the activity and app ID on every launch, before its shared instance
        // is used.
        WxPay.init(activity, "YOUR_WECHAT_APP_ID");
        WxPay.getInstance()
                .pay(payInfo, new WxPay.PayCallback() {
                    @Override
                    public void onSuccess() {
                        // No result string is passed; the WeChat check relies on the rechargeCode
                        // stored from the order response.
                        verifyPayResult(null, 1);
                    }


                    @Override
                    public void onCancel() {
                        // A reload swaps the adapter items and reselects the package (see
                        // onPriceListLoaded).
                        initData();   //重新加载套餐数据
                        //上报用户取消了微信支付
                        EventBus.getDefault().post(35);
                    }

                    @Override
                    public void onError(int result) {
                        // Error codes other than 1, 2 and 3 show nothing.
                        switch (result) {
                            case 2: // 参数错误
                                activity.showToast("参数错误");
                                break;
                            case 1: // 未安装微信或微信版本过低
                                activity.showToast("未安装微信或微信版本过低");
                                break;
                            case 3: //  支付失败
                                activity.showToast("支付失败");
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 验证支付结果
     *
     * @param payResult 支付宝支付的结果
     * @param payType   支付方式  1代表微信支付  2代表支付宝
     */
    public final void verifyPayResult(String payResult, int payType) {
        // Only payType 1 or 2 builds a request; any other value returns without calling the
        // server. Alipay sends the launcher's result string as payresult, and WeChat sends the
        // stored rechargeCode.
        ApiRequest request = null;
        if (payType == 2) //支付宝支付验证
            request = new ApiRequest(true, ApiUrls.PayUrls.aliPayReturn, new String[][]{{"payresult", payResult}});
        else if (payType == 1)  //微信支付验证
            request = new ApiRequest(true, ApiUrls.PayUrls.weixinPayReturn, new String[][]{{"rechargeCode", rechargeCode}});
        if (request == null) return;
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new NetCallback<UserRoot>() {
                    @Override
                    public void onSuccess(UserRoot result, int id) {

                        // On success the user info is reloaded, and the success screen gets this
                        // method's channel parameter and the amount stored at order time. Then
                        // this activity closes.
                        activity.showToast("支付成功");
                        GyApplication.instance.loadUserInfoFromHttp(null);
                        Intent intent = new Intent(activity.getApplicationContext(), PaySuccessActivity.class);
                        intent.putExtra("flag", PayBusinessVipFragment.class.getSimpleName());
                        intent.putExtra("payChannel", payType);
                        intent.putExtra("amount", amount);
                        startActivity(intent);
                        activity.finish();

                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        activity.showLoadingDialog("校验支付结果...");

                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onFail(String error) {
                        // A failed check only shows the error; the payment screen stays open.
                        activity.showToast(error);
                    }
                });

    }
}
