/*
 * The delayed second pass after BiddingContentMeasureTask found a short WebView. It re-measures
 * and only ever grows the height. If the WebView is still short both by measurement and on screen,
 * it reloads it through BiddingContentFragment.
 */
package app.ui.task;

import android.view.ViewGroup;

import cn.jalmerel.bidding.home.BiddingContentFragment;

public class BiddingContentResizeTask implements Runnable {

    public final BiddingContentMeasureTask parent;
    /**
     * The height from the first measurement. It is always below 100, because the parent posts this
     * task only in that case.
     */
    public final int minHeight;
    public final ViewGroup.LayoutParams layoutParams;

    public BiddingContentResizeTask(BiddingContentMeasureTask parent, int minHeight, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.minHeight = minHeight;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        BiddingContentFragment.getWebView(parent.holder.fragment).measure(0, 0);
        int newHeight = BiddingContentFragment.getWebView(parent.holder.fragment).getMeasuredHeight();

        // Height only grows. With minHeight 80, a newHeight of 60 leaves the layout alone, while
        // 600 sets it to 600.
        if (newHeight > minHeight) {
            layoutParams.height = newHeight;
            BiddingContentFragment.getWebView(parent.holder.fragment).setLayoutParams(layoutParams);
        }

        // A reload needs both the fresh measurement and the current on-screen height to be under
        // 100. For example, newHeight 60 with getHeight 80 reloads, while newHeight 60 with
        // getHeight 120 does not.
        if(newHeight < 100 && BiddingContentFragment.getWebView(parent.holder.fragment).getHeight() < 100) {
            BiddingContentFragment.reloadWebViewFrom(parent.holder.fragment);
        }
    }
}
