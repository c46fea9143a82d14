package app.user.listener.pay;

import android.content.Intent;
import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.BillRecordActivity;
import cn.jalmerel.bidding.user.pay.BillNormalFragment;

import l.b.a.f_2;

public class BillNormalRecordClickListener implements DialogFactory.DialogClickListener {
    public final BillNormalFragment.InvoiceCommitCallback source;

    public BillNormalRecordClickListener(BillNormalFragment.InvoiceCommitCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // Runs before the record screen starts and the host activity finishes.
        f_2.c().j(80);
        // Started from the fragment with the host activity as context; that activity is finished
        // right after.
        source.fragment.startActivity(new Intent(BillNormalFragment.getBillInfoActivity(source.fragment), BillRecordActivity.class));
        BillNormalFragment.getBillInfoActivity(source.fragment).finish();
    }
}
