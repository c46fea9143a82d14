/*
 * Shows the enterprise-edition introduction in a WebView, with a pay button and a member button.
 * onCreate finds the views, sets up the loading animation and retry view, and posts a page-info
 * request whose returned URL is loaded into the WebView. The animation stops when the page reaches
 * 100% progress, when the request fails, or when the device starts offline. onResume decides which
 * buttons show from the logged-in user's package type, validity flag and whether the user is the
 * company's main account.
 */
package cn.jalmerel.bidding.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.ui.presenter.AgreementManager;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.base.WebViwActivity;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.bean.user.UserInfoContent;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;
import cn.jalmerel.bidding.views.FlashLoadingView;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import com.shizhefei.utils.NetworkUtils;

import com.zhy.http.okhttp.OkHttpUtils;

public class BusinessEditionBrifeActivity extends BaseActivity {

    private Button memberButton;
    private Button payButton;
    private WebView webView;

    private RelativeLayout loadingContainer;
    private FlashLoadingView loadingView;
    private BidInfoLoadViewHelper loadViewHelper;

    private void initTitleBar() {
        ((TextView) findViewById(R.id.title_center_text)).setText("企业版");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_edition_brife);
        initTitleBar();
        // Must run before loadPageInfo and initListeners. It assigns the buttons, loadViewHelper
        // and the loading views that the failure path and the listeners use.
        initWebView();
        loadPageInfo();
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so that returning from the login or payment pages reflects
        // the user's current state.
        updateButtons();
    }

    private void loadPageInfo() {
        ApiRequest request = new ApiRequest("/jrzb-pub/api/pubInfo/getPageInfo",
                new String[][]{{"type", WebViwActivity.COMPANY_TYPE_CODE + ""}});
        OkHttpUtils.postString().url(request.url).content(request.body).tag(this).build().execute(new NetCallback<URLBean>() {
            @Override
            public void onSuccess(URLBean infoRoot, int id) {
                // With no content or an empty URL, nothing loads. The animation then keeps
                // running, because only onFail or the progress callback stops it.
                if (infoRoot.getJsonContent() != null && !TextUtils.isEmpty(infoRoot.getJsonContent().getUrl())) {
                    String url = infoRoot.getJsonContent().getUrl();
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                showToast(errorMsg);
                loadViewHelper.showFail(new Exception());
                FlashLoadingViewHelper.stopFlashLoding(loadingContainer, loadingView);
            }
        });
    }

    private void initLoadingView(WebView webView) {
        loadingContainer = (RelativeLayout) findViewById(R.id.root_content);
        loadingView = (FlashLoadingView) findViewById(R.id.image);
        loadingView.setImage(com.shizhefei.mvc.mvchelper.R.drawable.web_loading_view);
        loadViewHelper = new BidInfoLoadViewHelper();
        // Retry checks the network again. Offline shows the failure view, while online restarts
        // the animation and requests the page info again.
        loadViewHelper.init(webView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                    loadViewHelper.showFail(new Exception());
                } else {
                    FlashLoadingViewHelper.starFlashLoading(loadingContainer, loadingView);
                    loadPageInfo();
                }
            }
        });
        // Initial state. Offline shows failure and stops the animation right away, but onCreate
        // still calls loadPageInfo afterwards.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            loadViewHelper.showFail(new Exception());
            FlashLoadingViewHelper.stopFlashLoding(loadingContainer, loadingView);
        } else {
            FlashLoadingViewHelper.starFlashLoading(loadingContainer, loadingView);
        }
    }

    private void initWebView() {
        payButton = (Button) findViewById(R.id.pay_button);
        memberButton = (Button) findViewById(R.id.member_button);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // Full progress ends the animation and restores the WebView from any failure view.
                if (newProgress == 100) {
                    // 加载动画
                    FlashLoadingViewHelper.stopFlashLoding(loadingContainer, loadingView);
                    loadViewHelper.restore();
                }
            }
        });
        initLoadingView(webView);
    }

    private void updateButtons() {
        if (GyApplication.instance.isUserLogined()) {
            UserInfoContent user = GyApplication.instance.getUserInfo();
            UserInfoContent userInfo = user;
            int isMatchTime = userInfo.getIsValidityTime();
            // Ordinary users, with a package type of 0 or less, see only the pay button. The
            // second if block below never matches them.
            if (userInfo.getPricingPackageType() <= 0) { //代表普通用户
                memberButton.setVisibility(View.GONE);
                payButton.setVisibility(View.VISIBLE);
            } else if (isMatchTime == 1 && userInfo.getPricingPackageType() > 0
                    && userInfo.getUserId() != (userInfo.getCompanyUserId())) { // 代表已购买子账号,时间在有效期内
                /*企业子账号，权限不变*/
                memberButton.setVisibility(View.GONE);
                payButton.setVisibility(View.GONE);
            }
            // The first block covers a valid sub-account, and this block covers an expired
            // sub-account or the main account. For example, type 2, validity 1, userId 5 and
            // companyUserId 9 hide both buttons. The same user with validity 0 shows only the pay
            // button. With userId equal to companyUserId, both buttons show. A sub-account whose
            // validity is neither 0 nor 1 keeps its previous visibility.
            if (isMatchTime == 0 && userInfo.getPricingPackageType() > 0
                    && userInfo.getUserId() != (userInfo.getCompanyUserId())) {// 代表已购买子账号,过期
                memberButton.setVisibility(View.GONE);
                payButton.setVisibility(View.VISIBLE);
            } else if (userInfo.getPricingPackageType() > 0 && userInfo.getUserId() == (userInfo.getCompanyUserId())) {
                /*代表已企业主账号*/
                memberButton.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
            }
        } else { // 代表未登录
            memberButton.setVisibility(View.GONE);
            payButton.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        memberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Member management needs a user. Without one, the login page opens instead.
                launchIfLoggedIn(MemberOfBusinessEditionActivity.class);
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusinessEditionBrifeActivity.this, PayMainActivity.class);
                // PayType 2 is the same value that BusinessEditionActivity forwards with.
                intent.putExtra("PayType", 2);
                startActivity(intent);
            }
        });
    }

    private void launchIfLoggedIn(Class<?> clz) {
        UserInfoContent userInfo = GyApplication.instance.getUserInfo();
        // Treats any non-null user info as logged in, while updateButtons asks isUserLogined.
        boolean isLogin = userInfo != null;
        if (isLogin) {
            startActivity(new Intent(getApplicationContext(), clz));
        } else {
            AgreementManager.getInstance().openLoginPage(this);
        }
    }

}
