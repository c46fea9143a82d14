/*
 * Activity extending BaseActivity that implements a click listener with an empty onClick.
 */
package cn.jalmerel.bidding.home.bro;

import android.view.View;

import cn.jalmerel.bidding.base.BaseActivity;

public class QueryBroActivity extends BaseActivity implements View.OnClickListener{
    @Override
    public void onClick(View v) {

    }
}
