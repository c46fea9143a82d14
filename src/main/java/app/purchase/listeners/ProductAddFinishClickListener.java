/*
 * Dialog button listener used after a product save: it gives the saving owner an OK result, closes
 * it, and opens MySupplyActivity in its place.
 */
package app.purchase.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.DialogFactory.DialogClickListener;

import cn.jalmerel.bidding.home.purchase.MySupplyActivity;
import cn.jalmerel.bidding.home.purchase.SaveCallback;

public class ProductAddFinishClickListener implements DialogClickListener {
    public final SaveCallback addHost;

    public ProductAddFinishClickListener(SaveCallback task) {
        this.addHost = task;
    }

    @Override
    public void onClick(View v) {
        // The result is set before finish() so that it is delivered to the activity that started
        // the owner for a result.
        addHost.owner.setResult(Activity.RESULT_OK);
        addHost.owner.finish();

        // This still launches after finish(), because finish only schedules the activity to be
        // destroyed and its context remains usable here.
        addHost.owner.startActivity(new Intent(addHost.owner, MySupplyActivity.class));
    }
}
