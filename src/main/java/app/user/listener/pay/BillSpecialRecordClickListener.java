package app.user.listener.pay;

import android.content.Intent;
import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.BillRecordActivity;
import cn.jalmerel.bidding.user.pay.BillSpecialFragment;

import l.b.a.f_2;

public class BillSpecialRecordClickListener implements DialogFactory.DialogClickListener {
    public final BillSpecialFragment.InvoiceCallback source;

    public BillSpecialRecordClickListener(BillSpecialFragment.InvoiceCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // Runs before the record screen starts and the host activity finishes.
        f_2.c().j(80);
        // Started from the fragment with the host activity as context; that activity is finished
        // right after.
        source.fragment.startActivity(new Intent(BillSpecialFragment.getBillInfoActivity(source.fragment), BillRecordActivity.class));
        BillSpecialFragment.getBillInfoActivity(source.fragment).finish();
    }
}
