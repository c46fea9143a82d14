/*
 * Shows one of several content pages chosen by an int page type from the intent, titled by an
 * extra and rendered in a WebView built in code. loadContent picks the source. Types 10–19 load
 * PREVIEW_URL plus an index, types 20 and up load the WEB_URL extra when present, and every other
 * case posts the type to a page-info API and renders the HTML content or URL it returns. Every
 * link navigation inside the page is intercepted and turned into a bottom dialog offering copy or
 * open externally. The member-agreement type also gets a share menu that shares webUrl with a
 * fixed message. A loading animation and a fail/retry view are started on init and cleared when
 * progress reaches 100.
 */
package cn.jalmerel.bidding.base;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.ShareHelper;
import app.util.WebEventHandler;
import app.util.WebViewUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.user.ContactUsActivity;
import cn.jalmerel.bidding.views.FlashLoadingView;
import cn.jalmerel.bidding.views.bottomdialog.BottomListDialog;
import cn.jalmerel.bidding.views.bottomdialog.ShareBottomDialog;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import cn.jalmerel.bidding.R;
import com.shizhefei.utils.NetworkUtils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class WebViwActivity extends BaseActivity {
    /**
     * Page type codes. loadContent treats 10–19 as preview indexes and 20 and up as direct-URL
     * types when WEB_URL is supplied.
     */
    public static int REGISTER_TYPE_CODE = 1;//用户注册协议
    public static int HELP_TYPE_CODE = 2;//帮助中心
    public static int INVOICE_TYPE_CODE = 3;//开票说明
    public static int COMPANY_TYPE_CODE = 4;//关于我们
    public static int COUPON_TYPE_CODE = 5;//优惠券
    public static int BIDDING_TYPE_CODE = 6;//标讯页
    public static int PRIVACY_TYPE_CODE = 7;//隐私设置（用户服务协议）
    public static int EXPORT_EXPLAIN_TYPE_CODE = 31;//导出说明
    public static int MEMBER_RIGHTS_CODE = 22;//会员权益
    public static int MEMBER_AGREEMENT_CODE = 23;//会员协议
    public static int OTHER_TYPE_CODE = 21;
    public static int OPEN_URL_TYPE_CODE = 20;//自定义网页地址
    public static int BIDDING_PREVIEW_TYPE_CODE = 11;//标讯预览
    /**
     * Base string for preview types, which append pageType minus 10 to it.
     */
    public static String PREVIEW_URL = "";
    public static int USER_INFO_CODE = 51;//个人信息
    public static int OTHER_SDK_CODE = 52;
    public WebView webView;
    public String title = "示例应用";
    public Button contactButton;
    public int pageType;
    public FrameLayout container;
    public RelativeLayout loadingLayout;
    public FlashLoadingView loadingView;
    public BidInfoLoadViewHelper loadViewHelper;
    /**
     * Direct URL from the "WEB_URL" extra. It is also the link shared from the member-agreement
     * menu.
     */
    public String webUrl;
    public ArrayList<String> domainList;

    @Override
    public String getPageName() {
        return super.getPageName();
    }

    /**
     * Position 0 copies url to the clipboard and position 1 opens it with ACTION_VIEW. If no app
     * can handle that intent, ActivityNotFoundException is caught and a toast is shown.
     */
    public final void showLinkActionDialog(final String url) {
        BottomListDialog bottomMenuDialog = new BottomListDialog();
        bottomMenuDialog.setTitle("选择操作类型");
        bottomMenuDialog.setDataList(new String[]{"复制", "打开该链接"});
        bottomMenuDialog.show(getSupportFragmentManager());
        bottomMenuDialog.setItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(url);
                        showToast("复制成功");
                        break;
                    case 1:
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            showToast(getString(R.string.not_found_the_action_to_open));
                        }
                        break;
                }
            }
        });
    }

    public final void initTitleBar() {
        TextView titleView = findViewById(R.id.tv_title);
        String titleName = title;
        titleView.setText(titleName);
        TextView tvMenu = findViewById(R.id.tv_menu);

        // Only MEMBER_AGREEMENT_CODE (23) shows the share menu item.
        if (MEMBER_AGREEMENT_CODE == pageType) {
            tvMenu.setVisibility(View.VISIBLE);
            tvMenu.setText("分享");
            tvMenu.setOnClickListener(this::onShareClick);

        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_webview);

        title = getIntent().getStringExtra(WebViwActivity.class.getSimpleName());
        // pageType falls back to REGISTER_TYPE_CODE (1) when the extra is missing.
        pageType = getIntent().getIntExtra(WebViwActivity.class.getCanonicalName(), REGISTER_TYPE_CODE);
        webUrl = getIntent().getStringExtra("WEB_URL");
        // The domain list comes from the "LIST_DOMAIN" extra.
        domainList = getIntent().getStringArrayListExtra("LIST_DOMAIN");
        // initViews creates the WebView, so it must come before loadContent. initViews also reads
        // pageType for the contact button, so the extras must be read first.
        initViews();
        initTitleBar();
        loadContent();

    }

    @Override
    public void onDestroy() {
        WebViewUtils.release(webView);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shares only when both webUrl and title are non-empty, and otherwise returns silently. The
     * shared link is webUrl, not the currently displayed page.
     */
    private void showVipDialog(int platform) {
        if (!TextUtils.isEmpty(webUrl)) {
            if (TextUtils.isEmpty(title)) {
                return;
            }
            ShareHelper.shareByPlatform(this, webUrl, platform, "成为会员，畅享更多功能，会员专属特权等您来！", title);
        }
    }

    public final void loadContent() {
        // Example: pageType 11 loads PREVIEW_URL + "1", and 19 loads PREVIEW_URL + "9".
        if (pageType >= 10 && pageType < 20) {
            webView.loadUrl(PREVIEW_URL + (pageType - 10));
            return;
        }
        // A type of 20 or more without WEB_URL falls through to the API. For example, 21 with no
        // URL posts type "21". Types below 10 always use the API.
        if (pageType >= 20 && !TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
            return;
        }
        String url = "/jrzb-pub/api/pubInfo/getPageInfo";
        // The only parameter is the page type, sent as a string.
        ApiRequest request = new ApiRequest(url, new String[][]{{"type", "" + pageType}});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new NetCallback<URLBean>() {
                    @Override
                    public void onFail(String message) {
                        showToast(message);
                        FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
                        loadViewHelper.showFail(new Exception());
                    }

                    @Override
                    public void onSuccess(URLBean result, int requestCode) {
                        // Inline HTML content takes priority over a URL. The content is rendered
                        // with a fixed base URL so relative links resolve against it. When both
                        // are empty, nothing is loaded.
                        if (result.getJsonContent() != null) {
                            if (!TextUtils.isEmpty(result.getJsonContent().getContent())) {
                                webView.loadDataWithBaseURL("https://portal.example", result.getJsonContent().getContent(), "text/html", "utf-8", null);
                            } else if (!TextUtils.isEmpty(result.getJsonContent().getUrl())) {
                                webView.loadUrl(result.getJsonContent().getUrl());
                            }
                        }
                    }
                });
    }

    private void onShareClick(View v) {
        showShareDialog();
    }

    public final void showShareDialog() {
        ShareBottomDialog shareDialog = new ShareBottomDialog();
        shareDialog.show(getSupportFragmentManager());
        // The chosen platform is passed through to showVipDialog, which does the sharing.
        shareDialog.setMenuItemClickListener(platform -> {
            showVipDialog(platform);
        });
    }


    /**
     * The helper wraps container, so this must run after initViews assigns it. With no network the
     * fail view shows and the animation stops at once.
     */
    public final void initLoadingView() {
        loadingLayout = findViewById(R.id.flash_loading_layout);
        loadingView = findViewById(R.id.flash_loading_view);
        loadingView.setImage(R.drawable.web_loading_view);

        loadViewHelper = new BidInfoLoadViewHelper();
        loadViewHelper.init(container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry click checks the network again before restarting the animation and
                // reloading.
                if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                    loadViewHelper.showFail(new Exception());
                    return;
                }
                FlashLoadingViewHelper.starFlashLoading(loadingLayout, loadingView);
                loadContent();
            }
        });
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            loadViewHelper.showFail(new Exception());
            FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
        } else {
            FlashLoadingViewHelper.starFlashLoading(loadingLayout, loadingView);
        }
    }

    public final void initViews() {
        container = findViewById(R.id.fl_container);

        contactButton = findViewById(R.id.bt_contact);
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WebViwActivity.this, ContactUsActivity.class));
            }
        });
        //在标单状态下才显示联系我们
        if (pageType == BIDDING_TYPE_CODE) {
            contactButton.setVisibility(View.VISIBLE);
        }


        // The WebView must exist before initWebSettings, which configures it.
        webView = new WebView(this);
        container.addView(webView);
        initWebSettings();
        initLoadingView();
    }


    public final void initWebSettings() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用js
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//隐藏webview缩放按钮
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setDatabaseEnabled(true);


        // Page scripts reach the bridge as window.jsBridge.
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");
        //缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient());
        // 网页链接及其他地址均弹出操作菜单，不在当前WebView加载
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                // Every link navigation is intercepted and returns true, so clicking links never
                // navigates this WebView. Loads started from code through loadUrl or
                // loadDataWithBaseURL do not pass through this method.
                showLinkActionDialog(url);
                return true;
            }
        });
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // A hardware layer is set here regardless of API level.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 混合内容按兼容模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            //覆写onProgressChanged
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 100 marks a finished load. It also fires after retries and later loads, so the
                // fail view is cleared each time a load completes.
                if (newProgress == 100) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
                    loadViewHelper.restore();
                }
            }
        });
    }


    //定义Javascript方法
    public class JsBridge {
        @JavascriptInterface
        public void getData(String dataStr, int nextIndex) {
            // The raw JSON string is forwarded to WebEventHandler, and nextIndex is not read.
            WebEventHandler.handleEventJson(WebViwActivity.this, dataStr);
        }
    }


}
