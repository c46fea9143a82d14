/*
 * Shows one web page whose title and URL arrive as Intent extras keyed by this class's simple and
 * canonical names. onCreate builds the WebView in code, configures it, wires a loading animation
 * and a fail/retry view around the container, and then loads the URL. The WebViewClient records
 * each started page's host in pageHost. The JavaScript bridge compares that host with the intent
 * URL's host before passing event JSON to WebEventHandler. Reaching full progress stops the
 * animation and restores the content view, and on destroy user info is reloaded and the WebView
 * released.
 */
package cn.jalmerel.bidding.base;

import android.content.Intent;
import android.graphics.Bitmap;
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

import app.util.WebEventHandler;
import app.util.WebViewUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.user.ContactUsActivity;
import cn.jalmerel.bidding.views.FlashLoadingView;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import cn.jalmerel.bidding.R;
import com.shizhefei.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 独立的webview网页组件
 * 只支持加载网页在使用
 */
public class UserWebViwActivity extends BaseActivity {
    public WebView webView;
    public String title;
    public String url;
    public Button contactButton;
    public FrameLayout webContainer;
    public RelativeLayout loadingLayout;
    public FlashLoadingView loadingView;
    public BidInfoLoadViewHelper loadViewHelper;
    private volatile String pageHost;

    public final void initTitleBar() {
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Does nothing when url is null or empty, so the retry click also has no effect in that case.
     */
    public final void loadUrl() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Must run after webContainer is assigned, because the helper wraps that container. With no
     * network it shows the fail view and stops the animation at once. Otherwise the animation runs
     * until onProgressChanged reports 100.
     */
    public final void initLoadingView() {
        loadingLayout = findViewById(R.id.flash_loading_layout);
        loadingView = findViewById(R.id.flash_loading_view);
        loadingView.setImage(R.drawable.web_loading_view);

        loadViewHelper = new BidInfoLoadViewHelper();
        loadViewHelper.init(webContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry click checks the network again, so a tap while still offline only
                // shows the fail view again.
                if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                    loadViewHelper.showFail(new Exception());
                    return;
                }
                FlashLoadingViewHelper.starFlashLoading(loadingLayout, loadingView);
                loadUrl();
            }
        });
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            loadViewHelper.showFail(new Exception());
            FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
        } else {
            FlashLoadingViewHelper.starFlashLoading(loadingLayout, loadingView);
        }
    }


    /**
     * The WebView is created and added before initWebSettings, which dereferences it, and
     * initLoadingView needs webContainer set first.
     */
    public final void initViews() {
        webContainer = findViewById(R.id.fl_container);

        contactButton = findViewById(R.id.bt_contact);
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserWebViwActivity.this, ContactUsActivity.class));
            }
        });


        webView = new WebView(this);
        webContainer.addView(webView);
        initWebSettings();
        initLoadingView();
    }

    @Override
    public void onDestroy() {
        // User info is refreshed from the network when the page closes, before the WebView is
        // released.
        GyApplication.instance.loadUserInfoFromHttp(null);
        WebViewUtils.release(webView);
        super.onDestroy();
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
        //设置不用系统浏览器打开,直接显示在当前WebView
        webView.setWebViewClient(new WebViewClient() {

            // Starts with a fixed value. Each intercepted payment-host URL then becomes the
            // Referer sent with the next one.
            public String referer = "http://portal.example";

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A null URL clears pageHost, so the bridge ignores calls until a page with a host
                // starts.
                pageHost = url == null ? null : Uri.parse(url).getHost();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Starting an activity for a scheme no installed app handles throws. The catch
                // still returns true, so the WebView never tries to load the custom scheme itself.
                try {   //检测支付方式
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                } catch (Exception e) {
                    return true;
                }


                // Example: the first matching URL is loaded with the initial referer, then stored.
                // A second matching URL is sent with the first one as its Referer.
                if (url.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", referer);
                    view.loadUrl(url, extraHeaders);
                    referer = url;
                    return true;
                }
                // Every other link is loaded in this same WebView rather than in an external
                // browser.
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // Hardware layers are used on API 19 and above and software layers below it.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // 以兼容模式加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            //覆写onProgressChanged
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 100 marks a finished load. It also fires for each later navigation, so the
                // animation and the fail view are cleared after retries too.
                if (newProgress == 100) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, loadingView);
                    loadViewHelper.restore();
                }
            }
        });
    }

    public class JsBridge {

        @JavascriptInterface
        public void getData(String dataStr, int nextIndex) {
            String host = pageHost;
            if (host == null || url == null || !host.equals(Uri.parse(url).getHost())) {
                return;
            }

            WebEventHandler.handleEventJson(UserWebViwActivity.this, dataStr);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_webview);

        // Callers must put the title under the simple class name and the URL under the canonical
        // class name.
        title = getIntent().getStringExtra(UserWebViwActivity.class.getSimpleName());
        url = getIntent().getStringExtra(UserWebViwActivity.class.getCanonicalName());

        // The WebView exists only after initViews, so loadUrl must come after it.
        initViews();
        initTitleBar();
        loadUrl();

    }
}
