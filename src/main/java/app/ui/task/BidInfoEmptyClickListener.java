/*
 * Dialog click listener whose onClick performs no action. It is used wherever DialogFactory needs
 * a listener but the button should trigger nothing extra.
 */
package app.ui.task;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.home.BidInfoDetailActivity.DialogCallback;

public class BidInfoEmptyClickListener implements DialogFactory.DialogClickListener {

    public final DialogCallback holder;

    public BidInfoEmptyClickListener(DialogCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // do nothing !
    }
}
