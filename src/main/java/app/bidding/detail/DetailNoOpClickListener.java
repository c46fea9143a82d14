/*
 * Dialog click listener with an empty onClick, so pressing its button runs no code of its own; it
 * only holds the detail owner it was built with.
 */
package app.bidding.detail;

import android.view.View;

import app.util.DialogFactory;

import cn.jalmerel.bidding.proposed.NiJianDetailActivity;

/**
 * 空操作监听器
 */
public class DetailNoOpClickListener implements DialogFactory.DialogClickListener{
    public final NiJianDetailActivity.DetailOwner owner;

    public DetailNoOpClickListener(NiJianDetailActivity.DetailOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
