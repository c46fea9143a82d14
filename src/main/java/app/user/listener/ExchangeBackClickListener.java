/*
 * Dialog button handler that closes the exchange activity held by its ExchangeCallback when
 * pressed; the callback exposes that activity as exchangeActivity.
 */
package app.user.listener;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.user.ExchangeCallback;

public class ExchangeBackClickListener implements DialogFactory.DialogClickListener {
    public final ExchangeCallback source;

    public ExchangeBackClickListener(ExchangeCallback source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        source.exchangeActivity.finish();
    }
}
