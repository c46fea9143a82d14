/*
 * When run, shows the bill info activity's loading dialog, reached through the InvoiceCallback's
 * fragment, only while the callback's finished flag is still false.
 */
package app.user.listener.pay;

import cn.jalmerel.bidding.user.pay.InvoiceCallback;

public class BillSpecialLoadingTask implements Runnable {
    public final InvoiceCallback source;

    public BillSpecialLoadingTask(InvoiceCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (!source.finished) {
            source.fragment.billInfoActivity.showLoadingDialog();
        }
    }
}
