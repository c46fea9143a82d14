/*
 * Dialog button handler used with InvoiceCommitCallback. It posts UPDATE_BILL_ORDER_LIST on the
 * default EventBus, opens BillRecordActivity from the fragment, and then finishes the bill info
 * activity.
 */
package app.user.listener.pay;

import android.content.Intent;
import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.bean.JalmeRelContants;
import cn.jalmerel.bidding.user.BillRecordActivity;
import cn.jalmerel.bidding.user.pay.InvoiceCommitCallback;

import org.greenrobot.eventbus.EventBus;

public class BillNormalRecordClickListener implements DialogFactory.DialogClickListener {
    public final InvoiceCommitCallback source;

    public BillNormalRecordClickListener(InvoiceCommitCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(JalmeRelContants.Event.UPDATE_BILL_ORDER_LIST);
        source.fragment.startActivity(new Intent(source.fragment.billInfoActivity, BillRecordActivity.class));
        // The record screen is started before the bill info activity is finished, so it takes that
        // activity's place and the user does not fall back to the invoice form.
        source.fragment.billInfoActivity.finish();
    }
}
