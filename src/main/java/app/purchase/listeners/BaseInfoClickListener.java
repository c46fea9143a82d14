/*
 * Dialog button listener that keeps a BaseInfoFragmentHost, supplied at construction, as a public
 * final field for code working with the listener.
 */
package app.purchase.listeners;

import android.view.View;

import app.util.DialogFactory.DialogClickListener;

import cn.jalmerel.bidding.home.purchase.BaseInfoFragment.BaseInfoFragmentHost;

public class BaseInfoClickListener implements DialogClickListener {
    public final BaseInfoFragmentHost baseInfoHost;

    public BaseInfoClickListener(BaseInfoFragmentHost host) {
        this.baseInfoHost = host;
    }

    @Override
    public void onClick(View v) {
    }
}
