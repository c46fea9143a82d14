/*
 * Runs the business VIP purchase page. It loads the price list, keeps only packages with vipType
 * 2, shows them in a grid and renders the chosen one, then pays through Alipay, WeChat or a
 * transfer page and has the server verify the result. Data flows initData → PriceListCallback →
 * filterPackageList → bindCompanyAdapter → selectPackageAt → renderPackage; a member-count change
 * goes applyPackageCount → SingleMonthPriceCallback → renderPackage; a six-character business code
 * goes fetchBusinessPrices → BusinessCodeCallback → selectPackageAt. The callbacks reach the
 * fragment through the static accessors and share selectedPackage, skipCountWatch and loadCount
 * with the views and watchers. initView must run before any callback arrives, since the callbacks
 * write to its views.
 */
package cn.jalmerel.bidding.user.paycenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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
import androidx.appcompat.widget.AppCompatEditText;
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
import cn.jalmerel.bidding.adapter.PayCompanyAdapter;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.pay.AliPayRoot;
import cn.jalmerel.bidding.bean.pay.BusinessBean;
import cn.jalmerel.bidding.bean.user.PriceOfMonthPageContent;
import cn.jalmerel.bidding.bean.user.UserRoot;
import cn.jalmerel.bidding.user.PaySuccessActivity;
import cn.jalmerel.bidding.views.ClearEditText;
import cn.jalmerel.bidding.views.WebViewMod;

import com.google.gson.Gson;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.zhy.http.okhttp.OkHttpUtils;

public class PayBusinessVipFragment extends Fragment implements View.OnClickListener {


    public View buyLimitTip;
    /**
     * The package whose price is shown and paid for. It stays null until selectPackageAt first
     * finds an adapter item, and pay() does nothing while it is null. SingleMonthPriceCallback may
     * replace it with a server-priced copy.
     */
    public PriceOfMonthPageContent selectedPackage = null;
    public TextView confirmPayButton;
    public TextView agreementText;
    public RecyclerView companyList;
    public PayMainActivity payActivity;
    public RadioGroup payMethodGroup;
    public View couponLayout;
    public TextView couponText;
    public View rootView;
    /**
     * Screen y of the ScrollView's top, read once 100 ms after initView; updatePayBarVisibility
     * measures the anchor against it.
     */
    public int scrollViewTop;
    public View bottomPayAnchor;
    /**
     * Lowest member count allowed for the selected package, equal to its pricingPackageType. The
     * minus button stops here, and applyPackageCount ignores any count below it.
     */
    public int minPackageCount;
    /**
     * Set just before selectPackageAt writes the count field, so the next afterTextChanged skips
     * its price request and clears the flag. Typed input and the plus and minus buttons leave it
     * false, so they do trigger a request.
     */
    public boolean skipCountWatch;
    public TextView decreaseButton;
    public TextView increaseButton;
    public PayCompanyAdapter companyAdapter;
    public TextView tipText;
    public AppCompatEditText packageCountEdit;
    public TextView afterBuyNoteText;
    public TextView priceText;
    public TextView savedText;
    public TextView vipNoteText;
    /**
     * Six-character code from the code field, or empty after that code is edited; when non-empty
     * it is sent with the price and order requests.
     */
    public String businessCode;
    /**
     * Set by BusinessCodeCallback, and set to null by fetchBusinessPrices when the code is empty.
     */
    public List<BusinessBean> businessList;
    /**
     * Only the vipType 2 packages of the last price list; filterPackageList refills this same list
     * instance on each load.
     */
    public List<PriceOfMonthPageContent> packageList = new ArrayList<>();
    /**
     * Recharge code from the WeChat order response. verifyPayResult sends it for channel 1, so it
     * must be set before payByWechat runs.
     */
    public String rechargeCode;
    /**
     * Grid position last picked, reused when the list is rebound or the fragment is shown again.
     */
    public int selectedIndex = 0;
    /**
     * Counts finished loads of the agreement page and of the price list. The loading dialog closes
     * once this passes 1, that is, after the second of the two.
     */
    public int loadCount = 0;

    // Accessors used by the network callbacks and the delayed loading tasks
    public static int getSelectedIndex(PayBusinessVipFragment fragment) {
        return fragment.selectedIndex;
    }

    public static void selectPackageIndex(PayBusinessVipFragment fragment, int index) {
        fragment.selectPackageAt(index);
    }

