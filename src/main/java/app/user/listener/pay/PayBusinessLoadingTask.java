/*
 * When run, shows the loading dialog of the fragment's activity for a PriceSingleMonthCallback,
 * and skips it once the callback's finished flag is true.
 */
package app.user.listener.pay;

import cn.jalmerel.bidding.user.pay.PriceSingleMonthCallback;

public class PayBusinessLoadingTask implements Runnable {
    public final PriceSingleMonthCallback source;

    public PayBusinessLoadingTask(PriceSingleMonthCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (!source.finished) {
            source.fragment.activity.showLoadingDialog();
        }
    }
}
