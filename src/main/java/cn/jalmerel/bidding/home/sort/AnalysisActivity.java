/*
 * Shows one of three analysis pages in a WebView, picking the title and the analytics page name
 * from the intent's analysis type and company type. onCreate builds the views first (the WebView,
 * then the loading overlay on the same container) and only then reads the extras in initData,
 * which either shows a member prompt in demo mode or loads the given URL. The loading animation
 * starts on create, stops once the page reports full progress, and the retry click on the failure
 * view calls initData again. Page scripts reach the app through the JsBridge object, and both the
 * header tap and the back key finish with RESULT_OK.
 */
package cn.jalmerel.bidding.home.sort;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.datasource.RankDataSource;
import app.ui.listener.PermissionGrantTask;
import app.company.list.AnalysisApi;
import app.util.WebEventHandler;
import app.util.WebViewUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.views.FlashLoadingView;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import cn.jalmerel.bidding.R;
import com.shizhefei.utils.NetworkUtils;

public class AnalysisActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Default analysis type when the intent carries none; getPageName and initData compare
     * analysisType with the literals 1 and 2, which match these values.
     */
    public static int PRODUCT_ANALYSIS_TYPE = 1;
    public static int WINNER_ANALYSIS_TYPE = 2;
    public static int ENTERPRISE_ANALYSIS_TYPE = 3;

    /**
     * 加载 webView
     */
    private WebView webView;
    private FrameLayout container;

    private RelativeLayout loadingLayout;

    private FlashLoadingView flashLoadingView;

    private BidInfoLoadViewHelper loadViewHelper;

    private TextView titleView;

    private int analysisType; //产品分析 1, 中标分析 2, 企业分析 3

    private int companyType;

    @Override
    public String getPageName() {

        // Reads analysisType and companyType, which initData fills, so the name only reflects the
        // intent after onCreate has run. Any type other than 1 or 2 counts as enterprise analysis,
        // split only by whether companyType equals COMPANY_TYPE_101.
        String pageName = "";
        if (1 == analysisType) {
            pageName = "首页-产品分析-详情";
        } else if (2 == analysisType) {
            pageName = "首页-中标分析-详情";
        } else if (RankDataSource.COMPANY_TYPE_101 == companyType) {
            pageName = "首页-企业分析-业主单位（详情）";
        } else {
            pageName = "首页-企业分析-中标单位（详情）";
        }
        return pageName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_analysis);
        initViews();
        initData();
    }

    /**
     * 加载要打开的 网页地址
     */
    private void initData() {
        String showURL = getIntent().getStringExtra("SHOW_URL");
        // The analysis type is keyed by this class's canonical name and defaults to product
        // analysis; companyType defaults to 0.
        analysisType = getIntent().getIntExtra(AnalysisActivity.class.getCanonicalName(), PRODUCT_ANALYSIS_TYPE);
        companyType = getIntent().getIntExtra("companyType", 0);

        boolean isDemo = getIntent().getBooleanExtra("isDemo", false);
        // The title is set before the demo check so a demo page still shows it; for enterprise
        // analysis a companyType matching neither constant gets the generic title.
        if (1 == analysisType) {
            titleView.setText("产品分析");
        } else if (2 == analysisType) {
            titleView.setText("中标分析");
        } else if (RankDataSource.COMPANY_TYPE_101 == companyType) {
            titleView.setText("企业分析-业主单位");
        } else if (RankDataSource.COMPANY_TYPE_102 == companyType) {
            titleView.setText("企业分析-中标单位");
        } else {
            titleView.setText("企业分析");
        }

        // In demo mode the member prompt is shown instead and the URL is never loaded.
        if (isDemo) {
            AnalysisApi.showMemberPrompt(this,analysisType, companyType);
            return;
        }
        // A null or empty URL leaves the WebView blank and the loading animation running, since
        // only page progress stops it.
        if (!TextUtils.isEmpty(showURL)) {
            webView.loadUrl(showURL);
        }

    }

    private void initLoadingView() {
        loadingLayout = findViewById(R.id.loadingLayout);
        flashLoadingView = findViewById(R.id.flashLoadingView);
        flashLoadingView.setImage(R.drawable.web_loading_view);
        loadViewHelper = new BidInfoLoadViewHelper();
        // Retry handler of the failure view: without network it shows the failure again, otherwise
        // it restarts the animation and reruns initData, which rereads the extras and reloads the
        // URL.
        loadViewHelper.init(container, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                    loadViewHelper.showFail(new Exception());
                } else {
                    FlashLoadingViewHelper.starFlashLoading(loadingLayout, flashLoadingView);
                    initData();
                }
            }
        });
        // Initial state: with no network the failure view is shown and the animation stopped at
        // once; otherwise the animation runs until onProgressChanged reports 100.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            loadViewHelper.showFail(new Exception());
            FlashLoadingViewHelper.stopFlashLoding(loadingLayout, flashLoadingView);
        } else {
            FlashLoadingViewHelper.starFlashLoading(loadingLayout, flashLoadingView);
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_ctb_name);
        findViewById(R.id.head_parent).setOnClickListener(this);
        // The WebView is created in code and added to this container before initLoadingView,
        // because the load-view helper is initialised on the same container.
        container = (FrameLayout) findViewById(R.id.activity_analysis_root);
        webView = new WebView(this);
        container.addView(webView);
        initWebView();
        initLoadingView();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置与JS交互的权限
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(2);
        }
        webView.getSettings().setDisplayZoomControls(false);
        // Remote debugging of page content is turned on only in debuggable builds, read from the
        // FLAG_DEBUGGABLE bit of the application flags.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // A failure while setting the text-autosizing layout is caught and printed so the clients
        // below are still installed.
        try {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding; the null check
                // guards only the handler call.
                if (handler != null) {
                    handler.cancel();
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

        });
        webView.setWebChromeClient(new ChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // The request is handed to PermissionGrantTask on the UI thread together with this
                // chrome client; what is granted or denied is decided there.
                runOnUiThread(new PermissionGrantTask(this, request));
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only full progress stops the loading animation and calls restore on the
                // load-view helper.
                if (newProgress == 100) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, flashLoadingView);
                    loadViewHelper.restore();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Tapping the header finishes with RESULT_OK, the same result the back key returns.
        if (R.id.head_parent == view.getId()) {
            setResult(RESULT_OK);
            this.finish();
        }
    }

    /**
     * Chrome client of the analysis page; it denies the page's permission requests.
     */
    public class ChromeClient extends WebChromeClient {
    }

    /**
     * Exposed to page scripts as "jsBridge"; getData forwards the event JSON to WebEventHandler
     * with this activity as context and ignores successBack.
     */
    public class JsBridge {
        @JavascriptInterface
        public void getData(String eData, int successBack) {
            WebEventHandler.handleEventJson(AnalysisActivity.this, eData);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity at once with RESULT_OK instead of stepping back through
            // the WebView's history; every other key goes to the default handling.
            case KeyEvent.KEYCODE_BACK:
                // 返回键操作
                setResult(RESULT_OK);
                finish();
                return true;
            default:
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The WebView is released before super.onDestroy, while the activity is still intact.
        WebViewUtils.release(webView);
        super.onDestroy();
    }
}
