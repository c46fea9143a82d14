/*
 * Shows a page for choosing and paying for a membership package. It loads a price list, keeps only
 * packages with vipType 1 and shows them in a three-column grid. Tapping a package updates the
 * price, coupon, account and expiry lines and stores the choice in selectedContent. The submit
 * button then does one of three things: it requests an Alipay order, requests a WeChat order, or
 * opens the transfer-payment screen. After a successful SDK payment, verifyPayResult asks the
 * server to confirm it and opens the success screen, while a cancelled payment reloads the price
 * list.
 */
package cn.jalmerel.bidding.user.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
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
import app.util.LogUtil;
import app.util.StringUtils;
import app.wxpay.WxPay;

import com.google.gson.Gson;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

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

/**
 * desc: 选择付款方式 只展示 vipType 为 1 的套餐
 */

public class PaySVipDialogFragment extends Fragment {
    /** The price list request; its failure closes the host activity. */
    public abstract class CloseCallback<T> extends NetCallback<T> {
        /**
         * Holds the enclosing fragment instance that each callback subclass belongs to.
         */
        public final PaySVipDialogFragment fragment = PaySVipDialogFragment.this;
    }

    /**
     * Last package shown by updatePriceDisplay. Both the order submission and the success screen
     * read their amounts from it, and it stays null until the price list has loaded.
     */
    public PriceOfMonthPageContent selectedContent=null;
    /**
     * Receives the filtered packages. The first showVipList hands this same list to the adapter,
     * and every reload clears and refills it in place.
     */
    public List<PriceOfMonthPageContent> vipList=new ArrayList<>();
    /**
     * Grid position last tapped. When a reload returns fewer packages, showVipList resets it to 0.
     */
    public int selectedPosition=0;
    /**
     * Order number saved by payByWechat from the order response. A WeChat success later sends it
     * to the server for confirmation.
     */
    public String rechargeCode;
    public View rootView ;
    public BaseActivity activity ;
    public PayUserAdapter vipAdapter ;
    public RecyclerView vipRecyclerView;
    public RadioGroup payMethodGroup;
    public TextView priceText,accountText,expiryText,couponText;
    public View couponContainer;
    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Every later call goes through this cast reference, so the host must be a BaseActivity or
        // this line throws ClassCastException.
        activity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,  Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.fragment_dialog_pay_vip,container,false );
        // Runs after rootView is assigned, because every findViewById in initView reads it.
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops requests tagged with this fragment, which here is only the price-list request from
        // initData, so its callback cannot run after the fragment is gone.
        OkHttpUtils.getInstance().cancelTag( this );
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. Setting the listener again replaces the earlier one instead of
        // adding a second.
        rootView.findViewById( R.id.submitPayBtn ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GyApplication.instance.writeUserActionLog("17-6-0-0");
                // Fails silently when no package has been shown yet, because submitSelectedPayment
                // returns early on a null selection.
                submitSelectedPayment();
            }
        } );

    }

    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        // Starts the price-list request only after initView has found the views that its callback
        // fills.
        initData();
    }

    public final void setupWebView(WebViewMod datagain_details_wv) {
        WebSettings settings = datagain_details_wv.getSettings();
        settings.setJavaScriptEnabled( true );
        settings.setBuiltInZoomControls( true );
        settings.setDisplayZoomControls( false );
        settings.setDomStorageEnabled( true );
        settings.setJavaScriptCanOpenWindowsAutomatically( true );
        settings.setAllowFileAccess( true ); // 允许访问文件
        settings.setSupportZoom( true ); // 支持缩放
        settings.setDatabaseEnabled( true );
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        datagain_details_wv.setScrollBarStyle( WebView.SCROLLBARS_INSIDE_OVERLAY );
        datagain_details_wv.setWebChromeClient( new WebChromeClient(  ) );
        datagain_details_wv.setWebViewClient( new WebViewClient(  ) {

        } );
        datagain_details_wv.getSettings().setDefaultTextEncodingName( "UTF-8" );
        datagain_details_wv.getSettings().setBlockNetworkImage( false );
        datagain_details_wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // This second chrome client replaces the one set above. Its progress callback only defers
        // to the superclass.
        datagain_details_wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
    }


    /**
     * The adapter is built once. Only the first call shows the price panel for position 0. Later
     * calls swap the items and refresh the panel and selectedContent from the new list.
     */
    public final void showVipList(List<PriceOfMonthPageContent> vipListPriceOfMonthPageContents) {
        // A null or empty list, which includes the case where no package has vipType 1, shows an
        // error toast and closes the host activity.
        if(vipListPriceOfMonthPageContents!=null&&vipListPriceOfMonthPageContents.size()>0){
            if(vipAdapter==null){
                vipAdapter = new PayUserAdapter( vipListPriceOfMonthPageContents,activity);
                vipAdapter.setOnItemClickListener( new PayUserAdapter.OnItemClickListener( ) {
                    @Override
                    public void onItemClick(View v, int position) {
                        selectedPosition=position;
                        updatePriceDisplay(position);
                    }
                } );
                vipRecyclerView.setAdapter( vipAdapter );
                updatePriceDisplay(0);
            }else{
                vipAdapter.setItems( vipListPriceOfMonthPageContents );
                // Clamps a stale selection. For example, position 3 against a new list of 2 items
                // falls back to 0.
                if(selectedPosition>=vipListPriceOfMonthPageContents.size())selectedPosition=0;
                updatePriceDisplay(selectedPosition);
            }
        }else{
            activity.showToast( "系统错误" );
            activity.finish();
        }

    }

    public final void updatePriceDisplay(int position) {
        // Out-of-range positions return before selectedContent is touched, so the previous
        // selection stays in effect.
        if(vipAdapter.getItems()==null||vipAdapter.getItems().size()<=position||position<0)return;
        PriceOfMonthPageContent priceOfMonthPageContent=vipAdapter.getItems().get( position );

        if(priceOfMonthPageContent.getCouponValue()>0){
            // With a coupon, the price shown is the difference. For example, price 98 and coupon
            // 20 show 78 after the ¥ sign, and the coupon line reads 已节省20元.
            SpannableString spannableString = new SpannableString("¥"+(priceOfMonthPageContent.getPrice()-priceOfMonthPageContent.getCouponValue()));
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan( 17, true );
            // Covers only the first character, so just the ¥ sign gets the fixed size, 17 with a
            // coupon and 15 without.
            spannableString.setSpan( sizeSpan,0, 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE  );
            priceText.setText(spannableString);
            couponText.setText( "已节省"+priceOfMonthPageContent.getCouponValue()+"元" );
            couponText.setTextColor( Color.parseColor("#FA6801") );
            couponContainer.setVisibility( View.VISIBLE);
        }else{
            SpannableString spannableString = new SpannableString("¥"+priceOfMonthPageContent.getPrice());
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan( 15, true );
            spannableString.setSpan( sizeSpan,0, 1,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE  );
            priceText.setText(spannableString);
            couponText.setText( "暂无优惠券可用" );
            couponContainer.setVisibility( View.VISIBLE);
            couponText.setTextColor( Color.parseColor("#999999") );
        }

        UserInfoContent userInfoContent = GyApplication.instance.getUserInfo();
        // The account and expiry lines update only when the app holds user info. The phone number
        // is preferred, and the user ID is shown when the phone is empty.
        if(userInfoContent!=null){
            if(!TextUtils.isEmpty( userInfoContent.getUserPhone() )){
                accountText.setText( "开通账号："+userInfoContent.getUserPhone() );
            }else{
                accountText.setText( "开通账号ID："+userInfoContent.getUserId() );
            }
            expiryText.setText("到期时间："+priceOfMonthPageContent.getVipAfterBuyNote());
        }
        selectedContent=priceOfMonthPageContent;
    }


    public final void initData( ) {

        // Sends no parameters; the empty array yields only the base request built by ApiRequest.
        ApiRequest apiRequest=new ApiRequest( ApiUrls.PayUrls.firstPayVipPriceListV2 ,new String[][]{ } );
        OkHttpUtils.postString()
                .url( apiRequest.url )
                .content( apiRequest.body )
                .tag( PaySVipDialogFragment.this )
                .build()
                .execute(new CloseCallback<PriceOfMonthRoot>() {

                    @Override
                    public void onSuccess( PriceOfMonthRoot root, int statusCode) {
                        // A null root or page content is handled as a failed load.
                        if (root == null || root.getPageContent() == null) {
                            // Routes to the failure path below, which shows a toast and closes the
                            // activity.
                            onFail( null );
                            return;
                        }
                        // Must run before showVipList, since showVipList reads the list that
                        // filterVipList refills.
                        filterVipList(root.getPageContent());//筛选vipList
                        showVipList( vipList );
                    }
                    @Override
                    public void onAfter(int statusCode) {
                        super.onAfter( statusCode );
                    }

                    @Override
                    public void onFail( String message) {
                        activity.showToast( "获取支付相关数据失败" );
                        // Closes the host activity 300 ms after the toast.
                        new Handler().postDelayed( () -> activity.finish(),300 ) ;
                    }
                } );
    }

    public final void initView( ) {
        vipRecyclerView = ( RecyclerView ) rootView.findViewById( R.id.vipTypeRecyclerView );
        couponContainer = rootView.findViewById( R.id.payRecouponParent );
        couponText = rootView.findViewById( R.id.couponText );
        // Three packages per row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager( activity,3 );
        vipRecyclerView.setLayoutManager( gridLayoutManager );
        payMethodGroup = ( RadioGroup ) rootView.findViewById( R.id.payChoiceGroup );
        priceText = rootView.findViewById( R.id.priceText );
        accountText = rootView.findViewById( R.id.accountText );
        expiryText = rootView.findViewById( R.id.expiryDurationText );
        // Picking a payment method logs an action and can redraw the list. Choosing neither Alipay
        // nor WeChat jumps straight to the transfer screen, as handled in onPayMethodChecked.
        payMethodGroup.setOnCheckedChangeListener(( RadioGroup group,  int checkedId) -> onPayMethodChecked( group, checkedId));
        TextView agreement=rootView.findViewById( R.id.memberAgreement );
        agreement.setOnClickListener( v -> onAgreementClick( v ) );
        agreement.setText( Html.fromHtml( "开通前请阅读<font color='#0284FF'>《会员服务协议》</font>", Html.FROM_HTML_MODE_LEGACY));

        WebViewMod wv = (WebViewMod) rootView.findViewById(R.id.zeroVipWv);
        setupWebView( wv );
        // Loads the privilege description page for vipType 1 from the app's base host, using the
        // settings applied just above.
        wv.loadUrl( ApiUrls.baseHost+ "/pay/app/otherpay/vipPrivilegesForV2?vipType=1" );
    }


    public void payWithAlipaySdk(String info ) {
        PayLauncher payLauncher = new PayLauncher( activity);
        // The callback is attached after pay has been started with the order string from
        // payByAlipay.
        payLauncher.pay( info );
        payLauncher.setCallback( new PayLauncher.PayCallback(  ) {
            @Override
            public void onPending( String payResult) {
                LogUtil.logError( "onPayConfirmimg" );
            }
            @Override
            public void onCheckResult( String payResult) {
                LogUtil.logError( "onPayCheck" );
            }
            @Override
            public void onFailure( String payResult) {
                LogUtil.logError( "onPayFailure" );
                // On this particular result code, the price list is reloaded and event 35 is
                // posted. The WeChat cancel path does the same. Any other failure is only logged.
                if ("6001".equals( payResult )){
                    initData();
                    EventBus.getDefault().post(35);
                }

            }
            @Override
            public void onSuccess( String payResult) {
                LogUtil.logError( "onPaySuccess" );
                // Channel 2 tells verifyPayResult to send the Alipay result string.
                verifyPayResult( payResult, 2 );
            }
        } );
    }


    //微信支付sdk
    public final void payWithWxSdk( String json) {
        // Must precede getInstance().pay so that the SDK holds a context and app id.
        WxPay.init(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID");
        WxPay.getInstance().pay( json, new WxPay.PayCallback() {
            @Override
            public void onError(int result) {
                // Codes 1 to 3 each map to a toast, and any other code is ignored.
                switch (result) {
                    case 3:
                        activity.showToast("支付失败");
                        break;
                    case 1:
                        activity.showToast("未安装微信或微信版本过低");
                        break;
                    case 2:
                        activity.showToast("参数错误");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSuccess() {
                // Channel 1 confirms by the rechargeCode that payByWechat stored before launching
                // the SDK.
                verifyPayResult( null, 1 );
            }

            @Override
            public void onCancel() {
                initData();
                EventBus.getDefault().post(35);
            }
        } );

    }
    /**
     * 校验支付结果
     */
    public final void verifyPayResult(String payResult, int payChannel) {
        // Only channels 1 and 2 build a request, and any other value returns below without a call.
        ApiRequest apiRequest = null;
        if (payChannel == 2) {
            // The Alipay check forwards the raw SDK result string, while the WeChat check below
            // sends the saved order number.
            apiRequest = new ApiRequest( true, ApiUrls.PayUrls.aliPayReturn, new String[][]{{"payresult", payResult}} );
        } else if (payChannel == 1) {
            apiRequest = new ApiRequest( true, ApiUrls.PayUrls.weixinPayReturn, new String[][]{{"rechargeCode", rechargeCode}} );
        }
        if(apiRequest==null)return;

        // Not tagged, so onDestroy does not cancel it.
        OkHttpUtils.postString()
                .url( apiRequest.url )
                .content( apiRequest.body )
                .build()
                .execute(new NetCallback<UserRoot>() {
                    @Override
                    public void onBefore(Request request, int statusCode) {
                        super.onBefore( request,statusCode );
                        // Paired with the dismissal in onAfter, so the dialog closes after both
                        // success and failure.
                        activity.showLoadingDialog( "正在校验支付结果..." );
                    }
                    @Override
                    public void onSuccess(UserRoot root ,int statusCode) {
                        activity.showToast( "支付成功" );
                        // Refreshes the cached user info so that the new membership appears
                        // elsewhere in the app.
                        GyApplication.instance.loadUserInfoFromHttp(null);
                        Intent intent = new Intent( activity,  PaySuccessActivity.class );
                        intent.putExtra("flag", PayUserVipFragment.class.getSimpleName());
                        intent.putExtra("payChannel",payChannel);
                        // Passes the full package price, not the discounted one. For example,
                        // price 98 with coupon 20 sends amount 98.0 and amountInduce 20.0.
                        intent.putExtra("amount",Double.valueOf(selectedContent.getPrice()*1.0));
                        // The discount extra is added only for a nonzero coupon, so the success
                        // screen receives no amountInduce otherwise.
                        if(selectedContent.getCouponValue()!=0){
                            intent.putExtra("amountInduce",Double.valueOf(selectedContent.getCouponValue()*1.0));
                        }

                        if (activity != null) {
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                    @Override
                    public void onAfter(int statusCode) {
                        super.onAfter( statusCode );
                        activity.dimissLoadingDialog();
                    }
                    @Override
                    public void onFail(String message) {
                        activity.showToast( message );
                    }
                } );
    }

    /**
     * 创建订单进行支付
     */
    public final void submitSelectedPayment() {
        // Nothing happens until a package has been shown, because only updatePriceDisplay sets
        // selectedContent.
        if (selectedContent==null)return;

        if (payMethodGroup.getCheckedRadioButtonId() == R.id.payMode_ali) {
            LogUtil.logError( "do pay by alipay------------------>" );
            payByAlipay( selectedContent);
        }else if(payMethodGroup.getCheckedRadioButtonId() == R.id.payMode_wx){
            LogUtil.logError( "do pay by wx------------------>" );
            payByWechat( selectedContent);
        }else if(selectedContent!=null){
            // With neither Alipay nor WeChat checked, this opens the transfer screen with the
            // package type, vipType and month count. Two of those keys are the class's simple and
            // canonical names.
            startActivity( new Intent(getContext(), TransferPayActivity.class )
                    .putExtra( TransferPayActivity.class.getSimpleName(), selectedContent.getPricingPackageType() )
                    .putExtra( "vipType", selectedContent.getVipType())
                    .putExtra( TransferPayActivity.class.getCanonicalName(),selectedContent.getMonth() ) );
        }
    }

    public final void filterVipList(List<PriceOfMonthPageContent> priceOfMonthPageContents) {
        // Clears the list in place because the adapter may hold this same list. The input order is
        // kept.
        if(vipList.size()>0)vipList.clear();
        for (PriceOfMonthPageContent content:priceOfMonthPageContents){
            // Only vipType 1 survives, so a response without such packages leads showVipList to
            // close the page.
            if(content.getVipType()==1)vipList.add( content );
        }
    }

    /**
     * 支付宝支付
     */
    public final void payByAlipay(PriceOfMonthPageContent priceOfMonthPageContent) {
        Map<String, String> param = new HashMap<>(  );
        param.put("rechargeMonth",priceOfMonthPageContent.getMonth()+"");
        param.put("pricingPackageType",priceOfMonthPageContent.getPricingPackageType()+"");
        param.put("vipType",priceOfMonthPageContent.getVipType()+"");
        // A couponCollectionId of -1 means no coupon, so the parameter is left out of the order
        // request.
        if(priceOfMonthPageContent.getCouponCollectionId()!=-1){
            param.put("couponCollectionId",priceOfMonthPageContent.getCouponCollectionId()+"");
        }

        ApiRequest apiRequest = new ApiRequest( true, ApiUrls.PayUrls.aliPayInfo,
                StringUtils.toParamArray(param));

        OkHttpUtils.postString()
                .url( apiRequest.url )
                .content( apiRequest.body )
                .build()
                .execute(new NetCallback<AliPayRoot>() {
                    @Override
                    public void onBefore(Request request, int statusCode) {
                        super.onBefore( request,statusCode );
                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(AliPayRoot root, int statusCode) {
                        // A response with no order string returns without a message, and onAfter
                        // still dismisses the loading dialog.
                        if (root == null || root.getJsonContent() == null || TextUtils.isEmpty( root.getJsonContent().getInfo() )) {
                            return;
                        } else {
                            // Hands the server-signed order string to the Alipay SDK.
                            payWithAlipaySdk( root.getJsonContent().getInfo() );
                        }
                    }

                    @Override
                    public void onAfter(int statusCode) {
                        super.onAfter( statusCode );
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onFail(String message) {
                        activity.showToast( message );
                    }
                } );
    }

    /**
     * 微信支付
     */
    public final void payByWechat( PriceOfMonthPageContent priceOfMonthPageContent) {
        Map<String, String> param = new HashMap<>(  );
        param.put("rechargeMonth",priceOfMonthPageContent.getMonth()+"");
        param.put("pricingPackageType",priceOfMonthPageContent.getPricingPackageType()+"");
        param.put("vipType",priceOfMonthPageContent.getVipType()+"");
        if(priceOfMonthPageContent.getCouponCollectionId()!=-1){
            param.put("couponCollectionId",priceOfMonthPageContent.getCouponCollectionId()+"");
        }

        ApiRequest apiRequest = new ApiRequest(true, ApiUrls.PayUrls.weixinPayInfo,
                StringUtils.toParamArray(param));
        OkHttpUtils.postString()
                .url(apiRequest.url)
                .content(apiRequest.body)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onBefore(Request request, int statusCode) {
                        super.onBefore( request,statusCode );
                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String result, int statusCode) {
                        if (StringUtils.isEmpty(result)) {
                            return;
                        }
                        Gson jsonMapper = new Gson();
                        // Gson reads the body into a generic map, and the JsonContent object comes
                        // back as a nested map.
                        Map<String, Object> map = jsonMapper.fromJson(result, Map.class);
                        Map<String, String> map1 = (Map<String, String>) map.get("JsonContent");
                        if (map1 != null) {
                            // Stored before the SDK starts, because the WeChat success callback
                            // confirms the payment by this value.
                            rechargeCode = map1.get("rechargecode");//订单号
                            // The nested map is serialized back to JSON and given to WxPay as its
                            // payment parameters.
                            String json = jsonMapper.toJson(map1);
                            payWithWxSdk( json);
                        }
                    }

                    @Override
                    public void onAfter(int statusCode) {
                        super.onAfter( statusCode );
                        activity.dimissLoadingDialog();
                    }

                    @Override
                    public void onFail(String message) {
                        activity.showToast( message );
                    }
                });
    }
    private void onPayMethodChecked(RadioGroup group, int checkedId) {
        // Choosing Alipay or WeChat only logs the choice and redraws the current list.
        if(checkedId==R.id.payMode_ali){
            GyApplication.instance.writeUserActionLog("17-4-0-0");

            // Once the price list has loaded, this resets its items and redraws the selection.
            if(vipAdapter!=null)showVipList( vipList );
        }else if(checkedId==R.id.payMode_wx){
            GyApplication.instance.writeUserActionLog("17-3-0-0");

            if(vipAdapter!=null)showVipList( vipList );
        }else if(selectedContent!=null) {
            // Opens the transfer screen with the same extras as submitSelectedPayment, but only
            // once a package has been selected.
            startActivity( new Intent(getContext(), TransferPayActivity.class )
                    .putExtra( TransferPayActivity.class.getSimpleName(), selectedContent.getPricingPackageType() )
                    .putExtra( "vipType", selectedContent.getVipType())
                    .putExtra( TransferPayActivity.class.getCanonicalName(),selectedContent.getMonth() ) );
        }
    }

    private void onAgreementClick( View v ) {
        // Opens the membership agreement in WebViwActivity, with the title taken from a string
        // resource, the agreement code and the page address as extras.
        startActivity( new Intent(getContext(), WebViwActivity.class )
                .putExtra( WebViwActivity.class.getSimpleName(), getString( R.string.user_vip_agreement))
                .putExtra( WebViwActivity.class.getCanonicalName(),WebViwActivity.MEMBER_AGREEMENT_CODE)
                .putExtra("WEB_URL","https://www.vip-portal.example/vipServiceAgreement")
        );

    }
}
