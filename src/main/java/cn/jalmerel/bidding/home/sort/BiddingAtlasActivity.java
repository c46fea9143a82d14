/*
 * Hosts a graph page in a WebView whose title and URL come from intent extras keyed by this
 * class's simple and canonical names. When memberType is -1 a non-cancelable member prompt appears
 * over the page; its open button asks the server for a sample graph URL and, on success,
 * relaunches this activity with that URL and finishes the current one, while its other button
 * opens the pay center. The WebView hands WeChat and Alipay scheme links to other apps, sends a
 * Referer header on WeChat Pay pages, and loads every other link in place. On destroy it asks the
 * application to reload user info.
 */
package cn.jalmerel.bidding.home.sort;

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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bidding.api.ApiRequest;
import app.net.callback2.NetCallback;
import app.util.ToastUtils;
import app.util.WebEventHandler;
import app.util.WebViewUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.URLBean;
import cn.jalmerel.bidding.user.paycenter.PayMainActivity;
import cn.jalmerel.bidding.views.FlashLoadingView;
import cn.jalmerel.bidding.views.bottomdialog.MemberPromptDialog;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import cn.jalmerel.bidding.R;
import com.shizhefei.utils.NetworkUtils;

import okhttp3.Call;
import okhttp3.Request;

import java.util.HashMap;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

public class BiddingAtlasActivity extends BaseActivity {

    private RelativeLayout loadingLayout;

    private FlashLoadingView flashLoadingView;

    private BidInfoLoadViewHelper loadViewHelper;

    private WebView webView;

    private FrameLayout container;


    private String url;

    private View headerView;

