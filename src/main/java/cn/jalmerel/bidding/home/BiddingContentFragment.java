package cn.jalmerel.bidding.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.task.BiddingContentMeasureTask;
import app.ui.task.BiddingContentPermissionGrantTask;
import app.util.WebViewUtils;

/**
 * A notice's HTML content (URL in the argument under this class's simple name) in a WebView that
 * takes the height of the page, for use inside a scrolling screen. After each load, and whenever
 * the page calls heightBridge.resize(), BiddingContentMeasureTask sets the height; a page still
 * under 100 px two seconds later is reloaded by BiddingContentResizeTask.
 */
public class BiddingContentFragment extends Fragment {
    public WebView webView;
    public HeightBridge heightBridge;

    public static WebView getWebView(BiddingContentFragment fragment) {
        return fragment.webView;
    }

    /** Fits the page's images to the view's width, so the measured height is the shown one. */
    public static void injectImageStyleFrom(BiddingContentFragment fragment) {
        fragment.webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}})()");
    }

    public static void reloadWebViewFrom(BiddingContentFragment fragment) {
        fragment.webView.reload();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        heightBridge = new HeightBridge();
        webView.addJavascriptInterface(heightBridge, "heightBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                heightBridge.resize();
            }
        });
        webView.setWebChromeClient(new ChromeClient());
        String url = getArguments() == null ? null : getArguments().getString(BiddingContentFragment.class.getSimpleName());
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    @Override
    public void onDestroyView() {
        WebViewUtils.release(webView);
        super.onDestroyView();
    }

    /** Measures the page again on the UI thread; the page may call it after changing its content. */
    public class HeightBridge {
        public final BiddingContentFragment fragment = BiddingContentFragment.this;

        @JavascriptInterface
        public void resize() {
            webView.post(new BiddingContentMeasureTask(this));
        }
    }

    /** Denies the page's permission requests (BiddingContentPermissionGrantTask). */
    public class ChromeClient extends WebChromeClient {
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            webView.post(new BiddingContentPermissionGrantTask(this, request));
        }
    }
}
