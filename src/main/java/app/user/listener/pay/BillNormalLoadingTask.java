package app.user.listener.pay;

import cn.jalmerel.bidding.user.pay.BillNormalFragment;

public class BillNormalLoadingTask implements Runnable {
    public final BillNormalFragment.InvoiceCommitCallback source;

    public BillNormalLoadingTask(BillNormalFragment.InvoiceCommitCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        // Shows the host activity's dialog only while the invoice commit is unfinished; late runs
        // do nothing.
        if (!BillNormalFragment.InvoiceCommitCallback.isFinished(source)) {
            BillNormalFragment.getBillInfoActivity(source.fragment).showLoadingDialog();
        }
    }
}
