package app.user.listener;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.MemberExchangeActivity;

/**
 * Dialog button that leaves the exchange screen by finishing its activity.
 */
public class ExchangeBackClickListener implements DialogFactory.DialogClickListener {
    public final MemberExchangeActivity.ExchangeCallback source;

    public ExchangeBackClickListener(MemberExchangeActivity.ExchangeCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        source.activity.finish();
    }
}