    private String pageTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidding_atlas);
        // pageTitle also selects the request type in fetchGraphUrl and fills the prompt text, so
        // it is read before the dialog is built.
        pageTitle = getIntent().getStringExtra(BiddingAtlasActivity.class.getSimpleName());
        url = getIntent().getStringExtra(BiddingAtlasActivity.class.getCanonicalName());
        // Only -1 triggers the prompt; a missing extra defaults to 0, as in the relaunch from
        // fetchGraphUrl, so the relaunched page opens without it.
        int memberType = getIntent().getIntExtra("memberType", 0);

        initTitleBar();

        // The prompt is shown before the views exist, and the page underneath still loads without
        // waiting for the dialog.
        if (-1 == memberType) {
            showTipDialog();
        }
        initViews();
        loadPageUrl();
    }

    private void initTitleBar() {
        TextView title = findViewById(R.id.tv_ctb_name);
        title.setText(pageTitle);

        findViewById(R.id.head_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Asks the application to reload user info from the server, with no callback, each time
        // this page closes; the WebView is released afterwards, before super.onDestroy.
        GyApplication.instance.loadUserInfoFromHttp(null);
        WebViewUtils.release(webView);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    private void loadPageUrl(){
        // A null or empty URL loads nothing, which leaves the loading animation running because
        // only page progress stops it.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
    private void initLoadingView() {
        loadingLayout = findViewById(R.id.loadingLayout);
        flashLoadingView = findViewById(R.id.flashLoadingView);
        flashLoadingView.setImage(R.drawable.web_loading_view);
        loadViewHelper = new BidInfoLoadViewHelper();
        // Retry handler of the failure view: without network it shows the failure again, otherwise
        // it restarts the animation and reloads the stored url.
        loadViewHelper.init(container, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                    loadViewHelper.showFail(new Exception());
                } else {
                    FlashLoadingViewHelper.starFlashLoading(loadingLayout, flashLoadingView);
                    loadPageUrl();
                }
            }
        });
        // Initial state: no network shows the failure view and stops the animation at once;
        // otherwise the animation runs until progress reaches 100.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            loadViewHelper.showFail(new Exception());
            FlashLoadingViewHelper.stopFlashLoding(loadingLayout, flashLoadingView);
        } else {
            FlashLoadingViewHelper.starFlashLoading(loadingLayout, flashLoadingView);
        }
    }

    private void initViews() {
        // The container receives a code-created WebView before initLoadingView, which initialises
        // the load-view helper on that same container.
        container = (FrameLayout) findViewById(R.id.activity_analysis_root);
        headerView = findViewById(R.id.head_parent_line);
        webView = new WebView(this);
        container.addView(webView);
        initWebView();
        initLoadingView();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置WebView是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用，默认是false，不使用内置变焦机制。
        webSettings.setBuiltInZoomControls(true);
        // 是否使用屏幕上的缩放控件来显示变焦
        webSettings.setDisplayZoomControls(false);
        //设置是否支持DOM存储接口
        webSettings.setDomStorageEnabled(true);
        //JavaScript窗口是否允许打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        //设置是否支持Zoom
        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.addJavascriptInterface(new AtlasJsBridge(), "jsBridge");
        // The page is always fetched from the network, never from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {
            // Referer sent with the next WeChat Pay page load; it starts as this fixed value and
            // afterwards holds the last such URL loaded.
            private String referer = "http://app.example";

            private boolean checkWeixin(String url) {
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // If no app handles the scheme, startActivity throws, and returning true in the
                // catch still keeps the WebView from trying to load the scheme itself.
                try {
                    if (checkWeixin(url)) {
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // WeChat Pay URLs are loaded with an explicit Referer and then remembered as the
                // next one; for example a first tenpay URL A is sent with the initial value, and a
                // following tenpay URL B is sent with A.
                if (url.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", this.referer);
                    view.loadUrl(url, extraHeaders);
                    this.referer = url;
                    return true;
                }
                // Every other URL is loaded in this same WebView, and returning true tells the
                // WebView the load has been handled here.
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Mixed-content mode exists only from API 21, hence the check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // This client replaces the plain WebChromeClient set earlier, so it is the one in effect;
        // full progress stops the animation and calls restore on the load-view helper.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    FlashLoadingViewHelper.stopFlashLoding(loadingLayout, flashLoadingView);
                    loadViewHelper.restore();
                }
            }
        });
    }

    /**
     * Exposed to page scripts as "jsBridge"; getData forwards the event JSON to WebEventHandler
     * with this activity as context and ignores successBack.
     */
    public class AtlasJsBridge {
        @JavascriptInterface
        public void getData(String eData, int successBack) {
            WebEventHandler.handleEventJson(BiddingAtlasActivity.this, eData);

        }
    }

    /**
     * Builds the member prompt: it is set not cancelable, its text starts with pageTitle, and its
     * cancel callback finishes this activity.
     */
    public void showTipDialog() {
        MemberPromptDialog memberPrompt = new MemberPromptDialog();
        memberPrompt.setCancelable(false);
        memberPrompt.setContent(pageTitle + "为示例平台会员套餐，" + "开通VIP 查看更多企业分析");
        memberPrompt.setActivity(this);
        memberPrompt.setHorizontal(true);
        memberPrompt.show(getSupportFragmentManager());
        memberPrompt.setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ok listener tells the buttons apart by view id: tv_vip_open fetches the
                // sample graph URL and tv_bottom_cancel opens the pay center; any other id does
                // nothing.
                switch (view.getId()) {
                    case R.id.tv_vip_open:
                        fetchGraphUrl(memberPrompt);
                        break;
                    case R.id.tv_bottom_cancel:
                        startActivity(new Intent(BiddingAtlasActivity.this, PayMainActivity.class));
                        break;
                }
            }
        });
        memberPrompt.setOnCancelClickListener(new MemberPromptDialog.OnCancelClickListener() {
            @Override
            public void onClick() {
                BiddingAtlasActivity.this.finish();
            }
        });
    }

    private void fetchGraphUrl(final MemberPromptDialog memberPrompt) {
        // Type 1 is sent for the title "招标图谱" and 2 for any other title; pageTitle must be
        // non-null here because equals is called on it.
        int type = 2;
        if (pageTitle.equals("招标图谱")) {
            //招标图谱
            type = 1;
        }
        ApiRequest request = new ApiRequest("/jrzb-enterprise/api/enterpriseRelation/getEnterpriseRelationGraphUrlExample", new String[][]{{"type", String.valueOf(type)}});
        // The body built by ApiRequest is posted as a string to its url, and the callbacks below
        // handle the outcome.
        OkHttpUtils.postString().url(request.url).content(request.body).build().execute(new NetCallback<URLBean>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onFail(String errCode) {
                ToastUtils.showToast(GyApplication.instance, errCode);
                memberPrompt.dismiss();
                BiddingAtlasActivity.this.finish();
            }

            @Override
            public void onFail(String message, int statusCode) {
                super.onFail(message, statusCode);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport error only shows a toast, falling back to toString when the
                // exception has no message; the prompt is left open.
                ToastUtils.showToast(GyApplication.instance, e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onSuccess(URLBean baseBean, int id) {
                // A usable URL relaunches this activity with the same title and the new URL but no
                // memberType, so the new page loads the graph without a prompt; with no URL
                // nothing is opened. Either way the prompt is dismissed and this page finishes.
                if (baseBean.getJsonContent() != null && !TextUtils.isEmpty(baseBean.getJsonContent().getUrl())) {
                    startActivity(new Intent(BiddingAtlasActivity.this, BiddingAtlasActivity.class)
                            .putExtra(BiddingAtlasActivity.class.getSimpleName(), pageTitle)
                            .putExtra(BiddingAtlasActivity.class.getCanonicalName(), baseBean.getJsonContent().getUrl()));
                }
                memberPrompt.dismiss();
                BiddingAtlasActivity.this.finish();

            }
        });
    }
}
