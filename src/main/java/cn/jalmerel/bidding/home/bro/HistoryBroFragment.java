/*
 * A fragment on the shared base fragment whose layout id is zero and whose view and data callbacks
 * do nothing.
 */
package cn.jalmerel.bidding.home.bro;

import android.view.View;

import cn.jalmerel.bidding.base.BaseFragment;

public class HistoryBroFragment extends BaseFragment {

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
}
