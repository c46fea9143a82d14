/*
 * Declares only an empty click handler, so every click it receives is ignored.
 */
package cn.jalmerel.bidding.home.purchase;

import android.view.View;

import cn.jalmerel.bidding.base.BaseActivity;

public class PurchaseActivity extends BaseActivity implements View.OnClickListener{

    @Override
    public void onClick(View v) {
    }

}
