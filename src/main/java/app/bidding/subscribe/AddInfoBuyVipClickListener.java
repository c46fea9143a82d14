/*
 * Dialog click listener for a buy-VIP button; a click starts BuyVipActivity, with the activity
 * held by the owning SubmitCallback as both context and launcher.
 */
package app.bidding.subscribe;

import android.content.Intent;
import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.subscribe.SubmitCallback;
import cn.jalmerel.bidding.user.BuyVipActivity;

/*
* 购买vip按钮监听
* */
public class AddInfoBuyVipClickListener implements DialogFactory.DialogClickListener{

    public final SubmitCallback owner;

    public AddInfoBuyVipClickListener(SubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.startActivity(new Intent(owner.activity, BuyVipActivity.class));
    }
}
