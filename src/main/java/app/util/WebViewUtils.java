package app.util;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Tears a WebView down when its screen goes away, so it does not keep the page alive.
 */
public abstract class WebViewUtils {

    public static void release(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
