/*
 * Loads a page in a WebView and waits for that page's script to report a result through a
 * JavaScript bridge, then returns it to the caller as an activity result. onCreate takes the URL
 * from the launching intent and finishes at once if it is empty. Otherwise initWebView configures
 * the view, error handling and the bridge before loading the URL. JsBridge.getData passes the
 * page's values to finishWithResult, which decides whether to return RESULT_OK with an intent or
 * simply to close.
 */
package cn.jalmerel.bidding.user;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.presenter.VerificationIntentFactory;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import cn.jalmerel.bidding.GyApplication;
import cn.jalmerel.bidding.R;

import com.shizhefei.utils.NetworkUtils;

public class VerificationActivity extends AppCompatActivity {

    public WebView webView;
    public WebSettings webSettings;
    public String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_verification);
        setStatusBar();
        // The URL extra is keyed by this class's simple name. A null or empty value ends the
        // activity before any WebView setup runs.
        url = getIntent().getStringExtra(VerificationActivity.class.getSimpleName());
        webView = findViewById(R.id.webView);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Without a network connection the activity shows a toast and finishes after a 1000 ms
        // delay. Setup does not return early here, so initWebView still runs during that delay.
        if (!NetworkUtils.hasNetwork(this)) {
            ToastUtils.showToast(GyApplication.instance, getString(R.string.no_connection));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
        initWebView();
    }


    public final void initWebView() {
        // Software rendering combined with a zero colour and zero background alpha makes the
        // WebView transparent, so the layout behind it shows through.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
        webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every visit fetch the page again instead of reusing a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                int error_code = webResourceResponse.getStatusCode();
                // Only the listed status values close the screen after a toast. Any other HTTP
                // error leaves the page open.
                if (400 == error_code || 404 == error_code || 500 == error_code || 502 == error_code || error_code == WebViewClient.ERROR_HOST_LOOKUP
                        || error_code == WebViewClient.ERROR_CONNECT || error_code == WebViewClient.ERROR_TIMEOUT) {//接收到错误反馈
                    ToastUtils.showToast(VerificationActivity.this, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u64cd\u4f5c\uff01");
                    finish();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int error_code, String description, String failingUrl) {
                super.onReceivedError(webView, error_code, description, failingUrl);
                // The same list of codes is checked in the older error callback, so both paths
                // close the screen on the same values.
                if (400 == error_code || 404 == error_code || 500 == error_code || 502 == error_code || error_code == WebViewClient.ERROR_HOST_LOOKUP
                        || error_code == WebViewClient.ERROR_CONNECT || error_code == WebViewClient.ERROR_TIMEOUT) {//接收到错误反馈
                    ToastUtils.showToast(VerificationActivity.this, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u64cd\u4f5c\uff01");
                    finish();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true after loading the URL here keeps every navigation inside this
                // WebView rather than handing it to another app.
                webView.loadUrl(url);
                return true;
            }


        });
        webSettings.setJavaScriptEnabled(true);
        // Page script reaches getData as jsBridge.getData(url, flag). JavaScript must be enabled
        // on the line above for the page to call it.
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");
        webView.loadUrl(url);
    }

    public class JsBridge {
        @JavascriptInterface
        public void getData(String url, int flag) {
            System.out.println(url);
            handleJsResult(url, flag);
        }
    }

    public final void finishWithResult(String url, int flag) {
        // Flag 0 with a non-empty url returns RESULT_OK carrying an intent built from that url.
        // Flag 2 closes the screen without setting a result. Any other flag, or flag 0 with an
        // empty url, leaves the activity open.
        if (flag == 0) {
            if (!TextUtils.isEmpty(url)) {
                setResult(Activity.RESULT_OK, VerificationIntentFactory.buildVerificationIntent(url));
                finish();
                return;
            }
        } else if (2 == flag) {
            finish();
        }
    }

    private void handleJsResult(String url, int flag) {
        finishWithResult(url, flag);
    }

    public void setStatusBar() {
        StatusBarUtils.setLightStatusBar(this);
    }
}
