/*
 * Runs as an RxJava Consumer, typically a timer tick whose Long value is ignored. If
 * LibraryDetailActivity's page is still loading, it gives up on the load: it pauses WebView
 * timers, stops loading, restores the status layout when one exists, and stops the flash loading
 * animation.
 */
package app.ui.task;

import android.webkit.WebView;

import cn.jalmerel.bidding.home.LibraryDetailActivity;
import cn.jalmerel.bidding.home.LibraryDetailActivity.WebClient;
import cn.jalmerel.bidding.views.helper.FlashLoadingViewHelper;

import io.reactivex.rxjava3.functions.Consumer;

public class WebLoadTimeoutAction implements Consumer<Long> {

    public final WebClient holder;
    public final WebView webView;

    public WebLoadTimeoutAction(WebClient holder, WebView webView) {
        this.holder = holder;
        this.webView = webView;
    }

    @Override
    public void accept(Long aLong) {
        // A progress of 100 means the page has finished, and then nothing happens. At 70, for
        // example, loading is aborted.
        if (webView.getProgress() < 100) {
            // WebView.pauseTimers pauses layout, parsing and JavaScript timers for every WebView
            // in the process, not just this one.
            webView.pauseTimers();
            webView.stopLoading();

            // The status layout may be absent, and restore is called only when the getter returns
            // an object.
            if (LibraryDetailActivity.getStatusLayout(holder.activity) != null) {
                LibraryDetailActivity.getStatusLayout(holder.activity).restore();
            }

            FlashLoadingViewHelper.stopFlashLoding(
                    LibraryDetailActivity.getLoadingContainer(holder.activity),
                    LibraryDetailActivity.getLoadingIcon(holder.activity)
            );
        }
    }
}
