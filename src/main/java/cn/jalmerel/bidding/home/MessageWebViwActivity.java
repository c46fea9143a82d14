/*
 * Shows one message inside a WebView that is built in code and placed into a layout container.
 * onCreate reads the message id and inline HTML from the intent, builds the views, then
 * loadContent picks the source. An id of 0 renders the inline HTML. Any other id posts a detail
 * request whose reply loads either a remote URL or an HTML body with a title and time header. A
 * flashing overlay and a fail/retry helper share the container; the overlay stops at full page
 * progress or on request failure. Page scripts reach the app through a JSON bridge.
 */
package cn.jalmerel.bidding.home;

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
import app.util.WebEventHandler;
import app.util.WebViewUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.base.BaseActivity;
import cn.jalmerel.bidding.bean.common.MessageEventBean;
import cn.jalmerel.bidding.bean.common.MessageEventRoot;
import cn.jalmerel.bidding.views.FlashLoadingView;
import cn.jalmerel.bidding.views.helper.BidInfoLoadViewHelper;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import cn.jalmerel.bidding.R;
import com.shizhefei.utils.NetworkUtils;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

import java.util.HashMap;
import java.util.Map;

public class MessageWebViwActivity extends BaseActivity {
    /**
     * Created in initViews rather than inflated, so initWebView and every load must run after
     * initViews.
     */
    public WebView webView;
    public FrameLayout webContainer;
    /**
     * Wraps webContainer to show a failure state; its click listener is the retry path back into
     * loadContent.
     */
    public BidInfoLoadViewHelper loadViewHelper;
    public RelativeLayout loadingContainer;
    public FlashLoadingView flashLoadingView;
    public TextView titleView;
    public TextView timeView;
    public Button actionButton;
    public String messageTitle;
    // HTML content shown when no message id is given
    public String webUrl;

    public class WebJsBridge {

        @JavascriptInterface
        public void getData(String data, int position) {
            try {
                WebEventHandler.handleEventJson(MessageWebViwActivity.this, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Defaults to 0 when the intent has no id extra, and 0 selects the inline HTML path in
     * loadContent.
     */
    public int messageId;

    public final void initTitleBar() {
        final TextView title = (TextView) findViewById(R.id.title_name);
        title.setText("详情");

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_message_content);
        // Extras are keyed by this class's simple and canonical names, so the launching code must
        // use the same keys.
        messageTitle = getIntent().getStringExtra(MessageWebViwActivity.class.getSimpleName());
        messageId = getIntent().getIntExtra(MessageWebViwActivity.class.getCanonicalName(), 0);
        webUrl = getIntent().getStringExtra("WEB_URL");
        // initViews must come before loadContent because it creates the WebView and starts or
        // fails the overlay.
        initViews();

        initTitleBar();
        loadContent();
    }

    @Override
    public void onDestroy() {
        // Asks the application to reload user info with no callback before the WebView is released
        // and the activity is torn down.
        GyApplication.instance.loadUserInfoFromHttp(null);
        WebViewUtils.release(webView);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates, so the back key closes the activity instead of stepping back through web
        // history.
        return super.onKeyDown(keyCode, event);
    }

    public final void loadContent() {
        if (messageId == 0) {
            if (!TextUtils.isEmpty(webUrl)) {
                // webUrl holds markup, not an address; the base URL gives relative links inside it
                // an origin. If webUrl is empty, nothing is loaded.
                webView.loadDataWithBaseURL("https://bidding.example", webUrl, "text/html", "utf-8", null);
            }
        } else {
            readMessageDetails(messageId);
        }
    }

    public final void initLoadingViews() {
        titleView = findViewById(R.id.message_title);
        timeView = findViewById(R.id.message_time);
        loadingContainer = findViewById(R.id.flash_loading_container);
        flashLoadingView = findViewById(R.id.flash_loading_view);
        flashLoadingView.setImage(R.drawable.web_loading_view);
        loadViewHelper = new BidInfoLoadViewHelper();
        // Retry checks the network first; with no connection it shows the failure again without
        // restarting the overlay.
        loadViewHelper.init(webContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
                    loadViewHelper.showFail(new Exception());
                    return;
                }

                FlashLoadingViewHelper.starFlashLoading(loadingContainer, flashLoadingView);
                loadContent();
            }
        });

        // Sets the initial state: offline shows the failure at once and stops the overlay, online
        // starts it and waits for page progress to stop it.
        if (!NetworkUtils.hasNetwork(GyApplication.instance)) {
            loadViewHelper.showFail(new Exception());
            FlashLoadingViewHelper.stopFlashLoding(loadingContainer, flashLoadingView);
        } else FlashLoadingViewHelper.starFlashLoading(loadingContainer, flashLoadingView);
    }

