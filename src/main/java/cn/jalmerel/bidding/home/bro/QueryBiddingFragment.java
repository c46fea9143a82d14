/*
 * Fragment extending BaseFragment in which getLayoutId returns 0, while initData, initViews and
 * onClick all have empty bodies.
 */
package cn.jalmerel.bidding.home.bro;

import android.view.View;

import cn.jalmerel.bidding.base.BaseFragment;

public class QueryBiddingFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void onClick(View v) {

    }
}
