package app.user.listener.pay;

import cn.jalmerel.bidding.user.pay.BillSpecialFragment;

public class BillSpecialLoadingTask implements Runnable {
    public final BillSpecialFragment.InvoiceCallback source;

    public BillSpecialLoadingTask(BillSpecialFragment.InvoiceCallback source) {
        this.source = source;
    }

    @Override
    public void run() {
        // Shows the host activity's dialog only while the invoice request is unfinished; late runs
        // do nothing.
        if (!BillSpecialFragment.InvoiceCallback.isFinished(source)) {
            BillSpecialFragment.getBillInfoActivity(source.fragment).showLoadingDialog();
        }
    }
}