    public final void initViews() {
        webContainer = (FrameLayout) findViewById(R.id.web_layout_content);
        actionButton = (Button) findViewById(R.id.action_button);

        // Uses the activity as context, so release in onDestroy is needed to drop it with the
        // activity.
        webView = new WebView(this);
        webContainer.addView(webView);
        initWebView();

        initLoadingViews();
    }

    public void readMessageDetails(int messageRecordId) {
        // The id is sent as a string parameter, e.g. 42 becomes "42".
        ApiRequest p = new ApiRequest("/jrzb-user/api/message/getMessageRecordDetail", new String[][]{
                {"messageRecordId", "" + messageRecordId}});
        OkHttpUtils.postString().url(p.url).content(p.body).build()
                .execute(new NetCallback<MessageEventRoot>() {
                    @Override
                    public void onSuccess(MessageEventRoot messageEventRoot, int statusCode) {
                        // showUrl takes precedence over content. If the bean is null or both
                        // fields are empty, no load starts and the views keep their state.
                        MessageEventBean bean = messageEventRoot.getJsonContent();
                        if (bean != null) {
                            if (!TextUtils.isEmpty(bean.getShowUrl())) {
                                // A remote page supplies its own header, so the native title and
                                // time rows are hidden.
                                webView.loadUrl(bean.getShowUrl());
                                timeView.setVisibility(View.GONE);
                                titleView.setVisibility(View.GONE);
                            } else if (!TextUtils.isEmpty(bean.getContent())) {
                                // The inline body gets the native header filled from the bean and
                                // shown.
                                titleView.setText(bean.getTitle());
                                timeView.setText(bean.getCreateTime());
                                timeView.setVisibility(View.VISIBLE);
                                titleView.setVisibility(View.VISIBLE);

                                webView.loadDataWithBaseURL("https://bidding.example", bean.getContent(), "text/html", "utf-8", null);
                            }
                        }
                    }

                    @Override
                    public void onAfter(int finalPosition) {
                        super.onAfter(finalPosition);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onFail(String content) {
                        // The server text becomes the failure message, and the overlay is stopped
                        // here because no page load will report progress.
                        loadViewHelper.showFail(new Exception(content));
                        FlashLoadingViewHelper.stopFlashLoding(loadingContainer, flashLoadingView);

                    }
                });
    }

    public final void initWebView() {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);             //设置支持缩放
        settings.setDisplayZoomControls(false);            //隐藏webview缩放按钮
        settings.setDomStorageEnabled(true);               //开启DOM storage API 功能
        settings.setJavaScriptCanOpenWindowsAutomatically(true);    //支持通过JS打开新窗口
        settings.setAllowFileAccess(true);              //设置允许访问文件数据
        settings.setSupportZoom(true);           // 支持缩放
        settings.setDatabaseEnabled(true);
        // Must be added before any load so scripts in the first page can call it.
        webView.addJavascriptInterface(new WebJsBridge(), "jsBridge");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Replaced by the client set at the end of this method, so only the progress-tracking
        // client is active.
        webView.setWebChromeClient(new WebChromeClient() {
        });
        webView.setWebViewClient(new WebViewClient() {
            // Starts at a fixed value, then becomes each matched URL after it loads, so the next
            // matching load sends the previous one as its Referer.
            String referer = "http://bidding.example";
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // These app schemes are handed to the system as ACTION_VIEW intents. If no app
                    // handles one, startActivity throws, and the catch still returns true so the
                    // WebView never tries to open the scheme itself.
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
                // A substring match, so the host may appear anywhere in the URL, not only at its
                // start.
                if (url.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", referer);
                    view.loadUrl(url, extraHeaders);
                    referer = url;
                } else {
                    view.loadUrl(url);
                }
                // Every URL is consumed here and reloaded through loadUrl, so all navigation stays
                // inside this WebView.
                return true;

            }
        });
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // KitKat and later use the Chromium WebView, which is drawn on a hardware layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // chromium, enable hardware acceleration

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // older android version, disable hardware acceleration
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load some HTTP subresources instead of blocking all of them.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {
                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress) {
                                           super.onProgressChanged(view, newProgress);
                                           // Only full progress stops the overlay and clears the
                                           // failure view. Partial progress leaves both in place,
                                           // so a page that never reaches 100 keeps the overlay
                                           // showing.
                                           if (newProgress == 100) {
                                               FlashLoadingViewHelper.stopFlashLoding(loadingContainer, flashLoadingView);
                                               loadViewHelper.restore();
                                           }
                                       }
                                   }

        );
    }
}
