/*
 * Sizes BiddingContentFragment's WebView to its measured content height. It then asks the fragment
 * to inject image styling. If the height is under 100 pixels, it posts a BiddingContentResizeTask
 * to re-measure two seconds later, carrying this height and the same LayoutParams.
 */
package app.ui.task;

import android.view.ViewGroup;

import cn.jalmerel.bidding.home.BiddingContentFragment;
import cn.jalmerel.bidding.home.BiddingContentFragment.HeightBridge;

public class BiddingContentMeasureTask implements Runnable {

    public final HeightBridge holder;

    public BiddingContentMeasureTask(HeightBridge holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // A spec of 0 means UNSPECIFIED mode with size 0, so the WebView reports the full height
        // its content wants, without a parent limit.
        BiddingContentFragment.getWebView(holder.fragment).measure(0, 0);
        int height = BiddingContentFragment.getWebView(holder.fragment).getMeasuredHeight();
        ViewGroup.LayoutParams params = BiddingContentFragment.getWebView(holder.fragment).getLayoutParams();

        // Sets an explicit pixel height. For example, a measured 80 sets height 80, and because 80
        // < 100 the retry is scheduled below with minHeight 80.
        params.height = height;
        BiddingContentFragment.getWebView(holder.fragment).setLayoutParams(params);

        BiddingContentFragment.injectImageStyleFrom(holder.fragment);

        if (height < 100) {
            // The same params object is passed on, so the retry edits this LayoutParams instance
            // in place and does not create a new one.
            BiddingContentFragment.getWebView(holder.fragment).postDelayed(new BiddingContentResizeTask(this, height, params), 2000);
        }
    }
}
