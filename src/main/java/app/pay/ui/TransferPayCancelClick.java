/*
 * Dialog click listener that holds a TransferPayActivity.CancelCallback; its onClick body is
 * empty, so a click does not reach the held callback.
 */
package app.pay.ui;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.paycenter.TransferPayActivity.CancelCallback;

public class TransferPayCancelClick implements DialogFactory.DialogClickListener {

    public final CancelCallback payCallback;

    public TransferPayCancelClick(CancelCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onClick(View view) {
    }
}