    public static PayMainActivity getPayActivity(PayBusinessVipFragment fragment) {
        return fragment.payActivity;
    }

    public static boolean isSkipCountWatch(PayBusinessVipFragment fragment) {
        return fragment.skipCountWatch;
    }

    /**
     * Like the other setters here, returns the value it stored.
     */
    public static boolean setSkipCountWatch(PayBusinessVipFragment fragment, boolean skip) {
        fragment.skipCountWatch = skip;
        return skip;
    }

    public static void changePackageCount(PayBusinessVipFragment fragment, int count) {
        fragment.applyPackageCount(count);
    }

    public static PriceOfMonthPageContent getSelectedPackage(PayBusinessVipFragment fragment) {
        return fragment.selectedPackage;
    }

    public static PriceOfMonthPageContent setSelectedPackage(PayBusinessVipFragment fragment,
                                                             PriceOfMonthPageContent content) {
        fragment.selectedPackage = content;
        return content;
    }

    public static String setBusinessCode(PayBusinessVipFragment fragment, String code) {
        fragment.businessCode = code;
        return code;
    }

    public static void refreshBusinessPrices(PayBusinessVipFragment fragment) {
        fragment.fetchBusinessPrices();
    }

    public static void showPackageDetail(PayBusinessVipFragment fragment, PriceOfMonthPageContent content) {
        fragment.renderPackage(content);
    }

    public static String setRechargeCode(PayBusinessVipFragment fragment, String code) {
        fragment.rechargeCode = code;
        return code;
    }

    public static void startWechatPay(PayBusinessVipFragment fragment, String s) {
        fragment.payByWechat(s);
    }

    public static void checkPayResult(PayBusinessVipFragment fragment, String s, int payChannel) {
        fragment.verifyPayResult(s, payChannel);
    }

    public static int getLoadCount(PayBusinessVipFragment fragment) {
        return fragment.loadCount;
    }

    public static void reloadData(PayBusinessVipFragment fragment) {
        fragment.initData();
    }

    public static int incrementLoadCount(PayBusinessVipFragment fragment) {
        // Post-increment: returns the count from before adding one, e.g. returns 0 while the field
        // becomes 1.
        return fragment.loadCount++;
    }

    public static void applyPackageList(PayBusinessVipFragment fragment, List<PriceOfMonthPageContent> list) {
        fragment.filterPackageList(list);
    }

    public static List<PriceOfMonthPageContent> getPackageList(PayBusinessVipFragment fragment) {
        return fragment.packageList;
    }

    public static void showCompanyList(PayBusinessVipFragment fragment, List<PriceOfMonthPageContent> list) {
        fragment.bindCompanyAdapter(list);
    }

    public static List<BusinessBean> setBusinessList(PayBusinessVipFragment fragment, List<BusinessBean> list) {
        fragment.businessList = list;
        return list;
    }

