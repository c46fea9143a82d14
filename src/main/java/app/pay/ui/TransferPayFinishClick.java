/*
 * Dialog click listener that finishes the activity owning the given PayInfoCallback when the
 * dialog button is clicked.
 */
package app.pay.ui;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.paycenter.PayInfoCallback;

public class TransferPayFinishClick implements DialogFactory.DialogClickListener {

    public final PayInfoCallback owner;

    public TransferPayFinishClick(PayInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.owner.finish();
    }

}
