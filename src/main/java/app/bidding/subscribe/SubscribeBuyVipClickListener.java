/*
 * Dialog click listener for the buy-VIP button in the industry subscription fragment; a click
 * starts BuyVipActivity through the fragment, with the fragment's host activity as the intent's
 * context.
 */
package app.bidding.subscribe;

import android.content.Intent;
import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.subscribe.SubcribeByIndustryFragment.IndustryFragmentOwner;
import cn.jalmerel.bidding.user.BuyVipActivity;

/**
 * 购买vip按钮监听
 */
public class SubscribeBuyVipClickListener implements DialogFactory.DialogClickListener{
    public final IndustryFragmentOwner  owner;

    public SubscribeBuyVipClickListener(IndustryFragmentOwner  owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.fragment.startActivity(new Intent(this.owner.fragment.getActivity(), BuyVipActivity.class));
    }
}
