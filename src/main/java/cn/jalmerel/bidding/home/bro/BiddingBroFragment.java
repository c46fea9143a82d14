/*
 * A fragment on the shared base fragment whose layout id is zero and whose view, data and click
 * callbacks do nothing.
 */
package cn.jalmerel.bidding.home.bro;

import android.view.View;

import cn.jalmerel.bidding.base.BaseFragment;

public class BiddingBroFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

}
