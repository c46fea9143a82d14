/*
 * Dialog click listener that holds a TransferPayActivity.ConfirmCallback; its onClick body is
 * empty, so a click does not reach the held callback.
 */
package app.pay.ui;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.paycenter.TransferPayActivity.ConfirmCallback;

public class TransferPayDialogClick implements DialogFactory.DialogClickListener {

    public final ConfirmCallback payCallback;

    public TransferPayDialogClick(ConfirmCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onClick(View view) {
    }
}
