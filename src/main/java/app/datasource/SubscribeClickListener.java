/*
 * Opens the subscription setup screen when the subscribe text on an empty view is tapped. If the
 * top activity is MainActivity and its subscribe fragment exists, it starts
 * SubscribeSetDetailActivity from that fragment with request code 15, so the result returns to the
 * fragment. In any other case the click does nothing.
 */
package app.datasource;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.ActivityStackManager;

import cn.jalmerel.bidding.MainActivity;
import cn.jalmerel.bidding.subscribe.SubscribeSetDetailActivity;

public class SubscribeClickListener implements View.OnClickListener {
    public final VaryLoadView loadView;

    public SubscribeClickListener(VaryLoadView varyLoadView) {
        loadView = varyLoadView;
    }

    @Override
    public void onClick(View v) {
        Activity top = ActivityStackManager.getInstance().getTop();
        if (top  instanceof MainActivity) {
            MainActivity main = (MainActivity) top;
            if (main.mSubscribeFragment != null) {
                main.mSubscribeFragment.startActivityForResult(new Intent(main.mSubscribeFragment.getContext(),
                        SubscribeSetDetailActivity.class),15);
            }
        }
    }
}