    private void onScrollLocated(ScrollView scrollview, int[] location) {
        // location[1] is the ScrollView's top on screen; it is stored and the bar re-evaluated
        // against it.
        scrollview.getLocationOnScreen(location);
        scrollViewTop = location[1];
        updatePayBarVisibility();
    }

    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updatePayBarVisibility();
    }

    private void openVipPrivileges(View v) {
        // Passes the title under the activity's simple name, the agreement code under its
        // canonical name and the page address under WEB_URL.
        startActivity(new Intent(getContext(), WebViwActivity.class)
                .putExtra(WebViwActivity.class.getSimpleName(), "更多权益")
                .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.MEMBER_AGREEMENT_CODE)
                .putExtra("WEB_URL", ApiUrls.baseHost + "/pay/app/otherpay/vipPrivilegesForV2?vipType=2")
        );
    }

    private void onPayBarClick(View v) {
        // Logs the user action before paying; pay() picks the channel from the radio group.
        GyApplication.instance.writeUserActionLog("17-6-0-0");
        pay();
    }

    private void onCompanySelected(View view, int index) {
        // Stored first, so later rebinds and onHiddenChanged restore this pick.
        selectedIndex = index;
        selectPackageAt(index);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a PayMainActivity, or this cast throws.
        payActivity = (PayMainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vip_business_pay, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this fragment: the price list, business-code and
        // member-count requests. Order and verification requests carry no tag and are not
        // cancelled here.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Redraws from selectedIndex and the current scroll position without reloading
            // anything.
            selectPackageAt(selectedIndex);
            updatePayBarVisibility();
        }
    }

    /**
     * Starts Alipay with the order string from requestAlipayOrder. Success passes resultStatus to
     * verifyPayResult as channel 2. A failure with status "6001" reloads the price list and posts
     * 35 on the EventBus. Other failures, and the pending and check states, are only logged.
     */
    public void payByAlipay(String jsonContent) {
        PayLauncher payLancher = new PayLauncher(payActivity);
        payLancher.pay(jsonContent);
        payLancher.setCallback(new PayLauncher.PayCallback() {
            @Override
            public void onPending(String resultStatus) {
                LogUtil.logError("onPayConfirmimg");
            }

            @Override
            public void onCheckResult(String resultStatus) {
                LogUtil.logError("onPayCheck");
            }

            @Override
            public void onFailure(String resultStatus) {
                LogUtil.logError("onPayFailure");
                if ("6001".equals(resultStatus)) {
                    initData();
                    EventBus.getDefault().post(35);
                }
            }

            @Override
            public void onSuccess(String resultStatus) {
                LogUtil.logError("onPaySuccess");
                verifyPayResult(resultStatus, 2);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start; setting the listener again replaces the old one instead of adding a
        // second.
        rootView.findViewById(R.id.bottom_pay_bar).setOnClickListener(view -> onPayBarClick(view));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset before loading so the dialog waits for both the agreement page and this price
        // list. Later initData calls do not reset it, so their price lists close the dialog at
        // once.
        loadCount = 0;
        initData();
    }

    /**
     * Initialises WxPay and starts payment with the order JSON from requestWechatOrder. Error
     * codes 1, 2 and 3 each toast their own message, and other codes show nothing. Cancel reloads
     * prices and posts 35, as an Alipay failure with status 6001 does. Success verifies as channel
     * 1 with no result string, because that channel sends rechargeCode instead.
     */
    public final void payByWechat(String s) {
        WxPay.init(payActivity.getApplicationContext(), "YOUR_WECHAT_APP_ID");
        WxPay.getInstance().pay(s, new WxPay.PayCallback() {
            @Override
            public void onError(int index) {
                switch (index) {
                    case 1:
                        payActivity.showToast("未安装微信或微信版本过低");
                        break;
                    case 2:
                        payActivity.showToast("参数错误");
                        break;
                    case 3:
                        payActivity.showToast("支付失败");
                        break;
                }
            }

            @Override
            public void onCancel() {
                initData();
                EventBus.getDefault().post(35);
            }

            @Override
            public void onSuccess() {
                verifyPayResult(null, 1);
            }
        });
    }

    /**
     * Asks the server to confirm a payment. Channel 2 sends the Alipay result string as payresult,
     * channel 1 sends the stored rechargeCode, and any other channel returns without a request. A
     * loading dialog covers the call. On success it refreshes user info, opens PaySuccessActivity
     * and finishes the host; on failure it toasts the message.
     */
    public final void verifyPayResult(String s, int payChannel) {
        ApiRequest apiRequest = null;
        if (payChannel == 2)
            apiRequest = new ApiRequest(true, ApiUrls.PayUrls.aliPayReturn, new String[][]{{"payresult", s}});
        else if (payChannel == 1)
            apiRequest = new ApiRequest(true, ApiUrls.PayUrls.weixinPayReturn, new String[][]{{"rechargeCode", rechargeCode}});
        if (apiRequest == null) return;
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new NetCallback<UserRoot>() {

                    @Override
                    public void onSuccess(UserRoot userRoot, int id) {
                        payActivity.showToast("支付成功");
                        GyApplication.instance.loadUserInfoFromHttp(null);
                        Intent intent = new Intent(payActivity, PaySuccessActivity.class);
                        intent.putExtra("flag", PayUserVipFragment.class.getSimpleName());
                        intent.putExtra("payChannel", payChannel); //支付渠道
                        // The amount is the selected package's price, e.g. 1000.0. The coupon
                        // amount is added only when the coupon value is non-zero, so otherwise
                        // PaySuccessActivity gets no amountInduce extra.
                        intent.putExtra("amount", selectedPackage.getPrice().doubleValue());
                        if (selectedPackage.getCouponValue().intValue() != 0) {
                            intent.putExtra("amountInduce", selectedPackage.getCouponValue().doubleValue()); //优惠金额
                        }
                        if (payActivity != null) {
                            payActivity.startActivity(intent);
                            payActivity.finish();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        payActivity.dimissLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        payActivity.showLoadingDialog("正在校验支付结果...");
                    }

                    @Override
                    public void onFail(String message) {
                        payActivity.showToast(message);
                    }
                });

    }

    /**
     * Dispatches on the checked radio button. Alipay and WeChat request an order for
     * selectedPackage; any other choice opens TransferPayActivity with the member count, vipType
     * and month. Does nothing until a package is selected.
     */
    public void pay() {
        if (selectedPackage == null) return;
        if (payMethodGroup.getCheckedRadioButtonId() == R.id.pay_button_alipay) {
            LogUtil.logError("do pay by alipay------------------>");
            requestAlipayOrder(selectedPackage);
        } else if (payMethodGroup.getCheckedRadioButtonId() == R.id.pay_button_wechat) {
            LogUtil.logError("do pay by wx------------------>");
            requestWechatOrder(selectedPackage);
        } else {
            if (selectedPackage != null) {
                startActivity(new Intent(getContext(), TransferPayActivity.class)
                        .putExtra(TransferPayActivity.class.getSimpleName(), selectedPackage.getPricingPackageType())
                        .putExtra("vipType", selectedPackage.getVipType())
                        .putExtra(TransferPayActivity.class.getCanonicalName(), selectedPackage.getMonth())
                );
            }
        }
    }

    /**
     * Rebuilds packageList from the response, keeping only vipType 2 entries, and sizes the grid
     * to one column for zero or one package and three otherwise. E.g. 5 entries of which 3 have
     * vipType 2 give a three-column grid of 3.
     */
    public final void filterPackageList(List<PriceOfMonthPageContent> pageContent) {
        if (packageList.size() > 0) packageList.clear();
        for (PriceOfMonthPageContent priceOfMonthPageContent : pageContent) {
            if (priceOfMonthPageContent.getVipType() == 2)
                packageList.add(priceOfMonthPageContent);
        }

        if (packageList.size() <= 1) {
            GridLayoutManager layoutmanager = new GridLayoutManager(payActivity, 1);
            companyList.setLayoutManager(layoutmanager);
        } else {
            GridLayoutManager layoutmanager = new GridLayoutManager(payActivity, 3);
            companyList.setLayoutManager(layoutmanager);
        }
    }

    /**
     * Steps the count field by one. An increment has no cap here; the new text passes through the
     * count watcher to applyPackageCount, which enforces maxCanBuyPackage. A decrement stops at
     * minPackageCount: with a minimum of 5, 7 becomes 6 and 5 stays 5. Empty or non-numeric text
     * changes nothing.
     */
    public final void stepPackageCount(boolean increment) {
        if (packageCountEdit.getText() == null) return;
        String countString = packageCountEdit.getText().toString();
        try {
            if (!TextUtils.isEmpty(countString)) {
                int count = Integer.parseInt(countString);
                if (increment) count = count + 1;
                else count = count <= minPackageCount ? minPackageCount : count - 1;
                packageCountEdit.setText(String.valueOf(count));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * With a business code, posts it to the agent price endpoint, and BusinessCodeCallback stores
     * the business list and redraws the selection. With an empty or null code it drops the
     * business list and redraws the current selection directly, sending no request.
     */
    public final void fetchBusinessPrices() {
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(businessCode)) {
            param.put("businessCode", businessCode);
            ApiRequest apiRequest = new ApiRequest(ApiUrls.PayUrls.agentVipPriceList,
                    StringUtils.toParamArray(param));
            OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(PayBusinessVipFragment.this)
                    .build().execute(new BusinessCodeCallback(PayBusinessVipFragment.this));
        } else {
            businessList = null;
            selectPackageAt(selectedIndex);
        }
    }

    /**
     * Returns the first position whose isRec is 1, or 0 when no package is flagged or the list is
     * empty; e.g. flags [0, 1, 1] give 1.
     */
    public final int findRecommendedIndex() {
        if (packageList != null && packageList.size() > 0) {
            for (int i = 0; i < packageList.size(); i++) {
                if (packageList.get(i).getIsRec() == 1) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Posts the package's month, member count and vipType, plus the business code and coupon when
     * present, to the Alipay order endpoint. A couponCollectionId of -1 is left out. Only a
     * response with non-empty info starts payByAlipay; otherwise onAfter just closes the loading
     * dialog.
     */
    public final void requestAlipayOrder(PriceOfMonthPageContent selectedPriceOfMonthPage) {
        Map<String, String> param = new HashMap<>();
        //支付宝
        param.put("rechargeMonth", "" + selectedPriceOfMonthPage.getMonth());
        param.put("pricingPackageType", "" + selectedPriceOfMonthPage.getPricingPackageType());
        param.put("vipType", "" + selectedPriceOfMonthPage.getVipType());
        if (!TextUtils.isEmpty(businessCode)) param.put("businessCode", businessCode);
        if (selectedPriceOfMonthPage.getCouponCollectionId() != -1) {
            param.put("couponCollectionId", "" + selectedPriceOfMonthPage.getCouponCollectionId());
        }
        ApiRequest apiRequest = new ApiRequest(true, ApiUrls.PayUrls.aliPayInfo,
                StringUtils.toParamArray(param));
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body)
                .build()
                .execute(new NetCallback<AliPayRoot>() {
                    @Override
                    public void onSuccess(AliPayRoot aliPayRoot, int id) {
                        if (aliPayRoot != null && aliPayRoot.getJsonContent() != null
                                && !TextUtils.isEmpty(aliPayRoot.getJsonContent().getInfo()))
                            payByAlipay(aliPayRoot.getJsonContent().getInfo());
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        payActivity.dimissLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        payActivity.showLoadingDialog();
                    }

                    @Override
                    public void onFail(String message) {
                        payActivity.showToast(message);
                    }
                });
    }

    /**
     * Builds the same parameters as requestAlipayOrder, posts them to the WeChat order endpoint
     * and reads the raw response as a string.
     */
    public final void requestWechatOrder(PriceOfMonthPageContent selectedPriceOfMonthPage) {
        Map<String, String> param = new HashMap<>();
        //微信支付
        param.put("rechargeMonth", "" + selectedPriceOfMonthPage.getMonth());
        param.put("pricingPackageType", "" + selectedPriceOfMonthPage.getPricingPackageType());
        param.put("vipType", "" + selectedPriceOfMonthPage.getVipType());
        if (!TextUtils.isEmpty(businessCode)) param.put("businessCode", "" + businessCode);
        if (selectedPriceOfMonthPage.getCouponCollectionId() != -1) {
            param.put("couponCollectionId", "" + selectedPriceOfMonthPage.getCouponCollectionId());
        }

        ApiRequest api = new ApiRequest(true, ApiUrls.PayUrls.weixinPayInfo,
                StringUtils.toParamArray(param));
        OkHttpUtils.postString().url(api.url).content(api.body)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onSuccess(String s, int id) {
                        if (StringUtils.isEmpty(s)) return;
                        // The body is parsed as a generic map. Its JsonContent object holds
                        // rechargecode and is re-serialised whole as the order JSON for
                        // payByWechat. An empty body or a missing JsonContent ends here without
                        // paying.
                        Map<?, ?> resultMap = new Gson().fromJson(s, Map.class);
                        Map<?, ?> rechargeCodeMap = (Map<?, ?>) resultMap.get("JsonContent");
                        if (rechargeCodeMap != null) {
                            // Stored before payByWechat so verifyPayResult can send it when WeChat
                            // reports success.
                            rechargeCode = (String) rechargeCodeMap.get("rechargecode");
                            String jsonString = new Gson().toJson(rechargeCodeMap);
                            payByWechat(jsonString);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        payActivity.dimissLoadingDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        payActivity.showLoadingDialog();
                    }

                    @Override
                    public void onFail(String message) {
                        payActivity.showToast(message);
                    }
                });
    }

    /**
     * Re-prices selectedPackage for a new member count that was typed or stepped into the count
     * field. Counts below minPackageCount are ignored. A count above a positive maxCanBuyPackage
     * toasts the limit and resets the field to the package's pricingPackageType; e.g. with max 20,
     * a count of 25 resets to the base count. A max of 0 or less means no cap.
     */
    public final void applyPackageCount(int varCount) {
        if (selectedPackage == null) return;
        if (varCount < minPackageCount) return;
        if (selectedPackage.getMaxCanBuyPackage() < varCount && selectedPackage.getMaxCanBuyPackage() > 0) {
            ToastUtils.showToast(getContext(), selectedPackage.getVipTitle() + "最多只能购买" + selectedPackage.getMaxCanBuyPackage() + "人版");
            // This write is not guarded by skipCountWatch, so the watcher sends the base count
            // back into this method, which re-prices at that count.
            packageCountEdit.setText("" + selectedPackage.getPricingPackageType()); //重置
            return;
        }
        final Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(businessCode)) {
            param.put("businessCode", businessCode);
        }
        if (selectedPackage.getCouponCollectionId() > 0) {
            //选择了优惠券
            param.put("couponCollectionId", "" + selectedPackage.getCouponCollectionId());
        }
        if (packageCountEdit.getText() != null)
            param.put("pricingPackageType", "" + packageCountEdit.getText().toString());
        param.put("rechargeMonth", "" + selectedPackage.getMonth());
        param.put("vipType", "" + selectedPackage.getVipType());

        ApiRequest apiRequest = new ApiRequest(ApiUrls.PayUrls.vipPriceVOV2, StringUtils.toParamArray(param));
        // Tagged so onDestroy cancels it; SingleMonthPriceCallback replaces selectedPackage with
        // the server's result.
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(PayBusinessVipFragment.this)
                .build().execute(new SingleMonthPriceCallback(PayBusinessVipFragment.this));

    }

    // Shows the bottom pay bar once the in-page pay button has scrolled out of view
    public void updatePayBarVisibility() {
        View anchor = bottomPayAnchor;
        if (anchor != null && payActivity != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // The bar shows once the anchor's top is at least its own height above the
            // ScrollView's top: with scrollViewTop 200 and a height of 120, it shows when the
            // anchor is at y 80 or above.
            if (scrollViewTop - bottomPayAnchor.getHeight() >= location[1]) {
                payActivity.showBottomPay(View.VISIBLE);
            } else {
                payActivity.showBottomPay(View.GONE);
            }
        }
    }

    /**
     * Binds the filtered packages to the grid. The first call creates the adapter and starts on
     * the recommended package. Later calls keep the adapter, swap its items and reselect
     * selectedIndex, so a pick survives reloads. An empty or null list toasts an error and
     * finishes the host activity.
     */
    public final void bindCompanyAdapter(List<PriceOfMonthPageContent> pageContent) {
        if (payActivity == null) payActivity = (PayMainActivity) getActivity();
        if (pageContent != null && pageContent.size() > 0) {
            if (companyAdapter == null) {
                int index = findRecommendedIndex();
                selectedIndex = index;
                companyAdapter = new PayCompanyAdapter(pageContent, payActivity);
                companyAdapter.setOnItemClickListener((view, position) -> onCompanySelected(view, position));
                companyAdapter.setSelectIndex(index);
                companyList.setAdapter(companyAdapter);
                selectPackageAt(index);
            } else {
                companyAdapter.setItems(pageContent);
                selectPackageAt(selectedIndex);
            }
        } else {
            payActivity.showToast("系统错误");
            payActivity.finish();
        }
    }

    /**
     * Configures the agreement page's WebView: JavaScript and DOM storage on, zoom without
     * controls, no cache and mixed content allowed. The second setWebChromeClient replaces the
     * plain client set earlier.
     */
    public final void setupWebView(WebViewMod mWeb) {
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        //设置缩放(不显示缩放控件)
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        // 设置 WebView 支持缩放
        webSettings.setSupportZoom(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        mWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new WebViewClient());
        mWeb.getSettings().setDefaultTextEncodingName("UTF-8");
        //显示（如果有）网页中所有图片
        mWeb.getSettings().setBlockNetworkImage(false);
        mWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    // Each report of full progress counts as one finished load toward loadCount,
                    // which PriceListCallback also counts; only a count above 1 closes the dialog.
                    loadCount++;
                    if (loadCount > 1)
                        payActivity.dimissLoadingDialog();
                }
            }
        });
    }

    /**
     * An index outside the adapter's items is ignored. Before bindCompanyAdapter has created
     * companyAdapter, this does nothing.
     */
    public final void selectPackageAt(int index) {
        if (companyAdapter != null && companyAdapter.getItems() != null && companyAdapter.getItems().size() > index) {
            selectedPackage = companyAdapter.getItems().get(index);
            // Set before the field is written, so this programmatic count does not send a re-price
            // request; the floor then becomes this package's base count.
            skipCountWatch = true;
            packageCountEdit.setText("" + selectedPackage.getPricingPackageType());
            minPackageCount = selectedPackage.getPricingPackageType();
            renderPackage(selectedPackage);
        }
    }

    public final void renderPackage(PriceOfMonthPageContent priceOfMonthPage) {
        // The payable amount is price minus coupon, e.g. 1000 − 100 = 900, and it appears on the
        // pay bar and the confirm button. The savings label uses originalPrice − price instead,
        // e.g. 1200 − 1000 = 200.
        int discountAmount=priceOfMonthPage.getPrice() - priceOfMonthPage.getCouponValue();
        // Both branches show the coupon row; only its text and colour differ.
        if (priceOfMonthPage.getCouponValue() > 0) {
            couponText.setText("已节省" + priceOfMonthPage.getCouponValue() + "元");
            couponLayout.setVisibility(View.VISIBLE);
            couponText.setTextColor(Color.parseColor("#FA6801"));
        } else {
            couponText.setText("暂无优惠券可用");
            couponText.setTextColor(Color.parseColor("#999999"));
            couponLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(priceOfMonthPage.getVipAfterBuyNote())) {
            afterBuyNoteText.setText(priceOfMonthPage.getVipAfterBuyNote());
            afterBuyNoteText.setVisibility(View.VISIBLE);
        } else {
            afterBuyNoteText.setVisibility(View.GONE);
        }
        priceText.setText("¥" + priceOfMonthPage.getPrice());
        savedText.setText("已省" + (priceOfMonthPage.getOriginalPrice() - priceOfMonthPage.getPrice()) + "元");
        vipNoteText.setText(priceOfMonthPage.getVipNote());
        if (!TextUtils.isEmpty(priceOfMonthPage.getVipNote()))
            vipNoteText.setVisibility(View.VISIBLE);
        else
            vipNoteText.setVisibility(View.GONE);

        if (payActivity != null) {
            // A canPay other than 1 shows a zero price instead of hiding the price.
            if (priceOfMonthPage.getCanPay() == 1) {
                payActivity.showCurrentPrice(discountAmount, priceOfMonthPage.getOriginalPrice());
                confirmPayButton.setText("确认协议并支付 ¥" + discountAmount);
            } else {
                payActivity.showCurrentPrice(0, 0);
                confirmPayButton.setText("确认协议并支付 ¥0");
            }
        }
        // The tip shows only while more members can be bought than the base count, e.g. a max of
        // 20 over a base of 5.
        if (priceOfMonthPage.getMaxCanBuyPackage() <= priceOfMonthPage.getPricingPackageType()) {
            buyLimitTip.setVisibility(View.GONE);
        } else buyLimitTip.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the full price list with no parameters, and PriceListCallback filters and binds it.
     * Tagged so onDestroy cancels it. Called on view creation and again after a WeChat cancel or
     * an Alipay 6001 failure.
     */
    public final void initData() {
        ApiRequest apiRequest = new ApiRequest(ApiUrls.PayUrls.vipPriceList, new String[][]{});
        OkHttpUtils.postString().url(apiRequest.url).content(apiRequest.body).tag(PayBusinessVipFragment.this)
                .build().execute(new PriceListCallback(PayBusinessVipFragment.this));
    }

    public final void initView() {
        // Finds every view the rest of the fragment writes to, wires the buttons and watchers, and
        // starts loading the agreement page. It runs from onCreateView, before onViewCreated calls
        // initData.
        bottomPayAnchor = rootView.findViewById(R.id.bottom_pay_bar);
        afterBuyNoteText = (TextView) rootView.findViewById(R.id.text_after_buy_note);
        companyList = (RecyclerView) rootView.findViewById(R.id.company_list);
        couponLayout = rootView.findViewById(R.id.layout_coupon);
        couponText = (TextView) rootView.findViewById(R.id.coupon_text);
        payMethodGroup = (RadioGroup) rootView.findViewById(R.id.pay_button_group);
        confirmPayButton = (TextView) rootView.findViewById(R.id.confirm_pay_button);
        agreementText = (TextView) rootView.findViewById(R.id.agreement_tip_text);
        decreaseButton = (TextView) rootView.findViewById(R.id.button_decrease);
        increaseButton = (TextView) rootView.findViewById(R.id.button_increase);
        priceText = (TextView) rootView.findViewById(R.id.text_price);
        savedText = (TextView) rootView.findViewById(R.id.text_saved);
        vipNoteText = (TextView) rootView.findViewById(R.id.text_vip_note);
        packageCountEdit = (AppCompatEditText) rootView.findViewById(R.id.package_count_edit);
        buyLimitTip = rootView.findViewById(R.id.tip_buy_limit);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
        int[] location = new int[2];
        // Read after 100 ms because inside onCreateView the view is not yet attached, so it has no
        // screen position to read.
        new Handler().postDelayed(() -> onScrollLocated(scrollView, location), 100);
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        packageCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A write from selectPackageAt uses up the flag and is skipped once.
                if (skipCountWatch) {
                    skipCountWatch = false;
                    return;
                }
                String string = s.toString();
                // Empty and non-numeric text send no request, so clearing the field leaves the
                // last price shown.
                if (!TextUtils.isEmpty(string)) {
                    try {
                        int countValue = Integer.parseInt(string);
                        applyPackageCount(countValue);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        payMethodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.pay_button_alipay) {
                    GyApplication.instance.writeUserActionLog("17-4-0-0");
                    // Switching between Alipay and WeChat rebinds the same list once it has loaded.
                    // Any other choice opens the transfer page right away.
                    if (companyAdapter != null) bindCompanyAdapter(packageList);
                } else if (checkedId == R.id.pay_button_wechat) {
                    GyApplication.instance.writeUserActionLog("17-3-0-0");
                    if (companyAdapter != null) bindCompanyAdapter(packageList);
                } else {
                    // With a package selected, the transfer choice opens the transfer page at
                    // once; with none selected nothing happens here.
                    if (selectedPackage != null) {
                        startActivity(new Intent(getContext(), TransferPayActivity.class)
                                .putExtra(TransferPayActivity.class.getSimpleName(), selectedPackage.getPricingPackageType())
                                .putExtra("vipType", selectedPackage.getVipType())
                                .putExtra(TransferPayActivity.class.getCanonicalName(), selectedPackage.getMonth())
                        );
                    }
                }
            }
        });

        View couponTipLayout = rootView.findViewById(R.id.coupon_tip_layout);
        ImageView couponArrow = (ImageView) rootView.findViewById(R.id.coupon_arrow);
        tipText = (TextView) rootView.findViewById(R.id.tip_text);
        ClearEditText codeEditText = (ClearEditText) rootView.findViewById(R.id.code_edit);
        codeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start + before == 6 catches an edit that removes or replaces text reaching the
                // sixth character; deleting the last character of a six-character code gives 5 +
                // 1. The stored code is then cleared and prices are redrawn without it.
                if (start + before == 6) {
                    businessCode = "";
                    fetchBusinessPrices();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only text of exactly six characters is taken as a code. Typing the sixth
                // character gives start 5 and before 0, so the clearing branch above does not fire
                // and the code is fetched here.
                if (!TextUtils.isEmpty(s) && s.length() == 6) {
                    businessCode = codeEditText.getText().toString();
                    KeyboardUtils.hideKeyboard(payActivity, codeEditText);
                    fetchBusinessPrices();
                }
            }

        });
        WebViewMod webView = (WebViewMod) rootView.findViewById(R.id.web_agreement);
        setupWebView(webView);
        webView.loadUrl(ApiUrls.baseHost + "/pay/app/otherpay/vipPrivilegesForV3?vipType=2");
        TextView agreementText = (TextView) rootView.findViewById(R.id.agreement_text);
        // Sends the agreement link to onClick, along with the minus and plus buttons.
        agreementText.setOnClickListener(PayBusinessVipFragment.this);
        rootView.findViewById(R.id.text_see_more_privileges).setOnClickListener(view -> openVipPrivileges(view));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.rights_text == id) {
            //查看用户尊享权益
            startActivity(new Intent(getContext(), WebViwActivity.class)
                    .putExtra(WebViwActivity.class.getSimpleName(), getString(R.string.vip_title_rights))
                    .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.MEMBER_RIGHTS_CODE));
        } else if (R.id.agreement_text == id) {
            //查看服务协议
            startActivity(new Intent(getContext(), WebViwActivity.class)
                    .putExtra(WebViwActivity.class.getSimpleName(), getString(R.string.vip_title_service_tips))
                    .putExtra(WebViwActivity.class.getCanonicalName(), WebViwActivity.MEMBER_AGREEMENT_CODE)
                    .putExtra("WEB_URL", "https://www.bidding.example/vipServiceAgreement"));
        } else if (R.id.button_decrease == id) {
            // The stepped text fires the count watcher, which re-prices through applyPackageCount.
            stepPackageCount(false);
        } else if (R.id.button_increase == id) {
            stepPackageCount(true);
        }
    }
}
