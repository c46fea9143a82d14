/*
 * Dialog click listener for the buy-VIP button in the keyword subscription fragment; a click
 * starts BuyVipActivity through the fragment, using the fragment's host activity as the intent's
 * context.
 */
package app.bidding.subscribe;

import android.content.Intent;
import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.subscribe.SubcribeByKeywordFragment.KeywordFragmentOwner;
import cn.jalmerel.bidding.user.BuyVipActivity;

/**
 * 购买vip按钮监听事件
 */
public class KeywordBuyVipClickListener implements DialogFactory.DialogClickListener{
    public final KeywordFragmentOwner owner;

    public KeywordBuyVipClickListener(KeywordFragmentOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.startActivity(new Intent(owner.fragment.getActivity(), BuyVipActivity.class));
    }
}
