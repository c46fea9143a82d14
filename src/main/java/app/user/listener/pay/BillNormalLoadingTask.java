/*
 * When run, shows the bill info activity's loading dialog, reached through the callback's
 * fragment, only while the callback's finished flag is still false.
 */
package app.user.listener.pay;

import cn.jalmerel.bidding.user.pay.InvoiceCommitCallback;

public class BillNormalLoadingTask implements Runnable {
    public final InvoiceCommitCallback source;

    public BillNormalLoadingTask(InvoiceCommitCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (!source.finished) {
            source.fragment.billInfoActivity.showLoadingDialog();
        }
    }
}
